/*
 * Finishes MainActivity when the rating dialog is cancelled, for example by tapping outside it or
 * pressing back.
 */
package com.zennora.booster.app2.omisson;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    FinishOnCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.finish();
    }
}
