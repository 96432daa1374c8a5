/*
 * Supplies the analyzer with a WifiManager taken from the chart fragment's host.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.net.wifi.WifiManager;

import com.zennora.booster.app2.omisson.analyzer.WifiManagerProvider;

class ChartWifiProvider implements WifiManagerProvider {
    final ChartFragment fragment;

    ChartWifiProvider(final ChartFragment chartFragment) {
        this.fragment = chartFragment;
    }

    @Override
    public WifiManager getWifiManager() {
        // The host is read on every call rather than cached, so it must be set whenever this runs.
        return this.fragment.host.getWifiManager();
    }
}
