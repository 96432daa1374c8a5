package com.zennora.booster.app2.omisson.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the connection on NETWORK_STATE_CHANGED. A connection that is back ends a running
 * boost as a success.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final BoosterFragment fragment;

    WifiStateReceiver(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast refreshes the view, but only a true result from refreshConnection ends
        // the boost as a success.
        if (fragment.refreshConnection()) {
            fragment.finishBoost(true);
        }
    }
}
