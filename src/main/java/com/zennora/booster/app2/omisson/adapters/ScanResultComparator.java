/*
 * Orders scan results for NetworkAdapter by descending signal level. The level comes from the
 * adapter's signalLevels map under an SSID@BSSID-frequency key. A result with no entry first
 * stores its own level, so a network keeps the level from the first time it is compared.
 */
package com.zennora.booster.app2.omisson.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class ScanResultComparator implements Comparator {
    final NetworkAdapter adapter;

    ScanResultComparator(NetworkAdapter networkAdapter) {
        this.adapter = networkAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByLevel((ScanResult) o1, (ScanResult) o2);
    }


    public int compareByLevel(ScanResult r1, ScanResult r2) {
        // Multiplying by -1 reverses the natural order, so -50 dBm sorts before -80 dBm.
        return Integer.valueOf(getSortLevel(r1)).compareTo(getSortLevel(r2)) * -1;
    }

    private int getSortLevel(ScanResult scanResult) {
        String key = buildKey(scanResult);
        Integer storedLevel = this.adapter.signalLevels.get(key);

        if (storedLevel == null) {
            this.adapter.signalLevels.put(key, scanResult.level);
            storedLevel = scanResult.level;
        }

        return storedLevel;
    }

    private String buildKey(ScanResult scanResult) {
        // The frequency is part of the key, so one access point seen on 2437 and 5180 MHz gets two
        // separate entries.
        return String.format("%s@%s-%d", scanResult.SSID, scanResult.BSSID, scanResult.frequency);
    }

}
