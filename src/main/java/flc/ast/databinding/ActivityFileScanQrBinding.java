/*
 * Base binding for a scan layout with a title, a camera PreviewView and a ViewfinderView. The
 * constructor receives these views from the subclass, but passes only the component, root and
 * field count on to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

import flc.ast.view.TitleView;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkFrameLayout;

public abstract class ActivityFileScanQrBinding extends ViewDataBinding {

    public ActivityFileScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkEvent1Container event1Container
        , StkFrameLayout flSweepCode
        , PreviewView previewView
        , TitleView title
        , ViewfinderView viewfinderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
