/*
 * Implemented by the activity hosting BoosterFragment, which uses it for Wi-Fi access, receiver
 * registration, connection checks and a fallback context.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {
    WifiManager getWifiManager();
    void registerWifiReceiver(BroadcastReceiver receiver, IntentFilter filter);
    void unregisterWifiReceiver(BroadcastReceiver receiver);
    void checkConnection();
    Context getHostContext();
}
