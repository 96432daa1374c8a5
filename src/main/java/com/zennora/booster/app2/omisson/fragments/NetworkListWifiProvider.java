/*
 * Gives the analyzer a WifiManager by asking the network list fragment's host on each call, so no
 * manager reference is held here.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.net.wifi.WifiManager;

import com.zennora.booster.app2.omisson.analyzer.WifiManagerProvider;

class NetworkListWifiProvider implements WifiManagerProvider {
    final NetworkListFragment fragment;

    NetworkListWifiProvider(final NetworkListFragment networkListFragment) {
        this.fragment = networkListFragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return this.fragment.host.getWifiManager();
    }
}
