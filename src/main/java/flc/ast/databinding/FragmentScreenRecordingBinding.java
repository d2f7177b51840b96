package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkFrameLayout;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Views of the recording page: the record button with its timer, the recordings entry, the
 * resolution and microphone rows and the floating-window switch.
 */
public abstract class FragmentScreenRecordingBinding extends ViewDataBinding {
    public final StkEvent1Container event1Container;
    public final StkEvent5Container event5Container;
    /** The microphone row. */
    public final StkLinearLayout audioLayout;
    /** The resolution row. */
    public final StkLinearLayout flResolution;
    /** The recordings entry. */
    public final StkFrameLayout recordingLayout;
    /** The floating-window row; selected while the window shows. */
    public final StkLinearLayout flSuspendedWindow;
    /** The record button; selected while recording. */
    public final LinearLayout llStartRecord;
    /** The recorded time. */
    public final TextView tvRecordTime;
    /** The resolution label. */
    public final StkTextView tvResolution;
    public final FrameLayout tvScreenRecording;
    /** The floating-window label. */
    public final StkTextView tvSuspendedWindow;
    @Bindable
    public View.OnClickListener mClickListener;

    public FragmentScreenRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StkEvent1Container event1Container, StkEvent5Container event5Container, StkLinearLayout audioLayout, StkLinearLayout flResolution,
            StkFrameLayout recordingLayout, StkLinearLayout flSuspendedWindow, LinearLayout llStartRecord, TextView tvRecordTime,
            StkTextView tvResolution, FrameLayout tvScreenRecording, StkTextView tvSuspendedWindow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.audioLayout = audioLayout;
        this.flResolution = flResolution;
        this.recordingLayout = recordingLayout;
        this.flSuspendedWindow = flSuspendedWindow;
        this.llStartRecord = llStartRecord;
        this.tvRecordTime = tvRecordTime;
        this.tvResolution = tvResolution;
        this.tvScreenRecording = tvScreenRecording;
        this.tvSuspendedWindow = tvSuspendedWindow;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
