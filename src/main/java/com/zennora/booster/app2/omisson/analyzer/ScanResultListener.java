/*
 * ScanResultReceiver hands each list of scan results over through this callback.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultListener {
    void onScanResults(List<ScanResult> results);
}
