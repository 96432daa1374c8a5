/*
 * Handles the positive button of the rating dialog: it resets the stored rate-dialog state through
 * AppPrefs and then calls AppInfoHelper.rateApp. Unlike the negative button, it leaves
 * MainActivity running.
 */
package com.zennora.booster.app2.omisson;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zennora.booster.app2.omisson.analyzer.AppInfoHelper;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;

class RatingPositiveListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity mainActivity;

    RatingPositiveListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        AppPrefs.resetRateDialog(mainActivity);
        AppInfoHelper.rateApp(mainActivity);
    }
}
