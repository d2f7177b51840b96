/*
 * Holds final references to a RecyclerView, rvFileSort, and a TextView, tvReset, assigned once by
 * the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogFileSortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFileSort;

  @NonNull
  public final TextView tvReset;

  /**
   * The two parameters differ in type, so swapping them in a caller fails to compile.
   */
  public DialogFileSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFileSort, TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFileSort = rvFileSort;
    this.tvReset = tvReset;
  }
}
