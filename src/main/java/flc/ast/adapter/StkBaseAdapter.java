/*
 * Renders a single row layout through data binding and tracks selection by adapter position in
 * sparse arrays: one for whole-row single selection, and one per named group of child views added
 * with registerGroup. The selection methods change those arrays and request row refreshes.
 * SelectionProvider.convert then reads the arrays on each bind to set the selected state of the
 * row and of each group's views, to show or hide edit-only views, and finally to bind the item.
 * Groups named "edit" and "edit_hide" must be registered before the edit helpers are used or
 * editMode is set, because they are looked up by those names.
 */
package flc.ast.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import provider.BaseProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class StkBaseAdapter<T> extends StkProviderMultiAdapter<T> {
    /**
     * Layout resource inflated for every row by SelectionProvider.
     */
    public final int layoutId; //数据布局
    /**
     * Whole-row single selection, keyed by adapter position with the item as value; a key with a
     * non-null value counts as selected.
     */
    public final SparseArray<T> singleSelected;
    /**
     * Every view id passed to registerGroup, from any group, in registration order and possibly
     * repeated; setSelectedRecursive leaves these views out so the row-wide state does not
     * overwrite their group state.
     */
    public final List<Integer> editViewIds;
    public final Map<String, int[]> groupViewIds;          //各组视图
    /**
     * Group name to that group's selected positions, created empty in registerGroup alongside the
     * matching entry in groupViewIds.
     */
    public final Map<String, SparseArray<T>> groupSelections; //各组选择

    /**
     * Tri-state: null leaves the visibility of edit views alone in convert; true shows the "edit"
     * group and hides "edit_hide"; false does the reverse.
     */
    public Boolean editMode = null;
    /**
     * When true, convert skips the selected-state update for every group whose name contains
     * "edit", not only the group named exactly "edit".
     */
    public boolean hideEdit;               //是否隐藏编辑模式
    /**
     * Starts true and is set false by most selection methods; nothing in this class sets it back
     * to true. While it is true, convert does not touch the row's root selected state.
     */
    public boolean selectionSynced = true; //是否同步选择

    /**
     * Provider added by the constructor under view type 1 that binds each row from the shared
     * selection state.
     */
    public class SelectionProvider extends BaseProvider<T> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, T item) {
            // The bound position is the key into every selection array, so the row shows whatever
            // was stored for this position.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            // 根据选择状态使用 setSelected 更新视图状态
            View itemView = holder.itemView;

            // When bind yields no binding, the row is left untouched: no selection state,
            // visibility or item data is applied.
            ViewDataBinding binding = DataBindingUtil.bind(itemView);
            if (null != binding) {
                //设置根布局视图选择状态
                if (!selectionSynced) {
                    // For example, after selectSingle(3), row 3 finds a value at key 3 and marks
                    // its whole view tree selected, while a bound row with no key is set
                    // unselected.
                    boolean isSelected = singleSelected.get(bindingAdapterPosition) != null;
                    if (itemView instanceof ViewGroup) {
                        setSelectedRecursive((ViewGroup) itemView, isSelected);
                    }
                }

                // 遍历分组，设置视图状态
                ArrayList<String> keys = new ArrayList<>(groupViewIds.keySet());
                // Each group is applied independently, so a row may be selected in one group and
                // not in another.
                for (String key : keys) {
                    //判定是否隐藏编辑选项
                    if (key.contains("edit")) {
                        if (hideEdit) continue;
                    }

                    int[] viewIds = groupViewIds.get(key);
                    SparseArray<T> groupSelect = groupSelections.get(key);
                    // groupSelect is non-null for every key in groupViewIds, since registerGroup
                    // fills both maps together.
                    boolean isSelected = groupSelect.get(bindingAdapterPosition) != null;
                    for (int viewId : viewIds) {
                        View view = holder.getView(viewId);
                        view.setSelected(isSelected);
                    }
                }

                // Once editMode is non-null, both "edit" and "edit_hide" must be registered,
                // because each is read without a null check.
                if (editMode != null) {
                    int[] editModeShowIds = groupViewIds.get("edit");
                    for (int viewId : editModeShowIds) {
                        holder.setGone(viewId, !editMode);
                    }

                    int[] editModeHideIds = groupViewIds.get("edit_hide");
                    for (int viewId : editModeHideIds) {
                        holder.setGone(viewId, editMode);
                    }
                }

                //进行数据绑定
                binding.setVariable(2, item);
                // executePendingBindings applies the new item at once rather than on the next
                // frame, so a recycled row does not briefly show the previous item's data.
                binding.executePendingBindings();
            }
        }
    }

    /**
     * itemType is handed to the base adapter; the only provider reports type 1 and inflates
     * layoutResId.
     */
    public StkBaseAdapter(int itemType, int layoutResId) {
        super(itemType);
        layoutId = layoutResId;
        addItemProvider(new SelectionProvider());
        singleSelected = new SparseArray<>();
        groupViewIds = new HashMap<>();
        groupSelections = new HashMap<>();
        editViewIds = new ArrayList<>();
    }

    /**
     * 组注册，edit,edit_show,edit_hide等带edit都是组编辑使用的标识
     */
    public void registerGroup(String groupName, @IdRes int... viewIds) {
        // Every id in the group also becomes a child-click target.
        addChildClickViewIds(viewIds); //自动添加点击
        groupViewIds.put(groupName, viewIds);
        // Registering an existing name again replaces its ids and starts it with an empty
        // selection.
        groupSelections.put(groupName, new SparseArray<>());

        for (int viewId : viewIds) {
            // Ids are appended even if already present, so the list may hold duplicates; contains
            // still works.
            editViewIds.add(viewId);
        }
    }

    /**
     * 这个选择包含:整体item的单选选择
     */
    public void clearSingleSelection() {
        // Marking the state unsynced makes later binds apply the root selected state from
        // singleSelected.
        selectionSynced = false;
        clearSelection(singleSelected);
    }

    /**
     * 仅编辑映射表选择
     */
    public void clearEditSelection() {
        selectionSynced = false;
        // A missing "edit" group yields null, which clearSelection ignores.
        clearSelection(groupSelections.get("edit"));
    }

    public int getEditCount() {
        // Assumes the "edit" group is registered; the count is the number of stored positions.
        return groupSelections.get("edit").size();
    }

    public List<T> getEditItems() {
        List<T> results = new ArrayList<>();
        // Returns an empty list, never null, when there is no "edit" group; values come in
        // ascending position order, as SparseArray keeps its keys sorted.
        if (groupSelections.containsKey("edit")) {
            SparseArray<T> selected = groupSelections.get("edit");
            if (selected != null) {
                for (int i = 0; i < selected.size(); i++) {
                    results.add(selected.valueAt(i));
                }
            }
        }
        return results;
    }

    public List<Integer> getEditPositions() {
        SparseArray<T> selected = groupSelections.get("edit");
        // Unlike getEditItems, this returns null rather than an empty list when there is no "edit"
        // group.
        if (selected == null) return null;
        List<Integer> results = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            results.add(selected.keyAt(i));
        }
        return results;
    }

    public boolean isAllEditSelected() {
        List<T> beans = getValidData();
        int itemCount = beans.size();
        // An empty list never counts as all selected; for example, 4 valid items with 4 stored
        // positions gives true, and 4 with 3 gives false.
        return itemCount != 0 && groupSelections.get("edit").size() == itemCount;
    }

    /**
     * 全选
     */
    public void selectAllEdit() {
        selectionSynced = false;
        SparseArray<T> selected = groupSelections.get("edit");
        List<T> beans = getValidData();
        for (int i = 0; i < beans.size(); i++) {
            // Keys are indices 0 to size-1 of the valid data, and each row is refreshed on its
            // own.
            selected.put(i, getItem(i));
            notifyItemChanged(i);
        }
    }

    /**
     * 反选选中
     */
    public void toggleEditSelection(int position) {
        SparseArray<T> selected = groupSelections.get("edit");
        if (selected != null) {
            // A null value means not selected, so the call flips the state and refreshes only this
            // row.
            if (selected.get(position) == null) {
                selected.put(position, getItem(position)); // 选中
            } else {
                selected.remove(position); // 取消选中
            }
            notifyItemChanged(position);
        }
    }

    /**
     * 单独选中(不考虑是否编辑模式，直接选中)
     */
    public void selectSingle(int position) {
        selectionSynced = false;
        SparseArray<T> selected = singleSelected;
        if (selected != null) {
            final int maxLeft = 100;
            int length = selected.size();
            // Past 100 stored entries, one clear and a full refresh replace the per-row
            // notifications.
            if (length > maxLeft) {
                selected.clear();
                selected.put(position, getItem(position));
                notifyDataSetChanged();
            } else {
                // In this branch, each position removed gets its own row refresh before the new
                // position is stored.
                for (int i = 0; i < selected.size(); i++) {
                    int pos = selected.keyAt(i);
                    selected.remove(pos);
                    notifyItemChanged(pos);
                }
                selected.put(position, getItem(position));
                notifyItemChanged(position);
            }
        }
    }

    public final void clearSelection(SparseArray<T> selected) {
        if (selected == null) return;
        final int maxLeft = 100;
        // For example, 150 entries trigger one notifyDataSetChanged, while 3 entries trigger three
        // notifyItemChanged calls.
        if (selected.size() > maxLeft) {
            selected.clear();
            notifyDataSetChanged();
        } else {
            // Walking from the last index down means a removal never shifts an entry that has not
            // been visited yet: keys 1, 4 and 7 are removed as 7, then 4, then 1.
            for (int i = selected.size() - 1; i >= 0; i--) {
                int pos = selected.keyAt(i);
                selected.remove(pos);
                notifyItemChanged(pos);
            }
        }
    }

    public Boolean getEditMode() {
        // Treats the unset state as false.
        return editMode == null ? false : editMode;
    }

    /**
     * 递归设置select的内部使用
     */
    public void setSelectedRecursive(ViewGroup viewGroup, boolean select) {
        viewGroup.setSelected(select);
        for (int i = 0, n = viewGroup.getChildCount(); i < n; ++i) {
            View child = viewGroup.getChildAt(i);
            // A child whose id is registered in any group is skipped together with its whole
            // subtree, so group views keep the state set for their group.
            if (editViewIds.contains(child.getId())) continue;

            if (child instanceof ViewGroup) {
                setSelectedRecursive((ViewGroup) child, select);
            } else {
                child.setSelected(select);
            }
        }
    }
}
