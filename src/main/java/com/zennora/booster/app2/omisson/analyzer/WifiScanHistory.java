/*
 * Turns successive scan result lists into per-network signal series for charting. Networks are
 * keyed by SSID and BSSID, and scanCount serves as the x index of each sample.
 * WifiNetwork.isUpToDate compares against scanCount so one scan never adds two samples to a
 * network.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.net.wifi.ScanResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores previous scan results into memory, tracking individual Wi-Fi networks over time.
 * This class is not thread-safe!
 */
public class WifiScanHistory {
    private final HashMap<String, WifiNetwork> networks = new HashMap<>();
    private ArrayList<String> history = new ArrayList<>();
    int scanCount = 0;

    public Set<Map.Entry<String, WifiNetwork>> getEntries() {
        return networks.entrySet();
    }

    public int getNetworkCount() {
        return networks.size();
    }

    public ArrayList<String> getHistory() {
        return history;
    }

    public void addScanResults(List<ScanResult> results, boolean incrementScanCount) {
        for (ScanResult info : results) {
            // Maps dBm to the range 0 to 60 by adding 100. For example, -70 gives 30, -30 gives
            // 70, which is capped at 60, and -110 gives 0.
            int level = ViewUtils.clamp(info.level + 100, 0, 60);

            //newest scan
            WifiNetwork network = networks.get(String.format("%s@%s", info.SSID, info.BSSID));

            if (network == null) {
                network = new WifiNetwork(this, info.SSID, level, scanCount);
                networks.put(String.format("%s@%s", info.SSID, info.BSSID), network);
            } else if (!network.isUpToDate()) {
                network.addSample(level, scanCount);
            }
        }

        // A timestamp is recorded on every call, even when the scan count is not incremented.
        history.add(currentTimestamp());
        if (incrementScanCount) {
            // Before the count advances, every network missing from this scan gets a 0 sample at
            // the current index, so each series keeps one point per counted scan from its first
            // sighting on.
            updateAllNetworks();
            incrementScanCount();
        }
    }

    public void incrementScanCount() {
        scanCount++;
    }

    private void updateAllNetworks() {
        for (Map.Entry<String, WifiNetwork> entry : networks.entrySet()) {
            updateNetwork(entry);
        }
    }

    public void updateNetwork(Map.Entry<String, WifiNetwork> en) {
        if (!en.getValue().isUpToDate()) {
            en.getValue().addSample(0f, scanCount);
        }
    }

    private String currentTimestamp() {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(now);
    }
}
