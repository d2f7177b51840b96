package flc.ast.fragment.file;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import stark.common.basic.lifecycle.BaseViewModel;

public class FileViewModel extends BaseViewModel {
    public final MutableLiveData<String> textLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> checkedLive = new MutableLiveData<>();

    public final MutableLiveData<SelectOption> itemLive = new MutableLiveData<>();

    //是否显示菜单
    public final MutableLiveData<Boolean> menuVisibleLive = new MutableLiveData<>(false);

    public FileViewModel() {
        new HashMap<>();
    }

}
