/*
 * The path overload turns the file into a Uri through UriHelper and hands it to the Uri overload.
 * On Android 7 and later that is a FileProvider uri, which the installer can open only because of
 * the read grant added there.
 */
package intent;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

import util.UriHelper;

/**
 * Intents for installing an APK and for the system's app-details screen.
 */
public class ApkIntents {

    public static Intent getInstallIntent(String apkPath) {
        return getInstallIntent(UriHelper.getUri(new File(apkPath)));
    }

    public static Intent getInstallIntent(Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getDetailSettingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details screen is addressed by a package: uri, so the name "a.b" gives
        // "package:a.b".
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
