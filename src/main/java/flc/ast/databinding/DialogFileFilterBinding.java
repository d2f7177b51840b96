/*
 * Holds final references to an AppCompatImageView, two RecyclerView lists and two StkTextView
 * views, each assigned once by the constructor.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

public abstract class DialogFileFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileFilterClose;

  @NonNull
  public final RecyclerView rvFilterSize;

  @NonNull
  public final RecyclerView rvFilterTime;

  @NonNull
  public final StkTextView tvFilterReset;

  @NonNull
  public final StkTextView tvFilterSure;

  /**
   * rvFilterSize and rvFilterTime are both RecyclerView, and tvFilterReset and tvFilterSure are
   * both StkTextView, so swapping either pair in a caller compiles and binds the wrong view;
   * DialogFileFilterBindingImpl passes slots 1 to 5 in parameter order.
   */
  public DialogFileFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFileFilterClose, RecyclerView rvFilterSize, RecyclerView rvFilterTime,
      StkTextView tvFilterReset, StkTextView tvFilterSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileFilterClose = ivFileFilterClose;
    this.rvFilterSize = rvFilterSize;
    this.rvFilterTime = rvFilterTime;
    this.tvFilterReset = tvFilterReset;
    this.tvFilterSure = tvFilterSure;
  }
}
