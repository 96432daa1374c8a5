package com.zennora.booster.app2.omisson.analyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles scan-completed broadcasts for a WifiScanner and keeps the scan loop going. While the
 * WifiManager is set, each broadcast delivers results to the listener and posts ScanRunnable after
 * the interval.
 */
class ScanResultReceiver extends BroadcastReceiver {
    final WifiScanner owner;

    ScanResultReceiver(WifiScanner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner.wifiManager != null) {
            List<ScanResult> results = owner.wifiManager.getScanResults();
            // A null list is replaced by an empty one, so the listener never receives null.
            if (results == null) {
                results = new ArrayList<>();
            }
            owner.listener.onScanResults(results);

            // reschedule a new scan
            owner.handler.postDelayed(owner.scanRunnable, owner.intervalMs);
        }
    }
}
