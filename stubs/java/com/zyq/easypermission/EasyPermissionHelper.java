/*
 * Replacement for EasyPermission's helper (com.zyq.easypermission), which no package registry serves:
 * completes the pending EasyPermission request with the system's answer.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    /** The request waiting for the system's answer, set by EasyPermission.requestPermission. */
    EasyPermission pending;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Routes the answer to the pending request with this code: all granted -> onPermissionsAccess;
     * otherwise onDismissAsk with the "don't ask again" denials (if any), and onPermissionsDismiss with
     * every denial unless onDismissAsk returned true. Answers to other codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending;
        if (request == null || request.requestCode != requestCode) {
            return;
        }
        pending = null;
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAsk.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            request.result.onPermissionsAccess(requestCode);
        } else if (neverAsk.isEmpty() || !request.result.onDismissAsk(requestCode, neverAsk)) {
            request.result.onPermissionsDismiss(requestCode, denied);
        }
    }
}
