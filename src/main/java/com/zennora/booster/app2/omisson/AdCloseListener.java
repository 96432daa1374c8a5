/*
 * Opens the Wi-Fi detail screen for the chosen network once the interstitial ad is dismissed,
 * after asking the ad controller to attach its close listener again.
 */
package com.zennora.booster.app2.omisson;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final MainActivity mainActivity;
    final ScanResult scanResult;

    AdCloseListener(MainActivity mainActivity, ScanResult scanResult) {
        this.mainActivity = mainActivity;
        this.scanResult = scanResult;
    }

    @Override
    public void onAdClosed() {
        mainActivity.adManager.attachCloseListener();
        mainActivity.launchWifiDetail(scanResult);
    }

}
