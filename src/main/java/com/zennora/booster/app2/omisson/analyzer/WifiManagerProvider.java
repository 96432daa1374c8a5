/*
 * Gives WifiWarningView a WifiManager without it holding one directly.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.net.wifi.WifiManager;

public interface WifiManagerProvider {

	WifiManager getWifiManager();

}
