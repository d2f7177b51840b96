/*
 * Locates the eight named views of the QR display layout through a fixed id-to-slot table and
 * hands them to the base constructor. The root LinearLayout stays in slot 0. A single dirty bit is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which
 * applies no properties. Text and image content therefore has to be set on the fields directly by
 * whoever owns the binding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFileSendShowQrBindingImpl extends ActivityFileSendShowQrBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 8 with no gaps, so the array created in the public constructor needs 9
        // entries.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 1);
        // Field names differ from the ids: tvMyService becomes serviceText, tvFileSize becomes
        // fileSizeText and ivQrCode becomes qrCodeImage.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvMyService, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvFileSize, 3);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvConsumeTime, 4);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivQrCode, 5);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvExitTransmission, 6);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvContinueTransmitting, 7);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event5Container, 8);
    }

    public ActivityFileSendShowQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Raising this count is required whenever a new slot above 8 is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityFileSendShowQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (tvContinueTransmitting) goes to continueButton and slot 6 (tvExitTransmission)
        // goes to exitButton. Their order here follows the base parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (stark.common.basic.view.container.StkEvent5Container) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (stark.common.basic.view.StkTextView) bindings[7]
            , (stark.common.basic.view.StkTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches the binding to the root so the library can find it later from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, then requests a rebind that executeBindings will clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass runs, because the flags start with every
            // bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock is all that happens, since nothing in the layout is bound to
        // data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
