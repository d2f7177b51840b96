/*
 * Holds references to the views of the transfer layout so code can reach them without lookups,
 * plus a bindable click listener field. The constructor receives every view already found by a
 * subclass and stores each in a final field, so the set of views is fixed for the binding's life.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Views of the transfer page: storage gauge, the six categories with their figures, search and
 * history.
 */
public abstract class FragmentTransmissionBinding extends ViewDataBinding {
    public final StkEvent1Container event1Container;
    public final StkEvent5Container event5Container;
    /**
     * ivTransmissionHistory and tvSearch are both declared as image views, not text views.
     */
    public final AppCompatImageView ivTransmissionHistory;
    public final LinearLayout linearLayout;
    /**
     * The six StkLinearLayout rows are the categories named in the class comment; the six
     * TextViews ending in Info hold their figures.
     */
    public final StkLinearLayout llApplications;
    public final StkLinearLayout llAudio;
    public final StkLinearLayout llContacts;
    public final StkLinearLayout llDocuments;
    public final StkLinearLayout llPicture;
    public final StkLinearLayout llVideos;
    public final ProgressBar pbStorage;
    public final TextView textView3;
    public final TextView textView8;
    public final TextView tvAppInfo;
    public final TextView tvAudioInfo;
    public final TextView tvContactsInfo;
    public final TextView tvDocumentsInfo;
    public final TextView tvModel;
    public final TextView tvPictureInfo;
    public final TextView tvRemainingStorage;
    public final AppCompatImageView tvSearch;
    public final TextView tvStorageUsed;
    public final TextView tvTotalStorage;
    public final TextView tvVideosInfo;
    @Bindable
    public View.OnClickListener mClickListener;

    /**
     * The parameter order must match the order in which a subclass passes its mapped views;
     * swapping two views of the same type would still compile and bind the wrong view.
     */
    public FragmentTransmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StkEvent1Container event1Container, StkEvent5Container event5Container, AppCompatImageView ivTransmissionHistory,
            LinearLayout linearLayout, StkLinearLayout llApplications, StkLinearLayout llAudio, StkLinearLayout llContacts,
            StkLinearLayout llDocuments, StkLinearLayout llPicture, StkLinearLayout llVideos, ProgressBar pbStorage,
            TextView textView3, TextView textView8, TextView tvAppInfo, TextView tvAudioInfo, TextView tvContactsInfo,
            TextView tvDocumentsInfo, TextView tvModel, TextView tvPictureInfo, TextView tvRemainingStorage,
            AppCompatImageView tvSearch, TextView tvStorageUsed, TextView tvTotalStorage, TextView tvVideosInfo) {
        // The base class receives the root and the count of observed local fields; the views are
        // assigned only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivTransmissionHistory = ivTransmissionHistory;
        this.linearLayout = linearLayout;
        this.llApplications = llApplications;
        this.llAudio = llAudio;
        this.llContacts = llContacts;
        this.llDocuments = llDocuments;
        this.llPicture = llPicture;
        this.llVideos = llVideos;
        this.pbStorage = pbStorage;
        this.textView3 = textView3;
        this.textView8 = textView8;
        this.tvAppInfo = tvAppInfo;
        this.tvAudioInfo = tvAudioInfo;
        this.tvContactsInfo = tvContactsInfo;
        this.tvDocumentsInfo = tvDocumentsInfo;
        this.tvModel = tvModel;
        this.tvPictureInfo = tvPictureInfo;
        this.tvRemainingStorage = tvRemainingStorage;
        this.tvSearch = tvSearch;
        this.tvStorageUsed = tvStorageUsed;
        this.tvTotalStorage = tvTotalStorage;
        this.tvVideosInfo = tvVideosInfo;
    }
}
