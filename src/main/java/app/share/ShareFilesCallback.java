/*
 * Shares several files at once. The background step maps each path to a File, skips missing ones
 * and converts the rest to content Uris. accept then attaches those Uris to the given intent and
 * opens a chooser, and launches nothing when no file existed.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import util.FileUtil2;
import util.UriHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public class ShareFilesCallback implements RxUtil.Callback<List<Uri>> {
    public final List<String> files;
    public final Intent intent;
    public final Context context;

    public ShareFilesCallback(List<String> files, Intent intent, Context context) {
        this.files = files;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void doBackground(ObservableEmitter<List<Uri>> e) {
        // An ArrayList is built here because accept casts the emitted list to ArrayList for
        // putParcelableArrayListExtra.
        List<Uri> imagesUris = new ArrayList<>();
        for (String file : files) {
            File tempFile = FileUtil2.getFile(file);
            if (tempFile != null && tempFile.exists()) {
                imagesUris.add(UriHelper.getUri(tempFile));
            }
        }
        e.onNext(imagesUris);
    }

    @Override
    public void accept(List<Uri> list) {
        // An empty list means no path resolved to an existing file, so no chooser is shown.
        if (!list.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) list);
            context.startActivity(Intent.createChooser(intent, "Share to"));
        }
    }
}
