/*
 * Handles the boost dialog's negative button by ending the boost as a failure; finishBoost ignores
 * it if the boost already ended.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelButtonListener implements MaterialDialog.SingleButtonCallback {
    final BoosterFragment fragment;

    CancelButtonListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        fragment.finishBoost(false);
    }
}
