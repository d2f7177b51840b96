package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent5Container;

/**
 * Views of a file list: the list with its empty view, the path row with the new-folder icon, the
 * inline audio bar and the select-mode menu (delete, info, rename, share). Each field has the name
 * its users read: one letter, or the view's id for the audio bar.
 */
public abstract class FragmentFileOperateBinding extends ViewDataBinding {
    public final StkEvent5Container a;
    public final ImageView g;
    public final TextView h;
    public final LinearLayout i;
    public final RecyclerView j;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final LinearLayout llAudioControl;
    public final ImageView ivAudioClose;
    public final ImageView ivAudioNextSong;
    public final ImageView ivAudioPlay;
    public final ImageView ivAudioPreviousSong;
    public final TextView tvAudioName;
    public final TextView tvAudioCurrentTime;
    public final TextView tvAudioTotalTime;

    public FragmentFileOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StkEvent5Container event5Container,
            LinearLayout llAudioControl,
            ImageView ivAudioClose,
            ImageView ivAudioNextSong,
            ImageView ivAudioPlay,
            ImageView ivAudioPreviousSong,
            ImageView ivNewFile,
            TextView tvNoData,
            LinearLayout llMenu,
            RecyclerView rvFile,
            TextView tvAudioName,
            TextView tvAudioCurrentTime,
            TextView tvAudioTotalTime,
            TextView tvDelete,
            TextView tvInfo,
            TextView tvPath,
            TextView tvRename,
            TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = event5Container;
        this.llAudioControl = llAudioControl;
        this.ivAudioClose = ivAudioClose;
        this.ivAudioNextSong = ivAudioNextSong;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioPreviousSong = ivAudioPreviousSong;
        this.g = ivNewFile;
        this.h = tvNoData;
        this.i = llMenu;
        this.j = rvFile;
        this.tvAudioName = tvAudioName;
        this.tvAudioCurrentTime = tvAudioCurrentTime;
        this.tvAudioTotalTime = tvAudioTotalTime;
        this.n = tvDelete;
        this.o = tvInfo;
        this.p = tvPath;
        this.q = tvRename;
        this.r = tvShare;
    }
}
