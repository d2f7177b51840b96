/*
 * Subclasses supply a layout id and two setup hooks, and onCreate calls initView before initData,
 * so data loading can rely on views already set up. View clicks and BaseQuickAdapter item clicks
 * can be pointed at the activity itself: plain clicks reach onClickCallback, while item and
 * item-child clicks both reach onItemClickCallback, so subclasses override only those. A single
 * progress dialog is created on first use and reused for every message.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import flc.ast.view.TitleView;

import xhwl.andr.zhkeo.R;

/**
 * Base of the app's screens: binds the layout that onCreate() returns, wires the title bar
 * (R.id.title: back finishes, the end icon calls onClickEnd) and routes clicks to onClickCallback.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    public Context mContext;
    public DB mDataBinding;
    public TitleView mTitle;
    @StringRes
    protected int mTitleRid;
    private ProgressDialog mDialog;

    /** Returns the layout id. */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The binding is ready before initView runs, so subclasses can use mDataBinding there.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        mTitle = findViewById(R.id.title);
        // Layouts without an R.id.title view skip this wiring, leaving mTitle null.
        if (mTitle != null) {
            mTitle.getBack().setOnClickListener(v -> onBackPressed());
            mTitle.getEnd().setOnClickListener(v -> onClickEnd());
        }
        initView();
        initData();
    }

    public void setBackTitle(@StringRes int resId) {
        // The id is kept even when there is no title bar, in which case nothing is shown.
        mTitleRid = resId;
        if (mTitle != null) mTitle.setBackText(resId);
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    /** The title bar's end icon. */
    public void onClickEnd() {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Child clicks share the item callback, so an override tells them apart by the view it
        // receives.
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String msg) {
        // Calling again while shown only replaces the message on the same dialog.
        if (mDialog == null) mDialog = new ProgressDialog(this);
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void dismissDialog() {
        // Before the first showDialog there is no dialog, and this does nothing.
        if (mDialog != null) mDialog.dismiss();
    }
}
