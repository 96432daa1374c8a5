package com.zennora.booster.app2.omisson.analyzer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

public class WifiScanner {
    /**
     * Set while a call to {@link #toggleScanning(AppCompatActivity)} is waiting for the location permission.
     */
    private boolean permissionPending = false;

    /**
     * Bound to the looper of the creating thread, so create the scanner on a thread that has one.
     */
    final Handler handler = new Handler();
    final Runnable scanRunnable = new ScanRunnable(this);

    /**
     * Receives SCAN_RESULTS_AVAILABLE_ACTION intents.
     */
    private final BroadcastReceiver receiver = new ScanResultReceiver(this);

    /**
     * Used for scanning networks.
     */
    WifiManager wifiManager = null;

    final ScanResultListener listener;

    final long intervalMs;

    /**
     * Creates a new scanner that starts the next scan the given time after results have been received.
     */
    public WifiScanner(long intervalMs, ScanResultListener listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Requests the location permission and starts scanning if it is granted.
     * A call while a permission request is pending only clears the pending state.
     * Scanning must be stopped using {@link #stopScanning(AppCompatActivity)} on Activity destroy.
     */
    public void toggleScanning(AppCompatActivity act) {
        if (wifiManager == null) {
            // get Wi-Fi manager
            wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
        }

        // If permission is already granted, scanning starts and the flag clears at once. Otherwise
        // it stays set until the next call.
        if (!permissionPending) {
            permissionPending = true;
            // request permissions
            if (PermissionHelper.requestLocationPermission(act)) {
                startScanning(act);
                permissionPending = false;
            }
        } else {
            permissionPending = false;
        }
    }


    /**
     * Registers the scan result receiver and starts a scan if Wi-Fi is enabled.
     */
    public void startScanning(AppCompatActivity act) {
        if (wifiManager == null) {
            // get Wi-Fi manager
            wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
        }

        // register receiver
        act.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // start scanning
        if (wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
    }

    /**
     * Stops scanning.
     */
    public void stopScanning(AppCompatActivity act) {
        // unregisterReceiver throws for a receiver that isn't registered. That failure is logged,
        // not rethrown.
        if (PermissionHelper.hasPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                act.unregisterReceiver(receiver);
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
        // Drops a pending rescan, so no scan starts after stopping.
        handler.removeCallbacks(scanRunnable);
    }

    /**
     * Drops the reference to the WifiManager.
     */
    public void releaseWifiManager() {
        // Until a manager is fetched again, ScanRunnable and ScanResultReceiver do nothing.
        wifiManager = null;
    }
}
