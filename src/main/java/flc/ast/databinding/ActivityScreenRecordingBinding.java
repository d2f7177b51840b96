/*
 * Holds the top and bottom event containers and the recording list of a screen recording layout.
 * ActivityScreenRecordingBindingImpl passes in these three views and the constructor stores them
 * after the ViewDataBinding setup.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;
import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityScreenRecordingBinding extends ViewDataBinding {
    @NonNull
    public final StkEvent1Container eventContainer;
    @NonNull
    public final StkEvent5Container bottomEventContainer;
    /**
     * Holds the view with id rvScreenRecording. Because the constructor matches arguments by
     * position, the list must stay the third view argument.
     */
    @NonNull
    public final StkRecycleView recordingList;

    public ActivityScreenRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkEvent1Container eventContainer
        , StkEvent5Container bottomEventContainer
        , StkRecycleView recordingList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventContainer = eventContainer;
        this.bottomEventContainer = bottomEventContainer;
        this.recordingList = recordingList;
    }
}
