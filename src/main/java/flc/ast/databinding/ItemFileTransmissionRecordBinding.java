/*
 * Declares the data binding for a file transfer record row: one bindable TransferRecord plus the
 * container, date and file name views that the subclass passes in and later fills.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.TransferRecord;

/**
 * Row binding for a transfer record. The container, date and file name views are fixed by the
 * constructor.
 */
public abstract class ItemFileTransmissionRecordBinding extends ViewDataBinding {
    /**
     * Written only through the subclass's setVariable, which also marks the row dirty.
     */
    @Bindable
    public TransferRecord fileTransmissionItem;

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvFileName;

    public ItemFileTransmissionRecordBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, FrameLayout imageLayout, TextView dateView, TextView fileNameView) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = container;
        this.tvDate = dateView;
        this.tvFileName = fileNameView;
    }
}
