/*
 * Robolectric tests that drive NetworkAdapter and NetworkInfoAdapter directly, without an
 * activity, on the sample device installed before each test. The ordering test hands mutable lists
 * to setNetworks and then reads the order back from those same lists, because the adapter reorders
 * the list it is given. The row tests attach an adapter to a real RecyclerView built by list(), so
 * TestDevice.row can read the bound text of each position. net() builds scan results whose BSSID
 * follows from the SSID.
 */
package com.zennora.booster.app2.omisson;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zennora.booster.app2.omisson.adapters.NetworkAdapter;
import com.zennora.booster.app2.omisson.adapters.NetworkInfoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import static com.zennora.booster.app2.omisson.TestDevice.network;
import static com.zennora.booster.app2.omisson.TestDevice.row;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The sort order of the network list and the rows of the connection and detail lists. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDevice.sample().install();
    }

    @Test
    public void networksAreSortedStrongestFirstAndKeepTheirPlaceAcrossRescans() {
        NetworkAdapter adapter = new NetworkAdapter(app, null);
        // Levels -70, -40 and -55 ranked strongest first give B (-40), C (-55), A (-70), which is
        // the first expected string.
        List<ScanResult> scan = new ArrayList<>(asList(net("A", 2412, -70), net("B", 2412, -40), net("C", 2412, -55)));
        adapter.setNetworks(scan, null);
        assertEquals("B C A", ssids(scan));

        // The expected result shows the old ranking is not recomputed from the new levels. B has
        // dropped to -90 and still stays first, while the 2412 MHz A, now the strongest at -30,
        // ends last.
        List<ScanResult> rescan = new ArrayList<>(asList(net("A", 2412, -30), net("B", 2412, -90),
                net("C", 2412, -55), net("A", 5180, -50)));
        adapter.setNetworks(rescan, null);
        assertEquals("B A C A", ssids(rescan));
        // Both A entries share one SSID and one BSSID, so only the frequency shows which of them
        // took second place.
        assertEquals(5180, rescan.get(1).frequency);
    }

    @Test
    public void connectionRowsFormatTheAddressLowestByteFirstAndUpdateTheSignal() throws Exception {
        NetworkInfoAdapter adapter = new NetworkInfoAdapter();
        RecyclerView list = list(adapter);
        WifiInfo info = TestDevice.connection(net("A", 2412, -55), InetAddress.getByName("10.0.1.200"), 54);
        // Row 0 holds the signal and row 1 holds the address. The address must come out in normal
        // dotted order.
        adapter.setWifiInfo(app, info);
        assertEquals("Signal: -55 dBm", row(list, 0));
        assertEquals("IP address: 10.0.1.200", row(list, 1));
        // updateSignal only has to redraw the signal row. Row 0 is read again through the same
        // list.
        adapter.updateSignal(-61);
        assertEquals("Signal: -61 dBm", row(list, 0));
    }

    @Test
    public void networkRowsLeaveOutAnUnknownVendorAndChannel() {
        // The BSSID 66:77:88:99:aa:bb gives no vendor row. At 5000 MHz the adapter shows no
        // channel row, so exactly four rows remain; the count is checked before the texts.
        RecyclerView list = list(new NetworkInfoAdapter(app, network("X", "66:77:88:99:aa:bb", "[ESS]", 5000, -50)));
        // "[ESS]" with no security flag is labelled Open. A frequency of 5000 MHz is printed as
        // GHz with three decimals.
        String[] expected = {"MAC address: 66:77:88:99:aa:bb", "Security: Open", "Capabilities: [ESS]", "Frequency: 5.000 GHz"};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row(list, i));
        }
    }

    /**
     * The layout manager is required, because without one the RecyclerView lays out and binds no
     * rows for row() to read.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The BSSID is the lowercased SSID followed by a fixed suffix, so "A" gives a0:00:00:00:00:00
     * on every frequency.
     */
    private static ScanResult net(String ssid, int frequency, int level) {
        return network(ssid, ssid.toLowerCase() + "0:00:00:00:00:00", "[ESS]", frequency, level);
    }

    /**
     * Joins the SSIDs in list order with single spaces, for example "B C A", so that a whole
     * ordering can be compared in one assertion.
     */
    private static String ssids(List<ScanResult> results) {
        StringBuilder out = new StringBuilder();
        for (ScanResult result : results) {
            out.append(out.length() == 0 ? "" : " ").append(result.SSID);
        }
        return out.toString();
    }
}
