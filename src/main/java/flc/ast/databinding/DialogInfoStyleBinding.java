/*
 * Holds the popup's eight views as final fields for callers to fill, with no data bound by
 * expression. A concrete binding looks the views up in the inflated layout and hands them to the
 * constructor, which stores each one once.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the file info popup: type icon, type, name, path, size (twice), time and item count.
 */
public abstract class DialogInfoStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvSizeDetail;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;

    /**
     * Parameters run in alphabetical order of field name; seven of them are TextViews, so passing
     * two of those swapped would compile and put text in the wrong view.
     */
    public DialogInfoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView tvCount
        , TextView tvName
        , TextView tvPath
        , TextView tvSize
        , TextView tvSizeDetail
        , TextView tvTime
        , TextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.tvSizeDetail = tvSizeDetail;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }
}
