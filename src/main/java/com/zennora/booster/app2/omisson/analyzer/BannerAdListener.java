/*
 * Listens to the banner view and reacts only to a successful load, switching the view to VISIBLE.
 * Other ad events keep AdListener's empty default behavior.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the banner visible once an ad has been loaded.
 */
class BannerAdListener extends AdListener {
    final AdController controller;
    final AdView adView;

    BannerAdListener(AdController controller, AdView adView) {
        this.controller = controller;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
