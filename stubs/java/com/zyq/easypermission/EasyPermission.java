/*
 * Replacement for EasyPermission (com.zyq.easypermission), which no package registry serves: checks and
 * requests runtime permissions through the framework and hands the answer to an EasyPermissionResult
 * (through EasyPermissionHelper). Only the members the app calls; written from its call sites.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermission {
    /** Request code of the app settings screen opened by openAppDetails. */
    public static final int APP_SETTINGS_RC = 2048;

    int requestCode;
    Activity context;
    String[] perms = new String[0];
    EasyPermissionResult result;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mContext(Activity context) {
        this.context = context;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** True when every given permission is granted (so true when none is given). */
    public boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports access at once when everything is granted; otherwise asks the system and leaves the
     * request pending until the activity passes the answer to EasyPermissionHelper.
     */
    public void requestPermission() {
        if (hasPermission(context, perms)) {
            result.onPermissionsAccess(requestCode);
            return;
        }
        EasyPermissionHelper.getInstance().pending = this;
        ActivityCompat.requestPermissions(context, perms, requestCode);
    }

    /** Opens this app's page in the system settings; the answer comes back under APP_SETTINGS_RC. */
    public void openAppDetails(Activity activity, String... message) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, APP_SETTINGS_RC);
    }
}
