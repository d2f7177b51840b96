/*
 * Hosts a file-browsing screen. The class of a single fragment arrives in the launching intent;
 * the activity creates that fragment by reflection and places it in the container. Around it, the
 * activity supplies a toolbar with a collapsible search bar and a select-all label. The toolbar
 * writes searchKey and selectOption to the activity-scoped FileViewModel, and reacts to changes in
 * selectOption and selectMode. Back presses unwind the search state step by step before the screen
 * is left.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileManageBinding;
import flc.ast.fragment.file.BaseFileManagerFragment;
import flc.ast.fragment.file.FileViewModel;
import flc.ast.fragment.file.SelectOption;

import util.FragmentHelper;
import util.KeyboardHelper;

import stark.common.basic.event.EventStatProxy;

import xhwl.andr.zhkeo.R;

public class FileManagerActivity extends BaseAc<ActivityFileManageBinding> {

    /**
     * Public, and assigned only in initView, so these views are null before it runs.
     */
    public View mMoreView, mOption, mExportRecord, mPasteView;
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this activity and survives
     * configuration changes. Any fragment that asks the activity's provider for FileViewModel gets
     * this same instance.
     */
    private FileViewModel mViewModel;

    /**
     * Trims the field and publishes the result as searchKey. A blank query is not sent; the
     * field's hint is toasted instead. So "   " shows the hint, while " pdf " sets the key to
     * "pdf".
     */
    private void search() {
        String text = mDataBinding.etFileSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(mDataBinding.etFileSearch.getHint().toString());
            return;
        }
        mViewModel.searchKey.setValue(text);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_file_manage;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mPasteView = mDataBinding.ivPaste;
        mExportRecord = mDataBinding.ivExportRecord;
        mMoreView = mDataBinding.ivMore;
        mOption = mDataBinding.llOption;
        mViewModel = new ViewModelProvider(this).get(FileViewModel.class);

        // Subclasses in this document override initFragment, so this one call decides between a
        // single fragment and a tabbed pager.
        initFragment();

        mDataBinding.ivShowSearch.setOnClickListener(this);
        mDataBinding.ivFileSearch.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);

        //搜索
        mDataBinding.etFileSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        mDataBinding.etFileSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Emptying the field, by typing or by setText(""), resets searchKey at once, so
                // the filter drops without a search tap. Non-empty edits change nothing until a
                // search is requested.
                if (TextUtils.isEmpty(text)) {
                    mViewModel.searchKey.setValue("");
                }
            }
        });

        mViewModel.selectOption.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The label names the action the next tap will take: while everything is selected
                // it offers "no select all", otherwise "select all".
                if (((SelectOption) o) == SelectOption.SelectAll) {
                    mDataBinding.tvSelectAll.setText(R.string.no_select_all);
                } else {
                    mDataBinding.tvSelectAll.setText(R.string.select_all);
                }
            }
        });

        mViewModel.selectMode.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Entering select mode hides the option row and the search bar, marks the search
                // toggle unselected and shows the select-all label. Leaving it brings back only
                // the option row and hides the label.
                if ((Boolean) o) {
                    mDataBinding.llOption.setVisibility(View.GONE);
                    mDataBinding.llSearch.setVisibility(View.GONE);
                    mDataBinding.ivShowSearch.setSelected(false);
                    mDataBinding.tvSelectAll.setVisibility(View.VISIBLE);
                    // Restores the back text that opening the search bar blanked.
                    mTitle.setBackText(mTitleRid);
                } else {
                    mDataBinding.llOption.setVisibility(View.VISIBLE);
                    mDataBinding.tvSelectAll.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back unwinds in up to three steps. First, an open search bar is closed through the
        // toggle's own click handler. Next, a query left in the hidden bar is cleared along with
        // searchKey. Only then does the press reach the dispatcher or the default behaviour.
        if (mDataBinding.ivShowSearch.isSelected()) {
            mDataBinding.ivShowSearch.performClick();
            return;
        }
        String text = mDataBinding.etFileSearch.getText().toString().trim();
        boolean isHide = mDataBinding.llSearch.getVisibility() == View.GONE;
        if (!TextUtils.isEmpty(text) && isHide) {
            mDataBinding.etFileSearch.setText("");
            mViewModel.searchKey.setValue("");
            return;
        }
        // Registered callbacks, such as a fragment's, take the press when any is enabled;
        // otherwise the platform handling finishes the screen.
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        int id = v.getId();
        if (id == R.id.ivShowSearch) {
            // The toggle's selected state records whether the search bar is open; each click flips
            // it.
            boolean isSelected = !v.isSelected();
            v.setSelected(isSelected);
            if (isSelected) {
                // Opening search blanks the back text, hides the select-all label and the option
                // row, and raises the keyboard. Closing restores the title and the option row and
                // hides the keyboard, but leaves the typed query and searchKey in place.
                mTitle.setBackText("");
                mDataBinding.llSearch.setVisibility(View.VISIBLE);
                mDataBinding.tvSelectAll.setVisibility(View.GONE);
                mDataBinding.llOption.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(mDataBinding.etFileSearch, 0);
            } else {
                mTitle.setBackText(mTitleRid);
                mDataBinding.llSearch.setVisibility(View.GONE);
                mDataBinding.tvSelectAll.setVisibility(View.GONE);
                mDataBinding.llOption.setVisibility(View.VISIBLE);
                KeyboardHelper.hideSoftInput(mDataBinding.etFileSearch);
            }
        } else if (id == R.id.ivFileSearch) {
            search();
        } else if (id == R.id.tvSelectAll) {
            SelectOption option = mViewModel.selectOption.getValue();
            SelectOption toOption;
            // Cycles the selection: null or Other starts at SelectAll, SelectAll goes to
            // DeselectAll, and DeselectAll returns to SelectAll. The observer in initView then
            // updates the label.
            if (option == null || option == SelectOption.Other) {
                //默认是全选
                toOption = SelectOption.SelectAll;
            } else {
                toOption = option == SelectOption.SelectAll ? SelectOption.DeselectAll : SelectOption.SelectAll;
            }
            mViewModel.selectOption.setValue(toOption);
        }
    }

    public static void goTo(Context context, Class<? extends BaseFileManagerFragment<?>> cls) {
        goTo(context, cls, null);
    }

    /**
     * The fragment class travels under the "content" extra, since Class is Serializable. Any extra
     * bundle is merged into the same intent and later becomes the fragment's arguments.
     */
    public static void goTo(Context context, Class<? extends BaseFileManagerFragment<?>> cls, Bundle bundle) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra("content", cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Needs a public no-argument constructor. On an access or instantiation failure it prints the
     * stack trace and returns null.
     */
    public Fragment createFragment(Class<? extends Fragment> cls) {
        Fragment fragment = null;
        try {
            fragment = cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void initData() {

    }

    @NonNull
    public Fragment getFragment() {
        Intent intent = getIntent();
        // Reads back the class stored by goTo. Every intent extra, "content" included, is handed
        // to the new fragment as its arguments.
        Class<? extends Fragment> cls = (Class<? extends Fragment>) intent.getSerializableExtra("content");
        Fragment fragment = createFragment(cls);
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    public void initFragment() {
        Fragment fragment = getFragment();
        // Places the fragment in flContainer through FragmentHelper.
        FragmentHelper.add(getSupportFragmentManager(), fragment, mDataBinding.flContainer.getId());
    }
}
