/*
 * Shows the device model, internal storage usage and, for pictures, videos, audio, documents,
 * installed non-system apps and contacts, a count and a total size, and sends taps on these
 * entries to the transfer, search, QR scan and history screens. initView reads the storage
 * statistics once into mIntStatFs, which the gigabyte helpers then reuse. Each category loader
 * uses RxUtil: doBackground queries the items and drops the ones whose files are gone, then accept
 * adds up the sizes and writes a summary into its text view. onResume and onHiddenChanged run the
 * loaders again whenever the page becomes visible, and each loader runs only if its permission is
 * granted.
 */
package flc.ast.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSearchTransferActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.activity.TransmissionRecordActivity;
import flc.ast.databinding.FragmentTransmissionBinding;
import flc.ast.fragment.file.AppFragment;
import flc.ast.fragment.file.AudioFragment;
import flc.ast.fragment.file.ContactsFragment;
import flc.ast.fragment.file.DocFragment;
import flc.ast.fragment.file.MediumFragment;

import app.selectmedia.SelectMediaManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediaquery.MediaQuery;

import util.FileSizeFormat;
import util.FileUtil2;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class TransmissionFragment extends BaseNoModelFragment<FragmentTransmissionBinding> {

    /**
     * Assigned in initView and read by getTotalMemorySizeInGB and getUsedMemorySizeInGB, so those
     * helpers must only run after initView has set it.
     */
    private StatFs mIntStatFs;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        
        // The regex removes every whitespace character, not just the ends, so a model such as
        // "Pixel 7 Pro" is shown as "Pixel7Pro"; a null model shows an empty label.
        mDataBinding.tvModel.setText(android.os.Build.MODEL != null ? android.os.Build.MODEL.trim().replaceAll("\\s*", "") : "");
        mIntStatFs = StorageUtil.getInternalMemory();
        String totalSizeStr = StorageUtil.getTotalMemorySize(mContext, mIntStatFs);
        String useSize = getUsedMemorySize(mContext, mIntStatFs);
        // ProgressBar takes ints, so both max and progress are whole gigabytes truncated the same
        // way; for example 63.9 GB total and 40.2 GB used give max 63 and progress 40.
        mDataBinding.pbStorage.setMax(getTotalMemorySizeInGB());
        mDataBinding.pbStorage.setProgress(getUsedMemorySizeInGB());
        mDataBinding.tvStorageUsed.setText(useSize + "/");
        mDataBinding.tvTotalStorage.setText(totalSizeStr);

        // Free bytes are counted only from blocks available to apps, for example 1,000,000 blocks
        // of 4096 bytes gives 4,096,000,000 bytes.
        long free = mIntStatFs.getAvailableBlocksLong() * mIntStatFs.getBlockSizeLong();

        // The divisor 1073741824 still fits in an int, and the division is done in long because
        // free is long; 4,096,000,000 bytes truncates to 3 GB, not 3.81.
        int freeGb = (int) (free / (1024 * 1024 * 1024));

        mDataBinding.tvRemainingStorage.setText(getString(R.string.remaining_storage, freeGb));

        // The fragment itself is the listener for every view below, and onClickCallback tells them
        // apart by view id.
        mDataBinding.tvSearch.setOnClickListener(this);

        mDataBinding.llPicture.setOnClickListener(this);
        mDataBinding.llVideos.setOnClickListener(this);
        mDataBinding.llAudio.setOnClickListener(this);
        mDataBinding.llDocuments.setOnClickListener(this);
        mDataBinding.llApplications.setOnClickListener(this);
        mDataBinding.llContacts.setOnClickListener(this);
        mDataBinding.ivTransmissionHistory.setOnClickListener(this);
        mDataBinding.getRoot().findViewById(R.id.ivScanQr).setOnClickListener(this);
    }

    /**
     * The audio count and size shown on the audio entry, from MediaLoader results with missing
     * files removed.
     */
    private void getAudioData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audioBeans = MediaLoader.loadAudio();
                if (audioBeans != null) {
                    // Decrementing i after a removal makes the loop check again the element that
                    // shifted into slot i; with [missing, missing, present], both missing entries
                    // are removed instead of the second being skipped.
                    for (int i = 0; i < audioBeans.size(); i++) {
                        String path = audioBeans.get(i).getPath();
                        if (!FileUtil2.isFileExists(path)) {
                            audioBeans.remove(i);
                            i--;
                        }
                    }
                } else {
                    // A null result becomes an empty list so accept still runs and shows zero
                    // files.
                    audioBeans = new ArrayList<>();
                }
                emitter.onNext(audioBeans);
            }

            @Override
            public void accept(List<AudioBean> list) {
                long totalSize = 0;
                for (AudioBean audioBean : list) {
                    totalSize += audioBean.getSize();
                }
                // formatFileSize gives a readable, locale-aware string such as "12 MB" from the
                // summed byte counts.
                String formatSize = Formatter.formatFileSize(mContext, totalSize);
                mDataBinding.tvAudioInfo.setText(getString(R.string.a_file_2, list.size(), formatSize));
            }
        });
    }

    private void getDocumentsData() {
        // These MIME types cover plain text, PDF and the older and newer Word, Excel and
        // PowerPoint formats; only files of these types are counted.
        List<String> types = new ArrayList<>();
        types.add("text/plain");
        types.add("application/pdf");
        types.add("application/msword");
        types.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        types.add("application/vnd.ms-excel");
        types.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        types.add("application/vnd.ms-powerpoint");
        types.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> docs = MediaLoader.loadDoc(types);

                // Entries whose path no longer exists on disk are removed, using the same index
                // step-back as the audio loader.
                for (int i = 0; i < docs.size(); i++) {
                    String path = docs.get(i).getPath();
                    if (!FileUtil2.isFileExists(path)) {
                        docs.remove(i);
                        i--;
                    }
                }
                emitter.onNext(docs);
            }

            @Override
            public void accept(List<MediaInfo> list) {
                long totalSize = 0;
                for (MediaInfo bean : list) {
                    totalSize += bean.getSize();
                }
                String formatSize = Formatter.formatFileSize(mContext, totalSize);
                mDataBinding.tvDocumentsInfo.setText(getString(R.string.a_file_2, list.size(), formatSize));
            }
        });
    }

    /**
     * The contact count for the contacts entry; unlike the media loaders, the filtering happens in
     * accept rather than in doBackground.
     */
    private void getMailListData() {
        RxUtil.create(new RxUtil.Callback<List<ContactInfo>>() {

            @Override
            public void doBackground(ObservableEmitter<List<ContactInfo>> e) {
                List<ContactInfo> list = ContactUtil.getAllContact();
                e.onNext(list);
            }

            @Override
            public void accept(List<ContactInfo> list) {
                // A null contact list leaves the contacts text as it was.
                if (list == null) return;
                for (int i = 0; i < list.size(); i++) {
                    // Contacts missing either a name or a phone are dropped, which also keeps the
                    // length sums below free of null names and phones.
                    if (TextUtils.isEmpty(list.get(i).getName()) || TextUtils.isEmpty(list.get(i).getPhone())) {
                        list.remove(i);
                        i--;
                    }
                }
                long totalSize = 0;
                for (ContactInfo bean : list) {
                    // The "size" is the total number of characters in names and phones, not bytes
                    // on disk; name "Ann" plus phone "5551234" adds 3 + 7 = 10, shown as about 10
                    // bytes.
                    totalSize += bean.getPhone().length() + bean.getName().length();
                }
                String formatSize = Formatter.formatFileSize(mContext, totalSize);
                mDataBinding.tvContactsInfo.setText(getString(R.string.a_file_2, list.size(), formatSize));
            }
        });
    }

    /**
     * The count and size of installed apps that lack FLAG_SYSTEM, for the applications entry.
     */
    public void getTotalAppSize() {
        RxUtil.create(new RxUtil.Callback<List<ApplicationInfo>>() {

            @Override
            public void doBackground(ObservableEmitter<List<ApplicationInfo>> e) {
                //1.获取包的管理者
                PackageManager pm = mContext.getPackageManager();
                //2.获取所有已安装的应用程序
                List<ApplicationInfo> installedPackages = new ArrayList<>();
                try {
                    // The flag value 0 asks for no extra metadata; if the query throws, the apps
                    // collected so far, possibly none, are still emitted.
                    List<ApplicationInfo> installedApplications = pm.getInstalledApplications(0);
                    //3.获取所有的第三方应用程序
                    for (ApplicationInfo info : installedApplications) {
                        //过滤掉系统应用
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            installedPackages.add(info);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.onNext(installedPackages);
            }

            @Override
            public void accept(List<ApplicationInfo> installedApplications) {
                // Only the file at each app's sourceDir is counted; File.length returns 0 for a
                // path that does not exist, so such apps add nothing.
                long totalAppSize = 0;
                for (ApplicationInfo info : installedApplications) {
                    try {
                        //文件所在路径信息
                        String sourceDir = info.sourceDir;
                        //获取指定路径的文件大小
                        totalAppSize += new File(sourceDir).length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String allSizeStr = FileSizeFormat.formatSize(totalAppSize, 2);
                mDataBinding.tvAppInfo.setText(getString(R.string.a_file_2, installedApplications.size(), allSizeStr));
            }
        });
    }

    private void getPicData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> e) {
                // Photos come from MediaQuery and are then pruned of missing files in the same way
                // as audio and documents.
                List<SelectMediaEntity> list = MediaQuery.loadMedia(mContext, SelectMediaManager.MediaType.PHOTO);

                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i).getPath();
                    if (!FileUtil2.isFileExists(path)) {
                        list.remove(i);
                        i--;
                    }
                }
                e.onNext(list);
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                long totalSize = 0;
                for (SelectMediaEntity bean : list) {
                    totalSize += bean.getSize();
                }
                String formatSize = Formatter.formatFileSize(mContext, totalSize);
                mDataBinding.tvPictureInfo.setText(getString(R.string.a_file_2, list.size(), formatSize));
            }
        });
    }

    /**
     * Total capacity as block count times block size in long, cast to int after dividing by 1 GiB,
     * so a 128,000,000,000-byte volume gives 119.
     */
    private int getTotalMemorySizeInGB() {
        long totalBlocks = mIntStatFs.getBlockCountLong();
        long blockSize = mIntStatFs.getBlockSizeLong();
        return (int) (totalBlocks * blockSize / (1024 * 1024 * 1024));
    }

    /**
     * Used space counts every block that is not available to apps, so blocks reserved by the
     * system are shown as used; the result is a formatted string, not a number.
     */
    public static String getUsedMemorySize(Context context, StatFs intStatFs) {
        long totalBlocks = intStatFs.getBlockCountLong();
        long blockSize = intStatFs.getBlockSizeLong();
        long availableBlocks = intStatFs.getAvailableBlocksLong();
        long usedMemorySize = (totalBlocks - availableBlocks) * blockSize;
        return Formatter.formatFileSize(context, usedMemorySize);
    }

    /**
     * The same used-space calculation as getUsedMemorySize, truncated to whole gigabytes for the
     * progress bar.
     */
    private int getUsedMemorySizeInGB() {
        long totalBlocks = mIntStatFs.getBlockCountLong();
        long availableBlocks = mIntStatFs.getAvailableBlocksLong();
        long blockSize = mIntStatFs.getBlockSizeLong();
        return (int) ((totalBlocks - availableBlocks) * blockSize / (1024 * 1024 * 1024));
    }

    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The same flow as getPicData, but for the video media type, filling the videos
                // entry.
                List<SelectMediaEntity> list = MediaQuery.loadMedia(mContext, SelectMediaManager.MediaType.VIDEO);
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i).getPath();
                    if (!FileUtil2.isFileExists(path)) {
                        list.remove(i);
                        i--;
                    }
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                long totalSize = 0;
                for (SelectMediaEntity bean : list) {
                    totalSize += bean.getSize();
                }
                String formatSize = Formatter.formatFileSize(mContext, totalSize);
                mDataBinding.tvVideosInfo.setText(getString(R.string.a_file_2, list.size(), formatSize));
            }
        });
    }

    /**
     * A chain of permission steps: media and contacts first, then managing all external storage,
     * then the installed-apps permission; the search screen opens only after all three succeed.
     */
    private void goSearch() {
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
                                // If the app list permission is already granted, the search screen
                                // opens without a dialog; otherwise a confirm dialog explains the
                                // request first.
                                if (XXPermissions.isGranted(mContext, "com.android.permission.GET_INSTALLED_APPS")) {
                                    startActivity(FileSearchTransferActivity.class);
                                } else {
                                    new XPopup.Builder(mContext)
                                        .asConfirm(getString(R.string.promp_text), getString(R.string.req_app_list_style_tips), new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                XXPermissions.with(mContext)
                                                    .permission("com.android.permission.GET_INSTALLED_APPS")
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                                            // If any requested permission is refused, the app's
                                                            // system settings page is opened instead and the
                                                            // search screen is not started.
                                                            if (!allGranted) {
                                                                AppUtils.launchAppDetailsSettings();
                                                                return;
                                                            }
                                                            startActivity(FileSearchTransferActivity.class);
                                                        }
                                                    });
                                            }
                                        })
                                        .show();
                                }
                            }
                        })
                        .request();
                }
            })
            .request();
    }

    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * Nothing is loaded here; onResume and onHiddenChanged refresh the counts each time the page
     * becomes visible.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        // A bundle is built only for pictures and videos, the two entries that share
        // MediumFragment and need a media type.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.ivTransmissionHistory:
                startActivity(TransmissionRecordActivity.class);
                break;
            case R.id.tvSearch:
                goSearch();
                break;
            case R.id.ivScanQr:
                startActivity(FileScanQrActivity.class);
                break;
            case R.id.llApplications:
                // Opening the app list follows the same permission check, dialog and settings
                // fallback as goSearch.
                if (XXPermissions.isGranted(mContext, "com.android.permission.GET_INSTALLED_APPS")) {
                    FileTransferActivity.goTo(mContext, AppFragment.class);
                } else {
                    new XPopup.Builder(mContext)
                        .asConfirm(getString(R.string.promp_text), getString(R.string.req_app_list_style_tips), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                XXPermissions.with(mContext)
                                    .permission("com.android.permission.GET_INSTALLED_APPS")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                AppUtils.launchAppDetailsSettings();
                                                return;
                                            }
                                            FileTransferActivity.goTo(mContext, AppFragment.class);
                                        }
                                    });
                            }
                        })
                        .show();
                }
                break;
            case R.id.llDocuments:
                FileTransferActivity.goTo(mContext, DocFragment.class);
                break;
            case R.id.llPicture:
                bundle = new Bundle();
                // MediumFragment receives the media type under the key "type", which tells it to
                // show photos here and videos below.
                bundle.putSerializable("type", SelectMediaManager.MediaType.PHOTO);
                FileTransferActivity.goTo(mContext, MediumFragment.class, bundle);
                break;
            case R.id.llVideos:
                bundle = new Bundle();
                bundle.putSerializable("type", SelectMediaManager.MediaType.VIDEO);
                FileTransferActivity.goTo(mContext, MediumFragment.class, bundle);
                break;
            case R.id.llAudio:
                FileTransferActivity.goTo(mContext, AudioFragment.class);
                break;
            case R.id.llContacts:
                FileTransferActivity.goTo(mContext, ContactsFragment.class);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_transmission;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the loaders run again so counts reflect files added or
        // removed while it was hidden; each category runs only with its own permission.
        if (!hidden) {
            getTotalAppSize();
            if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                getPicData();
                getVideoData();
            }
            if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
                getAudioData();
            }
            // Documents need the manage all files permission rather than a media permission,
            // because they are loaded through MIME type queries.
            if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
                getDocumentsData();
            }
            if (PermissionUtils.isGranted("android.permission.READ_CONTACTS")) {
                getMailListData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips loading on resume, and onHiddenChanged does it when the fragment
        // is shown, so the queries do not run while the page cannot be seen.
        if (isHidden()) {
            return;
        }
        // App sizes load without a permission check here, while the other categories below are
        // skipped if their permission is missing and keep their previous text.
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
        if (PermissionUtils.isGranted("android.permission.READ_CONTACTS")) {
            getMailListData();
        }
    }
}
