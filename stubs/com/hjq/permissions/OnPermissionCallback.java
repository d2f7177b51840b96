// Stand-in for XXPermissions' callback (not served): told which of the asked permissions Android holds after a request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** Called when at least one permission is held; allGranted is true when all of them are. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);
}
