/*
 * Holds final references to two StkTextView views, tvCover and tvSaveCopy, assigned once by the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

public abstract class DialogEditSaveBinding extends ViewDataBinding {
  @NonNull
  public final StkTextView tvCover;

  @NonNull
  public final StkTextView tvSaveCopy;

  /**
   * tvCover and tvSaveCopy share a type, so only argument position tells them apart;
   * DialogEditSaveBindingImpl passes slot 3 first and slot 2 last.
   */
  public DialogEditSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkTextView tvCover, TextView tvDeleteWarning, StkTextView tvSaveCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCover = tvCover;
    this.tvSaveCopy = tvSaveCopy;
  }
}
