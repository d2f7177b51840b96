package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.FileUtil2;
import util.UriHelper;

import java.io.File;

public class ShareHelper {

    public static void shareFile(Context context, String filePath) {
        File file = FileUtil2.getFile(filePath);
        // Returns silently rather than opening a chooser with nothing to send.
        if (file == null || !file.exists()) return;

        Uri uri = UriHelper.getUri(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = "*/*";
        String extension = FileUtil2.getExtension(file.getPath()).toLowerCase();
        switch (extension) {
            case "jpg":
            case "png":
            case "jpeg":
                mimeType = "image/*";
                break;

            case "mp4":
            case "avi":
            case "mkv":
                mimeType = "video/*";
                break;

            case "mp3":
            case "wav":
            case "aac":
                mimeType = "audio/*";
                break;

            case "pdf":
                mimeType = "application/pdf";
                break;

            // Both the old and new Word extensions share the older Word MIME type; the Excel pair
            // below follows the same pattern.
            case "doc":
            case "docx":
                mimeType = "application/msword";
                break;

            case "xls":
            case "xlsx":
                mimeType = "application/vnd.ms-excel";
                break;

            case "ppt":
                mimeType = "application/vnd.ms-powerpoint";
                break;

            case "txt":
                mimeType = "text/plain";
                break;

            default:
                break;
        }
        intent.setType(mimeType);
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }

}
