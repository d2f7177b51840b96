/*
 * Fills a transfer record row from a TransferRecord: display name, date, file name, and an icon
 * chosen by file type. setVariable and invalidateAll set dirty bits and request a rebind.
 * executeBindings snapshots and clears those bits, picks the icon and the visibility of the two
 * icon views, then writes every view. Choosing an APK icon reads the archive from disk through the
 * package manager, and that work runs inside executeBindings.
 */
package flc.ast.databinding;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blankj.utilcode.util.Utils;

import app.files.FileItem;
import app.files.TransferRecord;

import app.share.ImageBindings;

import stark.common.basic.constant.FileType;
import stark.common.basic.utils.MimeUtils;

import util.FileUtil2;

import xhwl.andr.zhkeo.R;

public class ItemFileTransmissionRecordBindingImpl extends ItemFileTransmissionRecordBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final View coverView;
    @NonNull
    public final ImageView ivFileIcon;
    @NonNull
    public final ImageView ivApkIcon;
    @NonNull
    public final TextView tvDisplayName;

    static {
        sViewsWithIds.put(R.id.imageView2, 8);
    }

    public ItemFileTransmissionRecordBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Nine slots, 0 to 8; slot 8 comes from sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private ItemFileTransmissionRecordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order for the base constructor: 7 container, 8 image layout, 5 date text, 4 file
        // name text.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[7], (FrameLayout) bindings[8], (TextView) bindings[5], (TextView) bindings[4]);
        // The -1 is replaced by invalidateAll at the end of the constructor, which leaves bit 2
        // set for the first bind.
        this.dirtyFlags = -1;
        this.flContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.coverView = (View) bindings[1];
        this.coverView.setTag(null);
        this.ivFileIcon = (ImageView) bindings[2];
        this.ivFileIcon.setTag(null);
        this.ivApkIcon = (ImageView) bindings[3];
        this.ivApkIcon.setTag(null);
        this.tvDisplayName = (TextView) bindings[6];
        this.tvDisplayName.setTag(null);
        this.tvDate.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind; bit 1 marks a new record.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is bound; any other id returns false with no change.
        if (2 != variableId) {
            return false;
        }
        this.fileTransmissionItem = (TransferRecord) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        String dateText;
        String name;
        Object icon;
        int apkIconVisibility;
        int fileIconVisibility;
        String displayName;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The record is read through its FileItem type, and every field used below comes from
        // FileItem.
        FileItem fileItem = this.fileTransmissionItem;
        long changedBits = dirty & 3;
        if (changedBits != 0) {
            boolean isApk;
            FileType fileType;
            // A null record gives null texts, a null icon and a null type. A null type counts as
            // not APK, so the file icon views stay visible.
            if (fileItem != null) {
                fileType = fileItem.fileType;
                displayName = fileItem.getDisplayName();
                dateText = fileItem.getDateText();
                name = fileItem.name;
                String path = fileItem.path;
                // Images and videos keep the path itself as the icon value; the APK and other
                // branches below replace it.
                icon = path;
                // Media files show themselves, APKs their own icon, everything else a drawable by type
                switch (fileType) {
                    case IMAGE:
                    case VIDEO:
                        break;
                    case APK:
                        {
                            PackageManager packageManager = Utils.getApp().getPackageManager();
                            // Parses the archive at path; null means it could not be read as a
                            // package, and the icon falls through to null below.
                            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                            if (packageArchiveInfo != null) {
                                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                // loadIcon reads resources from the application's source
                                // directories, so both are pointed at the archive file.
                                applicationInfo.sourceDir = path;
                                applicationInfo.publicSourceDir = path;
                                try {
                                    icon = applicationInfo.loadIcon(packageManager);
                                    // The break skips the icon = null below, so only a failed
                                    // parse or an OutOfMemoryError during loading leaves the row
                                    // with no icon.
                                    break;
                                } catch (OutOfMemoryError error) {
                                    Log.e("ApkIconLoader", error.toString());
                                }
                            }
                            icon = null;
                            break;
                        }
                    case AUDIO:
                    case OTHER:
                        // Checks run in order: directory, then image, video and audio MIME type,
                        // then the suffixes .doc/.docx, .xls/.xlsx, .ppt/.pptx, .zip, .pdf and
                        // .txt, with aweizhwenj for anything else. Example: /x/report.xlsx, if not
                        // a directory or media type, misses .doc and .docx, matches .xlsx and gets
                        // axcl. Suffix tests use String.endsWith, so they are case sensitive.
                        icon = FileUtil2.isDir(path) ? R.drawable.awenjian
                                : MimeUtils.isImgMimeType(path) ? R.drawable.atup
                                : MimeUtils.isVideoMimeType(path) ? R.drawable.aship
                                : MimeUtils.isAudioMimeType(path) ? R.drawable.alxrbj_0
                                : !path.endsWith(".doc") && !path.endsWith(".docx")
                                ? !path.endsWith(".xls") && !path.endsWith(".xlsx")
                                ? !path.endsWith(".ppt") && !path.endsWith(".pptx")
                                ? path.endsWith(".zip") ? R.drawable.ayasuobao
                                : path.endsWith(".pdf") ? R.drawable.apdf
                                : path.endsWith(".txt") ? R.drawable.atxt : R.drawable.aweizhwenj : R.drawable.appt
                                : R.drawable.axcl : R.drawable.adoc;
                        break;
                    default:
                        icon = null;
                        break;
                }
            } else {
                icon = null;
                fileType = null;
                dateText = null;
                name = null;
                displayName = null;
            }
            // Bits 4 to 32 set here stay in the local dirty copy and do not change the write step,
            // which tests only bits 1 and 2.
            isApk = fileType == FileType.APK;
            if (changedBits != 0) {
                if (isApk) {
                    dirty |= 8;
                    changedBits = 32;
                } else {
                    dirty |= 4;
                    changedBits = 16;
                }
                dirty |= changedBits;
            }
            // APK rows show only ivApkIcon, and all other rows show coverView and ivFileIcon.
            apkIconVisibility = isApk ? View.VISIBLE : View.GONE;
            fileIconVisibility = isApk ? View.GONE : View.VISIBLE;
        } else {
            // Nothing is dirty, so these values are never written; the write step below is
            // skipped.
            apkIconVisibility = 0;
            displayName = null;
            fileIconVisibility = 0;
            icon = null;
            dateText = null;
            name = null;
        }
        // Both icon views get the same icon value and differ only in visibility. Example: an APK
        // with a readable archive puts its Drawable in ivApkIcon, which is shown, while coverView
        // and ivFileIcon are GONE. A .pdf file typed OTHER shows the apdf drawable in ivFileIcon
        // and hides ivApkIcon.
        if ((dirty & 3) != 0) {
            this.coverView.setVisibility(fileIconVisibility);
            ImageBindings.loadFileTransferImage(this.ivFileIcon, icon);
            this.ivFileIcon.setVisibility(fileIconVisibility);
            ImageBindings.loadFileTransferImage(this.ivApkIcon, icon);
            this.ivApkIcon.setVisibility(apkIconVisibility);
            TextViewBindingAdapter.setText(this.tvDisplayName, displayName);
            TextViewBindingAdapter.setText(this.tvDate, dateText);
            TextViewBindingAdapter.setText(this.tvFileName, name);
        }
    }
}
