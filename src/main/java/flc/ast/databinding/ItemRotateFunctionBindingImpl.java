/*
 * Shows an OrientationSpec as an icon and a label. setVariable and invalidateAll set dirty bits
 * and request a rebind. executeBindings takes and clears those bits under the lock, then sets the
 * image and the text from the spec's resource ids.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.rotation.OrientationSpec;

public class ItemRotateFunctionBindingImpl extends ItemRotateFunctionBinding {
    /**
     * Bit 1 means a new spec was set; bit 2 means a full rebind was requested.
     */
    public long dirtyFlags;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvName;

    public ItemRotateFunctionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots: 0 the root, 1 the icon, 2 the name.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private ItemRotateFunctionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivIcon = (AppCompatImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(view);
        // Sets bit 2, so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is accepted; any other id returns false.
        if (2 != variableId) {
            return false;
        }
        this.rotateFunctionItem = (OrientationSpec) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        int textRes;
        int imageRes = 0;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // labelRes is used as a string resource id and iconRes as a drawable id.
        OrientationSpec orientationSpec = this.rotateFunctionItem;
        // With no dirty bits or with a null spec, both ids stay 0.
        if ((dirty & 3) == 0 || orientationSpec == null) {
            textRes = 0;
        } else {
            textRes = orientationSpec.labelRes;
            imageRes = orientationSpec.iconRes;
        }
        // Example: setVariable leaves dirty at 1, 1 & 3 is nonzero, and the spec's iconRes and
        // labelRes go to the views; resource id 0 passed to setImageResource shows no image.
        if ((dirty & 3) != 0) {
            this.ivIcon.setImageResource(imageRes);
            this.tvName.setText(textRes);
        }
    }
}
