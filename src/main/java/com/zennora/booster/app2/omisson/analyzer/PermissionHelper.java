/*
 * Checks and requests runtime permissions, optionally showing an explanation dialog first. The
 * request result is not returned from these methods; it arrives later in the activity's permission
 * callback under the given request code.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.zennora.booster.app2.omisson.R;

/**
 * Handles Android 6.0 permissions.
 */
public class PermissionHelper {
    public static boolean requestLocationPermission(Activity activity) {
        // Requests coarse location, and 137 is the request code the activity's result callback
        // will see.
        return ensurePermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, 137,
                R.string.dlg_permLocation_title, R.string.dlg_permLocation_text);
    }

    /**
     * Checks for device permission at runtime.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Before Android 6.0, permissions are granted at install time, so this is always true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it either shows the
     * rationale dialog, whose OK button requests the permission, or requests it directly, and then
     * returns false.
     */
    public static boolean ensurePermission(Activity activity, String permission, int requestCode, int dialogTitle, int dialogContent) {
        boolean hasPermission = hasPermission(activity, permission);
        if (!hasPermission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .title(dialogTitle)
                        .content(dialogContent)
                        .positiveText(R.string.dlg_ok)
                        .onPositive(new PermissionRequestCallback(activity, permission, requestCode))
                        .show();
            } else {
                requestPermission(activity, permission, requestCode);
            }
        }

        return hasPermission;
    }

    static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
