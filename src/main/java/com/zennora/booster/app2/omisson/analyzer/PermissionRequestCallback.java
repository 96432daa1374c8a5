/*
 * Handles the positive button of the rationale dialog in PermissionHelper.ensurePermission. It
 * holds the activity, permission and request code so the click makes the same system permission
 * request that would have been made without the dialog.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Requests the permission when the "OK" button is clicked.
 */
final class PermissionRequestCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;
    final String permission;
    final int requestCode;

    PermissionRequestCallback(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        PermissionHelper.requestPermission(activity, permission, requestCode);
    }
}
