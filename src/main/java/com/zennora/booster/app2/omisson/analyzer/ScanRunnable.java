/*
 * Posted by ScanResultReceiver after each interval, this starts the next scan unless the scanner's
 * WifiManager has been released.
 */
package com.zennora.booster.app2.omisson.analyzer;

class ScanRunnable implements Runnable {
    final WifiScanner owner;

    ScanRunnable(WifiScanner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.wifiManager != null) {
            owner.wifiManager.startScan();
        }
    }
}
