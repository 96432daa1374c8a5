package com.zennora.booster.app2.omisson.analyzer;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the interstitial ad when the ad has been closed.
 */
class InterstitialCloseListener extends AdListener {
    final AdController controller;

    InterstitialCloseListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClosed() {
        // Starts loading the next ad at once so one can be ready for the next show.
        controller.reloadAd();
    }
}
