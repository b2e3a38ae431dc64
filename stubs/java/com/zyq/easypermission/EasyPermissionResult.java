/*
 * Replacement for EasyPermission's result callback (com.zyq.easypermission), which no package registry
 * serves. The app overrides these and calls super, so none is abstract.
 */
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    /** Every requested permission is granted. */
    public void onPermissionsAccess(int requestCode) {
    }

    /** Some permissions were denied. */
    public void onPermissionsDismiss(int requestCode, List<String> perms) {
    }

    /**
     * Some permissions were denied with "don't ask again". Return true when handled here;
     * false passes the denial on to onPermissionsDismiss.
     */
    public boolean onDismissAsk(int requestCode, List<String> perms) {
        return false;
    }
}
