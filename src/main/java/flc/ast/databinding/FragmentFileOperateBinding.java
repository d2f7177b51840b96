/*
 * Declares the eighteen views of a file list screen as final fields set once by the constructor,
 * with no bound variable. Fields are grouped by area, but the constructor takes them in a
 * different order, event5Container first and then the audio bar, so a concrete binding must follow
 * the parameter list, not the field list.
 */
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
 * inline audio bar and the select-mode menu (delete, info, rename, share).
 */
public abstract class FragmentFileOperateBinding extends ViewDataBinding {
    public final StkEvent5Container event5Container;
    public final ImageView ivNewFile;
    public final TextView tvNoData;
    public final LinearLayout llMenu;
    public final RecyclerView rvFile;
    public final TextView tvDelete;
    public final TextView tvInfo;
    public final TextView tvPath;
    public final TextView tvRename;
    public final TextView tvShare;
    public final LinearLayout llAudioControl;
    public final ImageView ivAudioClose;
    public final ImageView ivAudioNextSong;
    public final ImageView ivAudioPlay;
    public final ImageView ivAudioPreviousSong;
    public final TextView tvAudioName;
    public final TextView tvAudioCurrentTime;
    public final TextView tvAudioTotalTime;

    /**
     * Parameter order runs container, audio row, four audio icons, new-folder icon, empty text,
     * menu row, list, three audio texts, then delete, info, path, rename, share; nine TextViews,
     * five ImageViews and two LinearLayouts share types, so a swap among them compiles silently.
     */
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
        // Fields are assigned in parameter order; each is set exactly once, as all are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.event5Container = event5Container;
        this.llAudioControl = llAudioControl;
        this.ivAudioClose = ivAudioClose;
        this.ivAudioNextSong = ivAudioNextSong;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioPreviousSong = ivAudioPreviousSong;
        this.ivNewFile = ivNewFile;
        this.tvNoData = tvNoData;
        this.llMenu = llMenu;
        this.rvFile = rvFile;
        this.tvAudioName = tvAudioName;
        this.tvAudioCurrentTime = tvAudioCurrentTime;
        this.tvAudioTotalTime = tvAudioTotalTime;
        this.tvDelete = tvDelete;
        this.tvInfo = tvInfo;
        this.tvPath = tvPath;
        this.tvRename = tvRename;
        this.tvShare = tvShare;
    }
}
