/*
 * Host contract for the network list: Wi-Fi access plus a callback for a chosen scan result.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.net.wifi.ScanResult;

public interface NetworkListListener extends WifiHost {
    void onNetworkSelected(ScanResult scanResult);
}
