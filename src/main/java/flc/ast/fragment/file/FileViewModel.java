/*
 * Holds LiveData for the search key, select mode, select option and select-all state; only
 * allSelected starts with a value, false, while the others start unset.
 */
package flc.ast.fragment.file;

import androidx.lifecycle.MutableLiveData;

import stark.common.basic.lifecycle.BaseViewModel;

public class FileViewModel extends BaseViewModel {
    public final MutableLiveData<String> searchKey = new MutableLiveData<>();

    public final MutableLiveData<Boolean> selectMode = new MutableLiveData<>();

    public final MutableLiveData<SelectOption> selectOption = new MutableLiveData<>();

    //是否全选
    public final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);

}
