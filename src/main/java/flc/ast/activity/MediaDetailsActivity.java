/*
 * Shows one image or video from the "path" extra, loaded with Glide, and shares it from the title
 * bar's end action. The title text and the play button depend on the type code that MediaTypes
 * reports for the path. The play button passes the path to PlayActivity through a static field.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityMediaDetailsBinding;

import app.share.MediaTypes;
import app.share.ShareHelper;

import stark.common.basic.event.EventStatProxy;

import xhwl.andr.zhkeo.R;

public class MediaDetailsActivity extends BaseAc<ActivityMediaDetailsBinding> {

    private String mPath;

    @Override
    public int onCreate() {
        // Read in onCreate, before the layout is bound, so initView already has it.
        mPath = getIntent().getStringExtra("path");
        return R.layout.activity_media_details;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        // With no path, no click handler is set and nothing is loaded.
        if (TextUtils.isEmpty(mPath)) return;

        mDataBinding.playIcon.setOnClickListener(this);
        MediaTypes.MediaTypeInfo info = MediaTypes.getInfo(mPath);
        // 21~30 为视频类型
        boolean isVideo = info != null && info.typeCode >= 21 && info.typeCode <= 30;
        if (isVideo) {
            mDataBinding.playIcon.setVisibility(View.VISIBLE);
            mTitle.setBackText(R.string.video);
        }
        // The type is looked up again for the image check; a code outside both ranges keeps the
        // default title.
        info = MediaTypes.getInfo(mPath);
        // 31~38 为图片类型
        boolean isImage = info != null && info.typeCode >= 31 && info.typeCode <= 38;
        if (isImage) mTitle.setBackText(R.string.picture);

        Glide.with(mContext).load(mPath).into(mDataBinding.detailsIcon);
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        if (v.getId() == R.id.ivPlay) {
            // The path is handed over through this static field; the started intent carries no
            // extra.
            PlayActivity.videoUri = mPath;
            startActivity(PlayActivity.class);
        }
    }

    @Override
    public void onClickEnd() {
        ShareHelper.shareFile(mContext, mPath);
    }

    @Override
    public void initData() {

    }

    public static void goTo(Context context, @NonNull String path) {
        Intent intent = new Intent(context, MediaDetailsActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
}
