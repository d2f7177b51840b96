/*
 * Builds the concrete binding in two steps. The public constructor asks
 * ViewDataBinding.mapBindings to walk the inflated tree and fill a 55-slot array using the static
 * id table. The private constructor then casts each slot to its view type and passes it to
 * ActivityVideoEditBinding in positional order. No variables or observed fields are handled, so
 * the other methods only keep one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.TextStickerView;

import flc.ast.view.ScaleView;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

import xhwl.andr.zhkeo.R;

public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding {

    /**
     * Maps each view's resource id to its slot in the bindings array; slots 1 to 54 are taken here
     * and slot 0 holds the root, which is why mapBindings is asked for 55 entries. Slot values
     * must stay unique and must agree with the casts in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.ivStickerView, 3);
        sViewsWithIds.put(R.id.txtStickerView, 4);
        sViewsWithIds.put(R.id.tvPlayLeft, 5);
        sViewsWithIds.put(R.id.tvPlayRight, 6);
        sViewsWithIds.put(R.id.ivPlayStart, 7);
        sViewsWithIds.put(R.id.ivPlayFull, 8);
        sViewsWithIds.put(R.id.llVideoCut, 9);
        sViewsWithIds.put(R.id.iv1, 10);
        sViewsWithIds.put(R.id.ivCutCancel, 11);
        sViewsWithIds.put(R.id.ivCutConfirm, 12);
        // The pairing in practice: bottomTrackView is slot 13 here, and the private constructor
        // casts bindings[13] to ScrollClipVideoTrackView, so changing either side alone binds the
        // wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.bottomTrackView, 13);
        sViewsWithIds.put(R.id.llVideoFilter, 14);
        sViewsWithIds.put(R.id.iv2, 15);
        sViewsWithIds.put(R.id.ivFilterCancel, 16);
        sViewsWithIds.put(R.id.ivFilterConfirm, 17);
        sViewsWithIds.put(R.id.rvVideoFilterList, 18);
        sViewsWithIds.put(R.id.llVideoMusic, 19);
        sViewsWithIds.put(R.id.iv3, 20);
        sViewsWithIds.put(R.id.ivMusicCancel, 21);
        sViewsWithIds.put(R.id.ivMusicConfirm, 22);
        sViewsWithIds.put(R.id.llMusicClose, 23);
        sViewsWithIds.put(R.id.ivMusicClose, 24);
        sViewsWithIds.put(R.id.rvVideoMusicList, 25);
        sViewsWithIds.put(R.id.llVideoSpeed, 26);
        sViewsWithIds.put(R.id.iv4, 27);
        sViewsWithIds.put(R.id.ivSpeedCancel, 28);
        sViewsWithIds.put(R.id.ivSpeedConfirm, 29);
        sViewsWithIds.put(R.id.scaleView, 30);
        sViewsWithIds.put(R.id.llVideoSticker, 31);
        sViewsWithIds.put(R.id.iv5, 32);
        sViewsWithIds.put(R.id.ivStickerCancel, 33);
        sViewsWithIds.put(R.id.ivStickerConfirm, 34);
        sViewsWithIds.put(R.id.rvVideoStickerList, 35);
        sViewsWithIds.put(R.id.llVideoText, 36);
        sViewsWithIds.put(R.id.iv6, 37);
        sViewsWithIds.put(R.id.ivTextCancel, 38);
        sViewsWithIds.put(R.id.ivTextConfirm, 39);
        sViewsWithIds.put(R.id.etTextContent, 40);
        sViewsWithIds.put(R.id.ivTextAdd, 41);
        sViewsWithIds.put(R.id.rvVideoTextColorList, 42);
        sViewsWithIds.put(R.id.ivVideoCut, 43);
        sViewsWithIds.put(R.id.ivVideoCut2, 44);
        sViewsWithIds.put(R.id.ivVideoFilter, 45);
        sViewsWithIds.put(R.id.ivVideoFilter2, 46);
        sViewsWithIds.put(R.id.ivVideoMusic, 47);
        sViewsWithIds.put(R.id.ivVideoMusic2, 48);
        sViewsWithIds.put(R.id.ivVideoSpeed, 49);
        sViewsWithIds.put(R.id.ivVideoSpeed2, 50);
        sViewsWithIds.put(R.id.ivVideoSticker, 51);
        sViewsWithIds.put(R.id.ivVideoSticker2, 52);
        sViewsWithIds.put(R.id.ivVideoText, 53);
        sViewsWithIds.put(R.id.ivVideoText2, 54);
    }

    public ActivityVideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is 54 mapped ids plus the root at index 0; the null argument supplies no
        // included-layout information, and a mapped id not found under root leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, null, sViewsWithIds));
    }
    private ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable is tracked. The casts follow the order
        // in which ActivityVideoEditBinding declares its parameters, not slot order; for example
        // slot 13 comes first and slot 40 second.
        super(bindingComponent, root, 0
            , (ScrollClipVideoTrackView) bindings[13]
            , (StkEditText) bindings[40]
            , (RelativeLayout) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[27]
            , (AppCompatImageView) bindings[32]
            , (AppCompatImageView) bindings[37]
            , (StkTextView) bindings[11]
            , (StkTextView) bindings[12]
            , (StkTextView) bindings[16]
            , (StkTextView) bindings[17]
            , (StkTextView) bindings[21]
            , (ImageView) bindings[24]
            , (StkTextView) bindings[22]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (StkTextView) bindings[28]
            , (StkTextView) bindings[29]
            , (StkTextView) bindings[33]
            , (StkTextView) bindings[34]
            , (StickerView) bindings[3]
            , (ImageView) bindings[41]
            , (StkTextView) bindings[38]
            , (StkTextView) bindings[39]
            , (ImageView) bindings[43]
            , (RoundImageView) bindings[44]
            , (ImageView) bindings[45]
            , (RoundImageView) bindings[46]
            , (ImageView) bindings[47]
            , (RoundImageView) bindings[48]
            , (ImageView) bindings[49]
            , (RoundImageView) bindings[50]
            , (ImageView) bindings[51]
            , (RoundImageView) bindings[52]
            , (ImageView) bindings[53]
            , (RoundImageView) bindings[54]
            , (StkLinearLayout) bindings[23]
            , (StkLinearLayout) bindings[9]
            , (StkLinearLayout) bindings[14]
            , (StkLinearLayout) bindings[19]
            , (StkLinearLayout) bindings[26]
            , (StkLinearLayout) bindings[31]
            , (StkLinearLayout) bindings[36]
            , (StkRecycleView) bindings[18]
            , (StkRecycleView) bindings[25]
            , (StkRecycleView) bindings[35]
            , (StkRecycleView) bindings[42]
            , (ScaleView) bindings[30]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextStickerView) bindings[4]
            , (VideoView) bindings[2]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // bindings[0] is root itself. Its tag is cleared just before this, after mapBindings has
        // already read it, and setRootTag then records this binding on root so it can be looked up
        // again from the view.
        setRootTag(root);
        // Field initializers have run by this point and replaced the all-ones start value, so this
        // call leaves mDirtyFlags at exactly 1 and the first scheduled rebind clears it.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs because 0x1 is the only bit this binding uses; requestRebind runs
     * after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same monitor that invalidateAll and executeBindings use to write
     * it: 1 after construction or invalidateAll, 0 after a rebind.
     */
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
     * Returns true for every variableId and stores nothing, so the result cannot tell a caller
     * whether an id belongs to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: with a local field count of 0 nothing is observed, so no field change can mark
     * this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the entire rebind and no view property is written; afterwards
     * hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
