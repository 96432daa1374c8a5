/*
 * Handles toolbar navigation clicks by forwarding each click to the activity's onBackPressed, so
 * the toolbar arrow acts like the system back button.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Handles back click on toolbar.
 */
final class BackClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    BackClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
