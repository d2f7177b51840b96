// Stand-in for the maker's framework (not served): data-bound fragment base without a ViewModel of its own.
package stark.common.basic.base;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.lifecycle.BaseViewModel;

public abstract class BaseNoModelFragment<DB extends ViewDataBinding> extends BaseFragment<BaseViewModel, DB> {
    @Override
    public BaseViewModel initViewModel() {
        return null;
    }
}
