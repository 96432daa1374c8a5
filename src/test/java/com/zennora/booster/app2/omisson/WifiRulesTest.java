/*
 * Checks the pure rules behind the network list, the detail screen and the chart: dBm to percent,
 * frequency to channel, and capability string to security type. It also checks how WifiScanHistory
 * turns scan rounds into chart points. History entries are keyed "SSID@BSSID", and each sample is
 * a value at a round index. Closed rounds add a zero for networks missing from them. An open round
 * fills nothing until it is closed through incrementScanCount and updateNetwork.
 */
package com.zennora.booster.app2.omisson;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;
import com.zennora.booster.app2.omisson.analyzer.WifiNetwork;
import com.zennora.booster.app2.omisson.analyzer.WifiScanHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import static com.zennora.booster.app2.omisson.TestDevice.network;
import static com.zennora.booster.app2.omisson.analyzer.WifiUtils.getChannelNumber;
import static com.zennora.booster.app2.omisson.analyzer.WifiUtils.getSecurityType;
import static com.zennora.booster.app2.omisson.analyzer.WifiUtils.getSignalPercent;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The rules of WifiUtils and WifiScanHistory that the list, the detail screen and the chart rest on. */
@RunWith(RobolectricTestRunner.class)
public class WifiRulesTest {
    /**
     * Three networks on one frequency: one below the -100 floor, one above the -40 ceiling and one
     * at the -70 midpoint.
     */
    private final ScanResult weak = network("Weak", "aa:aa:aa:aa:aa:aa", "[ESS]", 2412, -120);
    private final ScanResult strong = network("Strong", "bb:bb:bb:bb:bb:bb", "[ESS]", 2412, -20);
    private final ScanResult middle = network("Middle", "cc:cc:cc:cc:cc:cc", "[ESS]", 2412, -70);

    @Test
    public void signalPercentIsLinearFromMinus100ToMinus40AndClamped() {
        // Percent is (level + 100) * 100 / 60, clamped to 0..100. For -70 that is 30 * 100 / 60 =
        // 50, and -120 and -20 clamp to 0 and 100.
        assertEquals(0, getSignalPercent(-100));
        assertEquals(50, getSignalPercent(-70));
        assertEquals(100, getSignalPercent(-40));
        assertEquals(100, getSignalPercent(-20));
        assertEquals(0, getSignalPercent(-120));
    }

    @Test
    public void channelsAreKnownForExactFrequenciesOnly() {
        // Only exact channel centres map. 2484 is channel 14 and lies off the 5 MHz step of
        // channels 1 to 13, while 2413 is 1 MHz off channel 1 and gives 0.
        assertEquals(1, getChannelNumber(2412));
        assertEquals(14, getChannelNumber(2484));
        assertEquals(36, getChannelNumber(5180));
        assertEquals(165, getChannelNumber(5825));
        assertEquals(0, getChannelNumber(2413));
    }

    @Test
    public void theStrongestSecurityCodeNamesTheType() {
        // When several codes appear, the strongest wins: EAP beats PSK, and WPA beats WEP. A null
        // string counts as Open.
        assertEquals("Enterprise(802.1x)", getSecurityType("[WPA2-PSK-CCMP][WPA2-EAP-CCMP]"));
        assertEquals("WPA/WPA2 PSK", getSecurityType("[WEP][WPA-PSK-TKIP]"));
        assertEquals("WEP", getSecurityType("[WEP][ESS]"));
        assertEquals("Open", getSecurityType("[ESS]"));
        assertEquals("Open", getSecurityType(null));
    }

    @Test
    public void closedRoundsSampleEachNetworkClampedAndFillAbsentOnesWithZero() {
        WifiScanHistory history = new WifiScanHistory();
        history.addScanResults(asList(weak, strong, middle), true);
        history.addScanResults(asList(middle), true);
        assertEquals(2, history.getHistory().size());
        assertEquals("0@0 0@1", samples(history, weak));
        assertEquals("60@0 0@1", samples(history, strong));
        assertEquals("30@0 30@1", samples(history, middle));
    }

    @Test
    public void anOpenRoundKeepsItsIndexAndFillsNoZeroUntilTheChartClosesIt() {
        WifiScanHistory history = new WifiScanHistory();
        history.addScanResults(asList(strong, middle), false);
        history.addScanResults(asList(middle), false);
        // The second add in the same open round added no second point, so each network still has
        // one sample at index 0.
        assertEquals("60@0", samples(history, strong));
        assertEquals("30@0", samples(history, middle));
        // Moves to round 1. Strong then gets its 0 at index 1 only once updateNetwork runs over
        // every entry.
        history.incrementScanCount();
        history.addScanResults(asList(middle), false);
        for (Map.Entry<String, WifiNetwork> entry : history.getEntries()) {
            history.updateNetwork(entry);
        }
        assertEquals("60@0 0@1", samples(history, strong));
        assertEquals("30@0 30@1", samples(history, middle));
    }

    private static String samples(WifiScanHistory history, ScanResult network) {
        ArrayList<String> out = new ArrayList<>();
        for (Map.Entry<String, WifiNetwork> entry : history.getEntries()) {
            // Entries are matched by the same "SSID@BSSID" key the history uses.
            if (entry.getKey().equals(network.SSID + "@" + network.BSSID)) {
                for (Entry sample : entry.getValue().samples) {
                    // The cast truncates the float value, and the x index is the round number.
                    out.add((int) sample.getVal() + "@" + sample.getXIndex());
                }
            }
        }
        return String.join(" ", out);
    }
}
