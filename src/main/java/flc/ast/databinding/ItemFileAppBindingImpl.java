/*
 * Fills an app-file row from an ApkFileItem: the app icon goes into imageView, a name-and-version
 * line into mboundView2 and a date-and-file-name line into mboundView3. setVariable with id 2
 * stores the item and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings takes and
 * clears both under the object's lock. Values are read in two levels, first from the item and then
 * from its AppUtils.AppInfo, and joined with FileNameHelper.concat before being handed to
 * ImageBindings and TextViewBindingAdapter.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.ApkFileItem;

import com.blankj.utilcode.util.AppUtils;

import helper.FileNameHelper;

import app.share.ImageBindings;

public class ItemFileAppBindingImpl extends ItemFileAppBinding {

    /**
     * All bits are set at creation, so a bind is reported pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemFileAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots with no id map: 0 is the root ConstraintLayout, 1 the icon, 2 and 3 the two
        // text views, 4 the container frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemFileAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Only id 2 is accepted; other ids return false without touching the flags.
        if (2 == variableId) {
            this.mAppData = (ApkFileItem) variable;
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
        synchronized(this) {
            // Snapshot and clear share the lock, so an item set during a pass is picked up by the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApkFileItem appData = mAppData;
        java.lang.String appDataAppInfoName = null;
        java.lang.Object appDataAppInfoIcon = null;
        java.lang.String appInfoText;
        java.lang.String fileInfoText;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String appDataDisplayName;
            AppUtils.AppInfo appDataAppInfo;
            java.lang.String appDataDateText;
                // With a null item all three item values become null, which also leaves appInfo
                // null and skips the second read below.
                if (appData != null) {
                    // read appData.displayName
                    appDataDisplayName = appData.getDisplayName();
                    // read appData.appInfo
                    appDataAppInfo = appData.appInfo;
                    // read appData.dateText
                    appDataDateText = appData.getDateText();
                } else {
                    appDataDisplayName = null;
                    appDataAppInfo = null;
                    appDataDateText = null;
                }
            java.lang.String appDataAppInfoVersion = null;
                // A null appInfo leaves icon, version and name null, while the date and display
                // name from the item may still be present, so both lines are built from whatever
                // values were read.
                if (appDataAppInfo != null) {
                    // read the icon, version and name of appData.appInfo
                    appDataAppInfoIcon = appDataAppInfo.getIcon();
                    appDataAppInfoVersion = appDataAppInfo.getVersionName();
                    appDataAppInfoName = appDataAppInfo.getName();
                }
            java.lang.String dateTextWithSpacing = FileNameHelper.concat(appDataDateText, "  ");
            // Example: for name Notes and version 1.2 the nested calls build Notes(, then
            // Notes(1.2, then Notes(1.2).
            java.lang.String nameWithBracket = FileNameHelper.concat(appDataAppInfoName, "(");
            // "<dateText>  <displayName>"
            fileInfoText = FileNameHelper.concat(dateTextWithSpacing, appDataDisplayName);
            // "<name>(<version>)"
            appInfoText = FileNameHelper.concat(FileNameHelper.concat(nameWithBracket, appDataAppInfoVersion), ")");
        } else {
            // These assignments only satisfy Java's definite-assignment rule; the block that uses
            // them runs under the same 0x3 mask, so these nulls are never shown.
            appInfoText = null;
            fileInfoText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // appDataAppInfoIcon is typed Object and is null when the item or its appInfo is null;
            // ImageBindings.loadImage receives it either way.
            ImageBindings.loadImage(this.imageView, appDataAppInfoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fileInfoText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): appData
        flag 1 (0x2L): null
    flag mapping end*/
}
