/*
 * Host contract for the chart screen: Wi-Fi access plus stored scan history.
 */
package com.zennora.booster.app2.omisson.fragments;

import com.zennora.booster.app2.omisson.analyzer.WifiScanHistory;

public interface ChartHost extends WifiHost {
    WifiScanHistory getScanHistory();
}
