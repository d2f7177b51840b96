/*
 * Declares the file page's eighteen views as final fields with no bound variable, so code that
 * uses the page works on the views directly. The constructor takes the views in field order and
 * stores each once; a concrete binding supplies them after looking them up in the inflated layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the file page: storage gauge, the five categories with their figures, local files,
 * search and the recent-files container.
 */
public abstract class FragmentFileManagementBinding extends ViewDataBinding {
    /**
     * Filled from the view with id event1Container, so the field name and the layout id differ.
     */
    public final StkEvent1Container container;
    public final ConstraintLayout clLocalFiles;
    public final FrameLayout flContainer;
    public final StkLinearLayout llApplications;
    public final StkLinearLayout llAudio;
    public final StkLinearLayout llDocuments;
    public final StkLinearLayout llPicture;
    public final StkLinearLayout llVideos;
    public final ProgressBar pbStorage;
    public final TextView tvAppSize;
    public final TextView tvAudioSize;
    public final TextView tvDocumentsSize;
    public final TextView tvPictureSize;
    public final TextView tvRemainingStorage;
    /**
     * This one is an AppCompatImageView, not a TextView, so only View and image methods apply to
     * it.
     */
    public final AppCompatImageView tvSearch;
    public final TextView tvStorageUsed;
    public final TextView tvTotalMemory;
    public final TextView tvVideoSize;

    /**
     * Parameters follow the field order exactly; most are TextViews or StkLinearLayouts, so two of
     * the same type passed in swapped order would compile and bind the wrong view.
     */
    public FragmentFileManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StkEvent1Container container,
            ConstraintLayout clLocalFiles,
            FrameLayout flContainer,
            StkLinearLayout llApplications,
            StkLinearLayout llAudio,
            StkLinearLayout llDocuments,
            StkLinearLayout llPicture,
            StkLinearLayout llVideos,
            ProgressBar pbStorage,
            TextView tvAppSize,
            TextView tvAudioSize,
            TextView tvDocumentsSize,
            TextView tvPictureSize,
            TextView tvRemainingStorage,
            AppCompatImageView tvSearch,
            TextView tvStorageUsed,
            TextView tvTotalMemory,
            TextView tvVideoSize) {
        // The base constructor gets the local field count, which the concrete binding passes as 0
        // because nothing in the layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.clLocalFiles = clLocalFiles;
        this.flContainer = flContainer;
        this.llApplications = llApplications;
        this.llAudio = llAudio;
        this.llDocuments = llDocuments;
        this.llPicture = llPicture;
        this.llVideos = llVideos;
        this.pbStorage = pbStorage;
        this.tvAppSize = tvAppSize;
        this.tvAudioSize = tvAudioSize;
        this.tvDocumentsSize = tvDocumentsSize;
        this.tvPictureSize = tvPictureSize;
        this.tvRemainingStorage = tvRemainingStorage;
        this.tvSearch = tvSearch;
        this.tvStorageUsed = tvStorageUsed;
        this.tvTotalMemory = tvTotalMemory;
        this.tvVideoSize = tvVideoSize;
    }
}
