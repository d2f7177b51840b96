/*
 * Creates a file list binding from an inflated root: mapBindings collects the root and the 18
 * id-tagged views into a 19-slot array, and the constructor passes slots 1 to 18 straight into the
 * base class's parameters. The root LinearLayout in slot 0 loses its layout tag, then setRootTag
 * ties the view to this binding. Nothing is bound by expression, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty flag.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xhwl.andr.zhkeo.R;

/**
 * Binds the file list layout. Every child view is looked up by id; none has a bound expression.
 */
public class FragmentFileOperateBindingImpl extends FragmentFileOperateBinding {

    /**
     * Slots follow the base constructor's parameter order exactly, not the field declaration
     * order, which is why llAudioControl is 2 while ivNewFile is 7.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event5Container, 1);
        sViewsWithIds.put(R.id.llAudioControl, 2);
        sViewsWithIds.put(R.id.ivAudioClose, 3);
        sViewsWithIds.put(R.id.ivAudioNextSong, 4);
        sViewsWithIds.put(R.id.ivAudioPlay, 5);
        sViewsWithIds.put(R.id.ivAudioPreviousSong, 6);
        sViewsWithIds.put(R.id.ivNewFile, 7);
        sViewsWithIds.put(R.id.tvNoData, 8);
        sViewsWithIds.put(R.id.llMenu, 9);
        sViewsWithIds.put(R.id.rvFile, 10);
        sViewsWithIds.put(R.id.tvAudioName, 11);
        sViewsWithIds.put(R.id.tvAudioCurrentTime, 12);
        sViewsWithIds.put(R.id.tvAudioTotalTime, 13);
        sViewsWithIds.put(R.id.tvDelete, 14);
        sViewsWithIds.put(R.id.tvInfo, 15);
        sViewsWithIds.put(R.id.tvPath, 16);
        sViewsWithIds.put(R.id.tvRename, 17);
        sViewsWithIds.put(R.id.tvShare, 18);
    }

    /**
     * Starts with every bit set; the constructor's final invalidateAll lowers it to 0x1, still
     * nonzero, so a first executeBindings is due either way.
     */
    public long mDirtyFlags = -1L;

    public FragmentFileOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 19 covers slot 0 for the root plus slots 1 to 18; it must equal the highest
        // slot in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragmentFileOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent5Container) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the initial rebind; with no expressions it only clears the flag when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * false tells the caller that no variable id is known here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
