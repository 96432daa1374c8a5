/*
 * Finishes MainActivity when the rating dialog's negative button is pressed, so declining to rate
 * also leaves the main screen; the dialog and action arguments are ignored.
 */
package com.zennora.booster.app2.omisson;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishOnClickListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity mainActivity;

    FinishOnClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        mainActivity.finish();
    }
}
