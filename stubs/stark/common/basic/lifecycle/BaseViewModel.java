// Stand-in for the maker's framework (not served): base of the app's ViewModels.
package stark.common.basic.lifecycle;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
