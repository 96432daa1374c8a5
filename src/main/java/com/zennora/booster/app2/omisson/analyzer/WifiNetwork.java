package com.zennora.booster.app2.omisson.analyzer;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Represents a single network (one SSID on one BSSID) detected by WifiManager,
 * with its signal samples over time.
 */
public class WifiNetwork {
    final WifiScanHistory owner;

    public final String ssid;
    /**
     * Never empty under this class alone, since the constructor adds the first sample.
     */
    public final ArrayList<Entry> samples;

    public WifiNetwork(WifiScanHistory owner, String ssid, float value, int xIndex) {
        this.owner = owner;
        this.ssid = ssid;
        this.samples = new ArrayList<>();
        addSample(value, xIndex);
    }

    public void addSample(float value, int xIndex) {
        // y holds the signal value and x holds the scan count.
        samples.add(new Entry(value, xIndex));
    }

    /**
     * Retrieves the scan count of the latest sample of this network.
     */
    public int getLastXIndex() {
        return samples.get(samples.size() - 1).getXIndex();
    }

    /**
     * Checks whether this network has been already served - if addSample has been called since
     * the last time {@link WifiScanHistory#incrementScanCount()} was called.
     */
    public boolean isUpToDate() {
        // Compares against the owner's live scanCount, so every network turns stale as soon as the
        // count is incremented.
        return getLastXIndex() == owner.scanCount;
    }
}
