/*
 * Centered popup, stretched to screen width, that shows details of one path. It shows a type icon
 * and label chosen from the path, the path itself, its name, size and last-modified time and, for
 * folders, the number of entries. Everything is filled in once, in onCreate, from the public
 * filePath field.
 */
package flc.ast.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import flc.ast.databinding.DialogInfoStyleBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import util.FileUtil2;
import o.ScreenUtil;
import o.TimeUtil;

import stark.common.basic.utils.MimeUtils;

import xhwl.andr.zhkeo.R;

public class InfoPopup extends CenterPopupView {
    /**
     * Must be set before the popup is created, since onCreate reads it and the suffix checks call
     * methods on it.
     */
    public String filePath;

    public InfoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_info_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the implementation view has no binding, the popup stays unfilled.
        DialogInfoStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        if (binding == null) {
            return;
        }

        // category_arr is indexed 0 to 10 in the same order as the branches below: folder, image,
        // video, audio, doc, sheet, slides, zip, pdf, text, other.
        String[] categoryArr = getResources().getStringArray(R.array.category_arr);
        // The first match wins. A folder counts as a folder whatever its name, and the MIME checks
        // run before the suffix checks. The suffix checks are case-sensitive, so report.PDF falls
        // through to the last branch unless a MIME check matches it first.
        if (FileUtil2.isDirectory(filePath)) {
            binding.ivIcon.setImageResource(R.drawable.awenjian);
            binding.tvType.setText(categoryArr[0]);
        } else if (MimeUtils.isImgMimeType(filePath)) {
            binding.ivIcon.setImageResource(R.drawable.atup);
            binding.tvType.setText(categoryArr[1]);
        } else if (MimeUtils.isVideoMimeType(filePath)) {
            binding.ivIcon.setImageResource(R.drawable.aship);
            binding.tvType.setText(categoryArr[2]);
        } else if (MimeUtils.isAudioMimeType(filePath)) {
            binding.ivIcon.setImageResource(R.drawable.ayinp);
            binding.tvType.setText(categoryArr[3]);
        } else if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
            binding.ivIcon.setImageResource(R.drawable.adoc);
            binding.tvType.setText(categoryArr[4]);
        } else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
            binding.ivIcon.setImageResource(R.drawable.axcl);
            binding.tvType.setText(categoryArr[5]);
        } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
            binding.ivIcon.setImageResource(R.drawable.appt);
            binding.tvType.setText(categoryArr[6]);
        } else if (filePath.endsWith(".zip")) {
            binding.ivIcon.setImageResource(R.drawable.ayasuobao);
            binding.tvType.setText(categoryArr[7]);
        } else if (filePath.endsWith(".pdf")) {
            binding.ivIcon.setImageResource(R.drawable.apdf);
            binding.tvType.setText(categoryArr[8]);
        } else if (filePath.endsWith(".txt")) {
            binding.ivIcon.setImageResource(R.drawable.atxt);
            binding.tvType.setText(categoryArr[9]);
        } else {
            binding.ivIcon.setImageResource(R.drawable.aweizhwenj);
            binding.tvType.setText(categoryArr[10]);
        }

        binding.tvPath.setText(filePath);
        binding.tvName.setText(FileUtil2.getFileName(filePath));
        // The same size string fills both size views.
        binding.tvSize.setText(FileUtil2.getFileSize(filePath));
        binding.tvSizeDetail.setText(FileUtil2.getFileSize(filePath));
        long lastModified = FileUtil2.getLastModified(filePath);
        // per-thread cache of date formats, keyed by pattern
        Map<String, SimpleDateFormat> formatMap = TimeUtil.dateFormats.get();
        // Created and stored on first use of this pattern; later popups on the same thread reuse
        // it.
        SimpleDateFormat format = formatMap.get("yyyy/MM/dd HH:mm");
        if (format == null) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            formatMap.put("yyyy/MM/dd HH:mm", format);
        }
        binding.tvTime.setText(format.format(new Date(lastModified)));
        // Only folders get an entry count; for files tvCount keeps whatever the layout sets.
        if (FileUtil2.isDirectory(filePath)) {
            List<File> files = FileUtil2.listFiles(filePath);
            // Counts the entries that listFiles returns; an empty list shows zero with the same
            // suffix.
            if (!files.isEmpty()) {
                binding.tvCount.setText(files.size() + "文件");
            } else {
                binding.tvCount.setText("0" + "文件");
            }
        }
    }

    @Override
    public int getPopupWidth() {
        // Returning the full screen width makes the centered popup span edge to edge.
        return ScreenUtil.getScreenWidth();
    }

}
