/*
 * Shows a list of file items supplied by a subclass and lets the user search, filter by age and
 * size, sort, and act on a selection: delete, share, rename and show info. Loading runs through
 * initData, which asks for permission when one is required, then upData. upData fetches the items
 * in the background into mData and, if a search key is set, into mSearchData. sortAndFilter then
 * copies whichever list applies and passes it to setList, which filters, sorts and fills the
 * adapter. Edit mode and selection are coordinated through an activity-scoped FileViewModel that
 * every fragment of the same activity shares, so selectMode, selectOption and searchKey changes
 * reach all of them.
 */
package flc.ast.fragment.file;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import flc.ast.BaseAc;
import flc.ast.activity.FileManagerActivity;
import flc.ast.activity.FileSearchTransferActivity;
import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.FragmentFileOperateBinding;
import flc.ast.dialog.DeleteDialog;
import flc.ast.dialog.FileFilterDialog;
import flc.ast.dialog.FileSortDialog;
import flc.ast.dialog.InfoPopup;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.files.FileItem;
import app.share.ShareFilesCallback;
import app.share.ShareHelper;
import helper.FileNameHelper;
import util.FileSizeFormat;
import util.FileUtil2;

import callback.FragmentCallback;

import stark.common.basic.base.BaseFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

/**
 * Subclasses supply the items (getData), the row layout (getItemLayoutId), an optional permission
 * request (getPermission) and the normal-tap action (onItem). The listener interfaces deliver
 * dialog results to onClickDelete, onSort, onFilter and onRename.
 */
public abstract class BaseFileManagerFragment<T extends FileItem> extends BaseFragment<FileViewModel, FragmentFileOperateBinding> implements FragmentCallback, DeleteDialog.DeleteListener, FileSortDialog.SortListener, FileFilterDialog.FilterListener, RenameDialog.RenameListener {
    /**
     * Static, so one value covers every instance. initView reads both flags and onBackPressed
     * reads isFileTransfer, so they must be set before the fragment's view is set up to affect
     * that fragment.
     */
    public static boolean isSearch = false;
    public static boolean isFileTransfer = false;
    /**
     * Both dialogs are built in initView with this fragment as their listener, so confirming them
     * calls onRename or onClickDelete.
     */
    public RenameDialog mRenameDialog;
    public DeleteDialog mDeleteDialog;
    /**
     * Set only when the host is a FileManagerActivity. showMore anchors its popup on this
     * activity's mMoreView, so it needs that host.
     */
    public FileManagerActivity mFileManagerActivity;
    /**
     * The row used by rename, by popup delete and by the fallback. It is set when a row's more
     * icon is tapped and when the edit selection reaches exactly one row. Otherwise it keeps its
     * last value.
     */
    public int mPosition;
    public StkBaseAdapter<T> mAdapter;
    /**
     * Null means no search is active. An empty list means a search matched nothing, and
     * sortAndFilter then shows nothing instead of falling back to mData.
     */
    public List<T> mSearchData;
    public FileSortDialog mSortDialog;
    public FileFilterDialog mFileFilterDialog;
    /**
     * The full unfiltered result of the last getData call, or null before the first load finishes.
     */
    private List<T> mData;
    /**
     * Filter and sort criteria, where null means no constraint. They stay in place across reloads
     * and searches because every path to the adapter goes through setList, which reapplies them.
     */
    private FileSizeRange mSize;
    private TimeRange mTime;
    private SortOrder mSort;
    /**
     * Created enabled. When onBackPressed consumes the press (leaving edit mode), the callback
     * stays enabled. Otherwise it disables itself and passes the press on to the activity.
     */
    public final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            boolean result = onBackPressed();
            // Disabling before calling mActivity.onBackPressed keeps the dispatcher from routing
            // that call back into this same callback. Nothing in this class enables it again
            // afterwards.
            setEnabled(result);
            if (!result) {
                mActivity.onBackPressed();
            }
        }
    };

    /**
     * An empty or null text ends the search and shows the full list again. Otherwise items are
     * matched by case-sensitive substring with String.contains, so "doc" matches "mydoc.txt" but
     * not "Doc.pdf". The matches become mSearchData and then go through the current filter and
     * sort.
     */
    public void search(String text) {
        if (TextUtils.isEmpty(text)) {
            mSearchData = null;
            sortAndFilter();
            return;
        }

        // Dismissed in accept once the background match finishes.
        showDialog(getString(R.string.loading));
        // Not loaded yet (for example, while permission is pending): nothing matches.
        final List<T> all = mData != null ? mData : new ArrayList<T>();
        RxUtil.create(new RxUtil.Callback<List<T>>() {
            @Override
            public void doBackground(final ObservableEmitter<List<T>> emitter) {
                List<T> data = new ArrayList<>();
                for (T fileItem : all) {
                    // Rows with a null or empty name are skipped so that contains is never called
                    // on null.
                    if (TextUtils.isEmpty(fileItem.name)) continue;
                    if (fileItem.name.contains(text)) data.add(fileItem);
                }
                emitter.onNext(data);
            }

            @Override
            public void accept(List<T> matches) {
                dismissDialog();
                mSearchData = matches;
                sortAndFilter();
            }
        });
    }

    /**
     * The cast requires the host activity to be a BaseAc. Any other host throws ClassCastException
     * here.
     */
    public void setBackTitle(@StringRes int resId) {
        ((BaseAc) mActivity).setBackTitle(resId);
    }

    /**
     * Runs in the background: the time and size filters, then the sort, then the result is handed
     * to the adapter on the callback. The list passed in is a copy made by sortAndFilter, so the
     * in-place sort never reorders mData or mSearchData.
     */
    public void setList(List<T> list) {
        RxUtil.create(new RxUtil.Callback<List<T>>() {
            @Override
            public void doBackground(final ObservableEmitter<List<T>> emitter) {
                List<T> result = list;
                // With no filter set, result stays the incoming list and only the sort is applied.
                if (mSize != null || mTime != null) {
                    result = new ArrayList<>();

                    // With both filters set, an item must pass both. The size range is half-open:
                    // with minSize 0 and maxSize 1024, a 1023-byte file passes and a 1024-byte
                    // file does not.
                    if (mSize != null && mTime != null) {
                        for (T fileItem : list) {
                            boolean time = mTime == null || mTime.isWithinDays(fileItem.lastModified);
                            boolean size = mSize == null || (fileItem.size >= mSize.minSize && fileItem.size < mSize.maxSize);
                            if (time && size) {
                                result.add(fileItem);
                            }
                        }
                    } else {
                        // Exactly one of the two filters is non-null in this branch, so each item
                        // can be added at most once.
                        for (T fileItem : list) {
                            if (mTime != null && mTime.isWithinDays(fileItem.lastModified)) {
                                result.add(fileItem);
                            }

                            if (mSize != null && (fileItem.size >= mSize.minSize && fileItem.size < mSize.maxSize)) {
                                result.add(fileItem);
                            }
                        }
                    }
                }


                // A null mSort keeps the order produced by getData or by the search.
                if (mSort != null) {
                    Comparator<T> comparator = null;
                    // Collections.sort is stable, so equal keys keep their incoming order.
                    switch (mSort) {
                        case TimeAscending:
                            // oldest first
                            comparator = (f1, f2) -> Long.compare(f1.lastModified, f2.lastModified);
                            break;
                        case TimeDescending:
                            // newest first
                            comparator = (f1, f2) -> Long.compare(f2.lastModified, f1.lastModified);
                            break;
                        case SizeAscending:
                            // smallest first
                            comparator = (f1, f2) -> Long.compare(f1.size, f2.size);
                            break;
                        case SizeDescending:
                            // largest first
                            comparator = (f1, f2) -> Long.compare(f2.size, f1.size);
                            break;
                    }
                    // The comparator stays null for any SortOrder value not handled above, and the
                    // list then keeps its order.
                    if (comparator != null) {
                        Collections.sort(result, comparator);
                    }
                }

                emitter.onNext(result);
            }

            @Override
            public void accept(List<T> result) {
                // tvNoData is gone when rows are present and visible for a null or empty result.
                mAdapter.setList(result);
                if (result != null && !result.isEmpty()) {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only publishes the flipped value. The selectMode observer applies it to the adapter and the
     * menu. The new state is returned so long-press reports it as consumed.
     */
    private boolean toggleEditMode() {
        boolean editMode = !mAdapter.getEditMode();
        mViewModel.selectMode.setValue(editMode);
        return editMode;
    }

    @Override
    public void initView() {
        // Called with the event5Container view from the binding.
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);

        // With this listener, a tap on the activity's more view reaches onClickCallback and opens
        // showMore.
        if (mActivity instanceof FileManagerActivity) {
            mFileManagerActivity = (FileManagerActivity) mActivity;
            mFileManagerActivity.mMoreView.setOnClickListener(this);
        }

        StkBaseAdapter<T> adapter = new StkBaseAdapter<>(1, getItemLayoutId());
        mAdapter = adapter;
        mDataBinding.rvFile.setLayoutManager(getLayoutManager());
        mDataBinding.rvFile.setAdapter(adapter);
        // The "edit" group holds the row selection icon, and its selection state is what
        // groupSelections.get("edit") reads in showFileEditPopup.
        adapter.registerGroup("edit", new int[]{R.id.ivFileSel});
        adapter.hideEdit = false;
        adapter.registerGroup("edit_hide", new int[]{R.id.ivItemFileMore});
        // the more button stays out of the edit view ids
        adapter.editViewIds.remove(Integer.valueOf(R.id.ivItemFileMore));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // In search and transfer modes a long press does nothing, so edit mode cannot be toggled
        // that way.
        if (isSearch || isFileTransfer) {
            adapter.setOnItemLongClickListener(null);
        } else {
            adapter.setOnItemLongClickListener(this);
        }
        // Transfer mode opens straight into edit mode. onBackPressed returns false in that mode,
        // so back never leaves it.
        if (isFileTransfer) {
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
        }

        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvInfo.setOnClickListener(this);
        mDataBinding.tvRename.setOnClickListener(this);

        mRenameDialog = new RenameDialog(mContext, this);
        mDeleteDialog = new DeleteDialog(mContext, this);
        mSortDialog = new FileSortDialog(mContext, this);
        mFileFilterDialog = new FileFilterDialog(mContext, this);
        // Enables or dims the four menu buttons for the starting selection count.
        upSelectState();

        // Registered with the view lifecycle owner, so the dispatcher drops the callback when this
        // view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mOnBackPressedCallback);

        // searchKey lives in the activity-scoped ViewModel, so one key change runs search in every
        // fragment observing it. LiveData also hands an already-set value to a newly active
        // observer.
        mViewModel.searchKey.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                search(key);
            }
        });

        // Leaving edit mode also publishes DeselectAll, which the selectOption observer, where
        // registered, turns into a cleared selection and refreshed buttons. The adapter is then
        // redrawn and the bottom menu shown or hidden.
        mViewModel.selectMode.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean editMode) {
                adapter.editMode = editMode;
                if (!editMode) mViewModel.selectOption.setValue(SelectOption.DeselectAll);
                adapter.notifyDataSetChanged();
                showMenu(editMode);
            }
        });

        // Select commands are ignored on FileSearchTransferActivity and while this fragment is
        // hidden, so only the visible fragment reacts to the shared selectOption.
        if (!(mActivity instanceof FileSearchTransferActivity)) {
            mViewModel.selectOption.observe(this, new Observer<SelectOption>() {
                @Override
                public void onChanged(SelectOption option) {
                    if (option == null || isHidden()) return;
                    switch (option) {
                        case SelectAll:
                            // Skipped when everything is already selected, because
                            // onItemClickCallback publishes SelectAll right after the last row is
                            // selected.
                            if (!adapter.isAllEditSelected()) {
                                adapter.selectAllEdit();
                            }
                            break;

                        case DeselectAll:
                            adapter.clearEditSelection();
                            break;
                    }
                    // Runs for every non-null option, including Other, so single-row taps also
                    // refresh which buttons are enabled.
                    upSelectState();
                }
            });
        }
    }

    /**
     * The attach list pairs menu texts from R.array.file_edit with the icon array by index. The
     * selected index picks the action: 0 delete, 1 share, 2 rename, 3 info. Delete and rename use
     * mPosition, which onItemClickCallback sets to this position just before opening the popup.
     */
    public void showFileEditPopup(final int position, View view) {
        final FileItem item = mAdapter.getItem(position);
        String[] items = getResources().getStringArray(R.array.file_edit);
        int[] iconIds = new int[]{R.drawable.ashanchu, R.drawable.afenxiang,
            R.drawable.achongmingmkdj, R.drawable.axingxikeidanj};

        new XPopup.Builder(mContext)
            .isDestroyOnDismiss(true)
            .atView(view)
            .asAttachList(items, iconIds, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // This position is the menu entry's index and shadows the row position; the
                    // row is read through mPosition and item.
                    switch (position) {
                        case 0:
                            // The row is added to the edit selection before the dialog opens,
                            // because onClickDelete deletes getEditItems(). It is cleared first, as a
                            // cancelled delete leaves its row selected.
                            mAdapter.clearEditSelection();
                            boolean has = mAdapter.groupSelections.get("edit").get(mPosition) != null;
                            if (!has) mAdapter.toggleEditSelection(mPosition);
                            mDeleteDialog.show();
                            break;
                        case 1:
                            ShareHelper.shareFile(mContext, item.path);
                            break;
                        case 2:
                            mRenameDialog.show();
                            break;
                        case 3:
                            showInfo(item.path);
                            break;
                    }
                }
            })
            .show();
    }

    /**
     * Routes clicks from the activity's more view and from the four bottom-menu buttons.
     */
    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        switch (v.getId()) {
            case R.id.ivFileMore:
                showMore();
                break;

            // Both delete and share reject 100 or more selected items, so at most 99 can be acted
            // on at once. Delete also asks for the manage-external-storage permission first, and
            // the confirm dialog opens only when it is granted.
            case R.id.tvDelete:
                if (mAdapter.getEditCount() >= 100) {
                    ToastUtils.showShort(R.string.there_are_too_many_choices);
                    return;
                }

                StkPermissionHelper.reqManageExternalStoragePermission()
                    .reqPermissionDesc(getString(R.string.req_del_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            mDeleteDialog.show();
                        }
                    }).request();
                break;

            case R.id.tvRename:
                mRenameDialog.show();
                break;

            // upSelectState enables tvInfo only when exactly one row is selected, so index 0
            // exists whenever this button can be tapped.
            case R.id.tvInfo:
                showInfo(mAdapter.getEditItems().get(0).path);
                break;

            case R.id.tvShare:
                List<T> items = mAdapter.getEditItems();
                if (items.size() >= 100) {
                    ToastUtils.showShort(R.string.there_are_too_many_choices);
                    return;
                }

                ArrayList<String> paths = new ArrayList<>();
                for (T item : items) {
                    paths.add(item.path);
                }
                Context context = mContext;
                if (paths.size() == 1) {
                    ShareHelper.shareFile(context, paths.get(0));
                } else {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

                    shareIntent.setType("*/*");
                    ShareFilesCallback callback = new ShareFilesCallback(paths, shareIntent, context);
                    RxUtil.create(callback);
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StkBaseAdapter<T> fileAdapter = mAdapter;
        // In edit mode every tap toggles the row's selection and republishes the state. Example
        // with 5 rows and 4 selected: tapping the fifth gives isAllEditSelected true, so
        // allSelected becomes true and SelectAll is published. Tapping one row again gives 4
        // selected and Other. Clearing the last selected row gives DeselectAll.
        if (fileAdapter.getEditMode()) {
            fileAdapter.toggleEditSelection(position);
            final int count = fileAdapter.getEditCount();
            // Recording the sole selected row lets tvRename act on it through mPosition.
            if (count == 1) {
                mPosition = fileAdapter.getEditPositions().get(0);
            }
            mViewModel.allSelected.setValue(fileAdapter.isAllEditSelected());
            if (fileAdapter.isAllEditSelected()) {
                mViewModel.selectOption.setValue(SelectOption.SelectAll);
            } else {
                mViewModel.selectOption.setValue(count == 0 ? SelectOption.DeselectAll : SelectOption.Other);
            }
        } else {
            // Outside edit mode, a tap on the row's more icon opens the per-file popup for that
            // row. Any other tap goes to the subclass.
            if (view.getId() == R.id.ivItemFileMore) {
                mPosition = position;
                showFileEditPopup(position, view);
            } else {
                onItem(fileAdapter, view, position);
            }
        }
    }

    /**
     * Called for a normal tap outside edit mode.
     */
    public abstract void onItem(StkBaseAdapter<T> adapter, @NonNull View view, int position);

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Returns the new mode, so true is returned when entering edit mode and false when leaving
        // it.
        return toggleEditMode();
    }

    /**
     * Rename and Info need exactly one selected row, while Delete and Share need at least one.
     * Disabled buttons are dimmed to alpha 0.5. With 2 rows selected, Delete and Share are active
     * and Rename and Info are dimmed.
     */
    private void upSelectState() {
        int count = mAdapter.getEditCount();

        boolean single = count == 1;
        mDataBinding.tvRename.setEnabled(single);
        mDataBinding.tvInfo.setEnabled(single);
        mDataBinding.tvRename.setAlpha(single ? 1.0F : 0.5F);
        mDataBinding.tvInfo.setAlpha(single ? 1.0F : 0.5F);

        boolean any = count != 0;
        mDataBinding.tvDelete.setEnabled(any);
        mDataBinding.tvShare.setEnabled(any);
        mDataBinding.tvDelete.setAlpha(any ? 1.0F : 0.5F);
        mDataBinding.tvShare.setAlpha(any ? 1.0F : 0.5F);
    }

    @Override
    public void initData() {
        // With no permission helper the list loads at once. Otherwise it loads only on grant, and
        // mData stays null until then, which search and sortAndFilter treat as an empty list.
        if (getPermission() == null) {
            upData();
        } else {
            getPermission().callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    upData();
                }
            }).request();
        }
    }

    /**
     * Return null when the data needs no runtime permission.
     */
    public abstract StkPermissionHelper getPermission();

    @Override
    public int onCreate() {
        return R.layout.fragment_file_operate;
    }

    @Override
    public FileViewModel initViewModel() {
        // Scoped to the activity, so every fragment of that activity shares searchKey, selectMode,
        // selectOption and allSelected.
        return new ViewModelProvider(requireActivity()).get(FileViewModel.class);
    }

    public boolean isSelectAll() {
        StkBaseAdapter<T> adapter = mAdapter;
        // Returns false until initView has created the adapter.
        if (adapter == null) return false;
        return adapter.isAllEditSelected();
    }

    /**
     * Returns true when the press was consumed by leaving edit mode, in which case the callback
     * stays enabled.
     */
    public boolean onBackPressed() {
        if (isFileTransfer) {
            return false;
        }
        if (mAdapter.getEditMode()) {
            toggleEditMode();
            return true;
        }
        return false;
    }

    /**
     * Acts on the item at mPosition. Directories keep the typed name, except that a dot-prefixed
     * directory has "." ensured on the new name. Files get the old extension appended: renaming
     * "a.txt" to "b" gives "b.txt"; a file without one keeps the typed name.
     */
    @Override
    public void onRename(String newName) {
        FileItem item = mAdapter.getItem(mPosition);
        String path = item.path;
        String extension = FileUtil2.getFileExtension(path);

        String newFileName;

        if (FileUtil2.isDirectory(path)) {
            String name = FileUtil2.getFileName(path);
            if (name.startsWith(".")) {
                newFileName = FileNameHelper.ensurePrefix(".", newName);
            } else {
                newFileName = newName;
            }
        } else {
            newFileName = TextUtils.isEmpty(extension) ? newName : newName + "." + extension;
        }

        // The file is renamed on disk first. The item's name and path are then updated in place
        // and only that row is redrawn, without a reload.
        FileUtil2.renameFile(path, newFileName);
        item.name = newFileName;
        item.path = FileUtil2.getParentPath(path) + newFileName;
        mAdapter.notifyItemChanged(mPosition);
    }

    /**
     * The path is set on the popup before it is shown; the popup closes on an outside touch and is
     * destroyed on dismiss.
     */
    public void showInfo(String path) {
        InfoPopup popup = new InfoPopup(mContext);
        popup.filePath = path;
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show();
    }

    @Override
    public void showError(Object error) {

    }

    @Override
    public void onFilter(TimeRange timeRange, FileSizeRange sizeRange) {
        mTime = timeRange;
        mSize = sizeRange;
        sortAndFilter();
    }

    @Override
    public void onSort(SortOrder sort) {
        mSort = sort;
        sortAndFilter();
    }

    /**
     * Subclasses can override this for another layout; the default is a vertical list.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Changes only the adapter's selection. It does not publish to the view model or refresh the
     * menu buttons.
     */
    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            mAdapter.selectAllEdit();
        } else {
            mAdapter.clearEditSelection();
        }
    }

    /**
     * Called on a background thread from upData, so implementations must not touch views.
     */
    public abstract List<T> getData();

    public abstract int getItemLayoutId();

    /**
     * mData, and mSearchData when a search key is set, are assigned in the background before
     * accept runs. A reload therefore keeps the active search and the filter and sort. The emitted
     * list is not read in accept, because sortAndFilter reads the fields.
     */
    public void upData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<T>>() {
            @Override
            public void doBackground(final ObservableEmitter<List<T>> emitter) {
                List<T> data = getData();
                mData = data;
                String text = mViewModel.searchKey.getValue();
                if (!TextUtils.isEmpty(text)) {
                    List<T> list = new ArrayList<>();
                    for (T fileItem : data) {
                        if (fileItem.name.contains(text)) {
                            list.add(fileItem);
                        }
                    }
                    mSearchData = list;
                }
                emitter.onNext(data);
            }

            @Override
            public void accept(List<T> data) {
                dismissDialog();
                sortAndFilter();
            }
        });
    }

    /**
     * Copies the chosen list so that setList's in-place sort and filtering never change mData or
     * mSearchData. Before the first load, mData becomes an empty list and nothing is shown.
     */
    public void sortAndFilter() {
        List<T> data;
        if (mSearchData != null) {
            data = new ArrayList<>(mSearchData);
        } else {
            if (mData == null) mData = new ArrayList<>();
            data = new ArrayList<>(mData);
        }

        setList(data);
    }

    public void showMenu(Boolean show) {
        // The bottom action menu is shown only in edit mode.
        mDataBinding.llMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs mFileManagerActivity, so the host must be a FileManagerActivity. Entry 0 reloads the
     * data, 1 opens the filter dialog and 2 opens the sort dialog.
     */
    public void showMore() {
        String[] items = getResources().getStringArray(R.array.file_operate);
        int[] iconIds = new int[]{R.drawable.ashuaxin, R.drawable.asaixuan, R.drawable.apaixu};

        new XPopup.Builder(mContext)
            .isDestroyOnDismiss(true)
            .atView(mFileManagerActivity.mMoreView)
            .asAttachList(items, iconIds, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    switch (position) {
                        case 0:
                            upData();
                            break;
                        case 1:
                            mFileFilterDialog.show();
                            break;
                        case 2:
                            mSortDialog.show();
                            break;
                    }
                }
            })
            .show();
    }

    public List<T> getSelectData() {
        StkBaseAdapter<T> adapter = mAdapter;
        // Returns an empty list until initView has created the adapter.
        if (adapter == null) return new ArrayList<>();
        return adapter.getEditItems();
    }

    /** Total size of the selected items, formatted. */
    public String getSelectSizeText() {
        // Sums the raw byte sizes, for example 1000 and 24 give 1024, and passes the total to
        // FileSizeFormat.format.
        long size = 0;
        for (T item : getSelectData()) {
            size += item.size;
        }
        return FileSizeFormat.format(size);
    }

    public void clearSelection() {
        // Does not refresh the menu buttons or the view model.
        mAdapter.clearEditSelection();
    }

    /**
     * Runs off the main thread for each selected item. The extension is the text after the last
     * dot, lowercased, so "clip.MP4" gives "mp4"; a path with no dot or a trailing dot gets none.
     * Video, audio and image extensions first delete the MediaStore row whose DATA column equals
     * the path. If no row was removed and the file exists, the file is deleted directly and deleted
     * is set. In every other case, including when the row was removed, FileUtil2.deleteFile still
     * runs on the path.
     */
    @Override
    public void onClickDelete() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(final ObservableEmitter<String> emitter) {
                List<T> items = mAdapter.getEditItems();
                for (T item : items) {
                    String path = item.path;
                    Context context = mContext;

                    // Set only when the file was removed directly with File.delete after no
                    // MediaStore row matched. Otherwise FileUtil2.deleteFile runs on the path
                    // below.
                    boolean deleted = false;
                    if (!TextUtils.isEmpty(path)) {
                        String extension = null;
                        if (!TextUtils.isEmpty(path)) {
                            int index = path.lastIndexOf(".");
                            // Excludes a trailing dot: for "a." the index is 1 and the length is
                            // 2, so no extension is taken.
                            if (index != -1 && index < path.length() - 1) {
                                extension = path.substring(index + 1).toLowerCase();
                            }
                        }
                        if (!TextUtils.isEmpty(extension)) {
                            Uri deleteUri = null;
                            switch (extension.toLowerCase()) {
                                case "mp4":
                                case "avi":
                                case "mov":
                                case "wmv":
                                case "flv":
                                case "mkv":
                                case "webm":
                                    deleteUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    break;
                                case "mp3":
                                case "wav":
                                case "ogg":
                                case "m4a":
                                case "flac":
                                case "aac":
                                    deleteUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                    break;
                                case "jpg":
                                case "jpeg":
                                case "png":
                                case "gif":
                                case "bmp":
                                case "tiff":
                                case "webp":
                                    deleteUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    break;
                            }

                            if (deleteUri != null) {
                                ContentResolver resolver = context.getContentResolver();
                                String selection = MediaStore.MediaColumns.DATA + "=?";
                                String[] selectionArgs = {path};
                                // ContentResolver.delete returns the number of rows removed, so 0
                                // means no MediaStore entry matched this path.
                                int id = resolver.delete(deleteUri, selection, selectionArgs);
                                if (id == 0) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        file.delete();
                                        deleted = true;
                                    }
                                }
                            }
                        }
                    }

                    if (!deleted) {
                        FileUtil2.deleteFile(item.path);
                    }
                }

                // Only a completion signal; accept does not read the value.
                emitter.onNext("");
            }

            @Override
            public void accept(String suc) {
                // Reloads the list, then clears the selection and refreshes the buttons. It shows
                // the success toast once the loop has finished.
                upData();
                mAdapter.clearEditSelection();
                upSelectState();
                ToastUtils.showShort(R.string.del_success);
            }
        });
    }
}
