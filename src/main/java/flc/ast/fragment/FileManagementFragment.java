/*
 * Shows a file-management home screen: internal storage usage, per-category file counts and sizes,
 * search and a recent-files list. initView reads internal-storage StatFs once for the used, total
 * and remaining figures, wires the category click targets and adds a RecentFilesFragment child.
 * onResume and onHiddenChanged refresh the category figures: installed apps every time, and
 * photos/videos, audio and documents only when their permission is granted. Each category uses an
 * RxUtil.Callback whose doBackground queries items, drops those whose path no longer exists and
 * emits the list; accept sums the sizes and writes "count, size" text. Clicks open
 * FileManagerActivity with a category fragment, or search after a chain of permission requests.
 */
package flc.ast.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.FileManagerActivity;
import flc.ast.activity.FileSearchActivity;
import flc.ast.databinding.FragmentFileManagementBinding;
import flc.ast.fragment.file.AppFragment;
import flc.ast.fragment.file.AudioFragment;
import flc.ast.fragment.file.DocFragment;
import flc.ast.fragment.file.LocalFilesFragment;
import flc.ast.fragment.file.MediumFragment;
import flc.ast.fragment.file.RecentFilesFragment;

import app.selectmedia.SelectMediaManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import mediaquery.MediaQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.FileSizeFormat;
import util.FileUtil2;
import util.FragmentHelper;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class FileManagementFragment extends BaseNoModelFragment<FragmentFileManagementBinding> {
    /**
     * Internal-storage stats, set in initView; the GB helpers read it and must not run before
     * that.
     */
    private StatFs mIntStatFs;

    // 获取所有音频大小和数量
    private void getAudioData() {
        // doBackground builds and emits the list; accept receives it and updates the audio text.
        RxUtil.Callback<List<AudioBean>> callback = new RxUtil.Callback<List<AudioBean>>() {

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audioBeanList = MediaLoader.loadAudio();

                // A null result from MediaLoader.loadAudio is replaced by an empty list, so the
                // text then shows 0 files.
                if (audioBeanList != null) {
                    // After a removal, i is stepped back so the element that shifted into slot i
                    // is checked too: for [a, b, c] with a missing, a is removed, i becomes -1,
                    // then 0, and b is tested.
                    for (int i = 0; i < audioBeanList.size(); i++) {
                        String fileName = audioBeanList.get(i).getPath();
                        if (!FileUtil2.exists(fileName)) {
                            audioBeanList.remove(i);
                            i--;
                        }
                    }
                } else {
                    audioBeanList = new ArrayList<>();
                }
                emitter.onNext(audioBeanList);
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                // Sizes are summed as long so large totals don't overflow int; formatFileSize
                // turns the byte count into a localized unit string.
                long size = 0;
                for (AudioBean audioBean : audioBeans) {
                    size += audioBean.getSize();
                }
                String formatSize = Formatter.formatFileSize(mContext, size);
                // R.string.a_file takes the item count and the formatted size as its two format
                // arguments.
                mDataBinding.tvAudioSize.setText(getString(R.string.a_file, audioBeans.size(), formatSize));
            }
        };
        RxUtil.create(callback);
    }

    // 获取文档大小和数量
    private void getDocumentsData() {
        // Only these MIME types count as documents: plain text, PDF, and Word, Excel and
        // PowerPoint in both legacy and OOXML forms.
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("text/plain");
        mimeTypes.add("application/pdf");
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        RxUtil.Callback<List<MediaInfo>> callback = new RxUtil.Callback<List<MediaInfo>>() {

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                // Same pruning as audio: entries whose path no longer exists are removed before
                // the list is emitted.
                List<MediaInfo> mediaInfoList = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < mediaInfoList.size(); i++) {
                    String fileName = mediaInfoList.get(i).getPath();
                    if (!FileUtil2.exists(fileName)) {
                        mediaInfoList.remove(i);
                        i--;
                    }
                }
                emitter.onNext(mediaInfoList);
            }

            @Override
            public void accept(List<MediaInfo> mediaInfos) {
                long size = 0;
                for (MediaInfo mediaInfo : mediaInfos) {
                    size += mediaInfo.getSize();
                }
                String formatSize = android.text.format.Formatter.formatFileSize(mContext, size);
                mDataBinding.tvDocumentsSize.setText(getString(R.string.a_file, mediaInfos.size(), formatSize));
            }
        };
        RxUtil.create(callback);
    }

    // 获取所有的图片大小和数量
    private void getPicData() {
        RxUtil.Callback<List<SelectMediaEntity>> callback = new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // Photos come from MediaQuery, not MediaLoader; the pruning and summing match the
                // other categories.
                List<SelectMediaEntity> imageEntities = MediaQuery.query(mContext, SelectMediaManager.MediaType.PHOTO);
                for (int i = 0; i < imageEntities.size(); i++) {
                    String fileName = imageEntities.get(i).getPath();
                    if (!FileUtil2.exists(fileName)) {
                        imageEntities.remove(i);
                        i--;
                    }
                }
                emitter.onNext(imageEntities);
            }

            @Override
            public void accept(List<SelectMediaEntity> imageEntities) {
                long size = 0;
                for (SelectMediaEntity imageEntity : imageEntities) {
                    size += imageEntity.getSize();
                }
                String formatSize = android.text.format.Formatter.formatFileSize(mContext, size);
                mDataBinding.tvPictureSize.setText(getString(R.string.a_file, imageEntities.size(), formatSize));
            }
        };
        RxUtil.create(callback);
    }

    /**
     * Whole GB, truncated: 128,000,000,000 bytes / 1,073,741,824 gives 119. The divisor
     * 1024*1024*1024 fits in int and is promoted to long in the division. Used as the progress bar
     * maximum.
     */
    private int getTotalMemorySizeInGB() {
        long totalBlocks = mIntStatFs.getBlockCountLong();
        long blockSize = mIntStatFs.getBlockSizeLong();
        long totalSize = totalBlocks * blockSize;
        return (int) (totalSize / (1024 * 1024 * 1024));
    }

    /**
     * Subtracts blocks available to apps from the total, so "used" also covers any blocks reserved
     * from apps; returns a localized size string.
     */
    public static String getUsedMemorySize(Context context, StatFs statFs) {
        long totalBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long freeBlocks = statFs.getAvailableBlocksLong();
        long usedBlocks = totalBlocks - freeBlocks;
        long usedSize = usedBlocks * blockSize;
        return android.text.format.Formatter.formatFileSize(context, usedSize);
    }

    /**
     * Same used-space figure as getUsedMemorySize, but in truncated whole GB; paired with
     * getTotalMemorySizeInGB, the bar shows only an approximate fraction.
     */
    private int getUsedMemorySizeInGB() {
        long totalBlocks = mIntStatFs.getBlockCountLong();
        long freeBlocks = mIntStatFs.getAvailableBlocksLong();
        long usedBlocks = totalBlocks - freeBlocks;
        long blockSize = mIntStatFs.getBlockSizeLong();
        long usedSize = usedBlocks * blockSize;
        return (int) (usedSize / (1024 * 1024 * 1024));
    }

    // 获取视频总大小和数量
    private void getVideoData() {
        // Videos follow the same query, prune and sum steps as photos, with MediaType.VIDEO.
        RxUtil.Callback<List<SelectMediaEntity>> callback = new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> videoEntities = MediaQuery.query(mContext, SelectMediaManager.MediaType.VIDEO);
                for (int i = 0; i < videoEntities.size(); i++) {
                    String fileName = videoEntities.get(i).getPath();
                    if (!FileUtil2.exists(fileName)) {
                        videoEntities.remove(i);
                        i--;
                    }
                }
                emitter.onNext(videoEntities);
            }

            @Override
            public void accept(List<SelectMediaEntity> videoEntities) {
                long size = 0;
                for (SelectMediaEntity videoEntity : videoEntities) {
                    size += videoEntity.getSize();
                }
                String formatSize = android.text.format.Formatter.formatFileSize(mContext, size);
                mDataBinding.tvVideoSize.setText(getString(R.string.a_file, videoEntities.size(), formatSize));
            }
        };
        RxUtil.create(callback);
    }

    // 跳转搜索
    private void goSearch() {
        // Search opens only after three steps succeed in order: media and contacts permissions,
        // then manage-external-storage, then the installed-apps permission.
        StkPermissionHelper.permission("stark.permission.ACCESS_ALL_MEDIA", "android.permission.READ_CONTACTS")
            .reqPermissionDesc(getString(R.string.req_send_file_tips))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    StkPermissionHelper.reqManageExternalStoragePermission()
                        .reqPermissionDesc(getString(R.string.get_all_data_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // When installed-app access is already granted, search opens
                                // directly; otherwise a confirm popup explains the need before
                                // requesting it.
                                if (XXPermissions.isGranted(mContext, "com.android.permission.GET_INSTALLED_APPS")) {
                                    startActivity(FileSearchActivity.class);
                                } else {
                                    new XPopup.Builder(mContext).asConfirm(getString(R.string.promp_text), getString(R.string.req_app_list_style_tips),
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                XXPermissions.with(mContext)
                                                    .permission("com.android.permission.GET_INSTALLED_APPS").
                                                    request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                                            // If the request is not fully granted, the user is
                                                            // sent to this app's system settings instead of
                                                            // search.
                                                            if (!allGranted) {
                                                                AppUtils.launchAppDetailsSettings();
                                                                return;
                                                            }
                                                            startActivity(FileSearchActivity.class);
                                                        }
                                                    });
                                            }
                                        }).show();
                                }
                            }
                        }).request();
                }
            }).request();
    }

    @Override
    public int getPageType() {
        return 2;
    }

    // 获取手机中安装的所有app应用
    public void getTotalAppSize() {
        // Counts non-system installed apps and sums the size of each one's base file at sourceDir.
        RxUtil.Callback<List<ApplicationInfo>> callback = new RxUtil.Callback<List<ApplicationInfo>>() {

            @Override
            public void doBackground(ObservableEmitter<List<ApplicationInfo>> emitter) {
                PackageManager packageManager = mContext.getPackageManager();
                List<ApplicationInfo> applications = new ArrayList<>();
                try {
                    // Any exception while listing leaves the list empty, so the text shows 0 apps
                    // rather than failing.
                    List<ApplicationInfo> packageList = packageManager.getInstalledApplications(0);
                    for (ApplicationInfo application : packageList) {
                        //设置过滤器，排除系统app
                        if ((application.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            applications.add(application);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(applications);
            }

            @Override
            public void accept(List<ApplicationInfo> applications) {
                long appTotalSize = 0;
                for (ApplicationInfo application : applications) {
                    try {
                        // File.length() returns 0 for a missing file, so such an app adds nothing
                        // to the total.
                        appTotalSize += new File(application.sourceDir).length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Apps are formatted with FileSizeFormat, unlike the other categories, which use
                // Formatter.
                String formatSize = FileSizeFormat.format(appTotalSize, 2);
                mDataBinding.tvAppSize.setText(getString(R.string.a_file, applications.size(), formatSize));
            }
        };
        RxUtil.create(callback);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);
        // Storage figures are computed only here, once per view creation; resume refreshes only
        // the category texts, not these.
        mIntStatFs = StorageUtil.getInternalMemory();
        String totalMemory = StorageUtil.getTotalMemorySize(mContext, mIntStatFs);
        String usedMemory = getUsedMemorySize(mContext, mIntStatFs);
        mDataBinding.pbStorage.setMax(getTotalMemorySizeInGB());
        mDataBinding.pbStorage.setProgress(getUsedMemorySizeInGB());
        // The "/" lets the used and total views read as "used/total".
        mDataBinding.tvStorageUsed.setText(usedMemory + "/");
        mDataBinding.tvTotalMemory.setText(totalMemory);
        // remaining storage space
        long availableBlocks = mIntStatFs.getAvailableBlocksLong();
        long blockSize = mIntStatFs.getBlockSizeLong();
        long availableMemory = availableBlocks * blockSize;
        // Remaining space in truncated GB: 5.9 GB free shows as 5.
        int availableGB = (int) (availableMemory / (1024 * 1024 * 1024));
        mDataBinding.tvRemainingStorage.setText(getString(R.string.remaining_storage, availableGB));

        // Clicks on these views are dispatched to onClickCallback below by view id.
        mDataBinding.tvSearch.setOnClickListener(this);
        mDataBinding.llPicture.setOnClickListener(this);
        mDataBinding.llVideos.setOnClickListener(this);
        mDataBinding.llAudio.setOnClickListener(this);
        mDataBinding.llDocuments.setOnClickListener(this);
        mDataBinding.llApplications.setOnClickListener(this);
        mDataBinding.clLocalFiles.setOnClickListener(this);

        // The recent-files list is added as a child fragment into flContainer, unless the child
        // fragment manager has kept an earlier one there.
        if (getChildFragmentManager().findFragmentById(mDataBinding.flContainer.getId()) != null) return;
        // The added child shows recent files inside flContainer below the categories.
        RecentFilesFragment fragment = new RecentFilesFragment();
        FragmentHelper.add(getChildFragmentManager(), fragment, mDataBinding.flContainer.getId());
    }

    @Override
    public void onClickCallback(View view) {
        super.onClickCallback(view);
        switch (view.getId()) {
            case R.id.tvSearch:
                goSearch();
                break;
            case R.id.clLocalFiles:
                FileManagerActivity.goTo(mContext, LocalFilesFragment.class);
                break;
            case R.id.llVideos: {
                Bundle bundle = new Bundle();
                // The "type" extra tells the shared MediumFragment whether to list videos or
                // photos.
                bundle.putSerializable("type", SelectMediaManager.MediaType.VIDEO);
                FileManagerActivity.goTo(mContext, MediumFragment.class, bundle);
            }
            break;
            case R.id.llPicture: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", SelectMediaManager.MediaType.PHOTO);
                FileManagerActivity.goTo(mContext, MediumFragment.class, bundle);
            }
            break;
            case R.id.llAudio:
                FileManagerActivity.goTo(mContext, AudioFragment.class);
                break;
            case R.id.llDocuments:
                FileManagerActivity.goTo(mContext, DocFragment.class);
                break;
            case R.id.llApplications: {
                // Same gate as search: opens directly with installed-app access, else asks through
                // a confirm popup and sends the user to settings on refusal.
                if (XXPermissions.isGranted(mContext, "com.android.permission.GET_INSTALLED_APPS")) {
                    FileManagerActivity.goTo(mContext, AppFragment.class);
                } else {
                    new XPopup.Builder(mContext).asConfirm(getString(R.string.promp_text), getString(R.string.req_app_list_style_tips),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                XXPermissions.with(mContext)
                                    .permission("com.android.permission.GET_INSTALLED_APPS").
                                    request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                AppUtils.launchAppDetailsSettings();
                                                return;
                                            }
                                            FileManagerActivity.goTo(mContext, AppFragment.class);
                                        }
                                    });
                            }
                        }).show();
                }
            }
            break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_file_management;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible again; onResume covers the other case.
        if (!hidden) {
            getTotalAppSize();
            // A category whose permission is missing keeps its previous text.
            if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                getPicData();
                getVideoData();
            }
            if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
                getAudioData();
            }
            // Documents are gated on manage-external-storage, not on a media permission.
            if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
                getDocumentsData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the queries; onHiddenChanged refreshes it when it is shown.
        if (isHidden()) {
            return;
        }

        getTotalAppSize();
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            getPicData();
            getVideoData();
        }
        if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
            getAudioData();
        }
        if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
            getDocumentsData();
        }
    }
}
