/*
 * Connects a contact row layout to a ContactItem. setVariable with id 2 stores the item, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the object's lock and, if either was set, copies the item's name and phone
 * fields into nameView and phoneView.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.ContactItem;

import xhwl.andr.zhkeo.R;

/**
 * Shows a ContactItem: its name in nameView and its phone in phoneView.
 */
public class ItemFileContactsBindingImpl extends ItemFileContactsBinding {

    /**
     * Only frameLayout2 is found by id, in slot 4; slots 0 to 3 come from tagged views, giving the
     * five slots passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout2, 4);
    }

    /**
     * All bits are set at creation, so hasPendingBindings is true until the first bind pass clears
     * them.
     */
    public long mDirtyFlags = -1L;

    public ItemFileContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFileContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes nameView and slot 2 phoneView; slot 3, a FrameLayout, is only cleared of
        // its tag and kept nowhere.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.nameView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.FrameLayout) bindings[3]).setTag(null);
        this.phoneView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the item; any other id returns false and leaves the flags untouched.
        if (2 == variableId) {
            this.mContactData = (ContactItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so an item set after the snapshot raises 0x1
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactItem contactData = mContactData;
        java.lang.String contactDataName = null;
        java.lang.String contactDataPhone = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both strings null, so both views are given null text instead
                // of keeping the previous contact's values.
                if (contactData != null) {
                    // read contactData.name
                    contactDataName = contactData.name;
                    // read contactData.phone
                    contactDataPhone = contactData.phone;
                }
        }
        // Both 0x1 and 0x2 pass the 0x3 test; only a snapshot of 0 skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, contactDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, contactDataPhone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contactData
        flag 1 (0x2L): null
    flag mapping end*/
}
