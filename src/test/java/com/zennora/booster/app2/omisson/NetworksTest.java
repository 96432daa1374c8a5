/*
 * Tests the Networks tab, page 1 of MainActivity, on the sample device. It checks the order and
 * content of the rows and the warning shown when no networks are found, when Wi-Fi is off or when
 * location is denied. It also checks vendor names fetched over HTTP and stored in preferences, and
 * the interstitial shown on some taps before WifiDetailActivity opens. startOnNetworks selects the
 * tab and waits 800 ms, and bind and text read a bound row.
 */
package com.zennora.booster.app2.omisson;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.zennora.booster.app2.omisson.TestDevice.adsShown;
import static com.zennora.booster.app2.omisson.TestDevice.bind;
import static com.zennora.booster.app2.omisson.TestDevice.run;
import static com.zennora.booster.app2.omisson.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    @Before
    public void setUp() throws Exception {
        TestDevice.sample().install();
    }

    @Test
    public void listsNetworksStrongestFirstWithTheConnectedMarkAndAHintOnce() {
        MainActivity activity = startOnNetworks();
        RecyclerView list = list(activity);
        // A title is the SSID, two spaces and the security label in brackets. Only the connected
        // HomeNet row shows the connected mark.
        String[] titles = {"HomeNet  [WPA/WPA2 PSK]", "CoffeeShop  [Open]", "Attic  [Enterprise(802.1x)]"};
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            View row = bind(list, i);
            assertEquals(titles[i], text(row, R.id.title));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.img_connected).getVisibility());
        }
        View home = bind(list, 0);
        // text1 holds the BSSID and text3 holds the frequency. 2437 MHz is labelled channel 6,
        // while the 5000 MHz Attic row has no channel.
        assertEquals("00:1a:2b:3c:4d:5e", text(home, R.id.text1));
        assertEquals("2.437 GHz, channel 6", text(home, R.id.text3));
        assertEquals("86", text(home, R.id.wifi_strength));
        assertEquals(86, ((DonutProgress) home.findViewById(R.id.donut_progress)).getProgress());
        assertEquals("5.000 GHz", text(bind(list, 2), R.id.text3));

        assertTrue(hasText(activity.getWindow().getDecorView(), "Tap a network to see its details"));
        // The "Tap a network" hint is shown once and is gone after five seconds.
        run(5000);
        assertFalse(hasText(activity.getWindow().getDecorView(), "Tap a network to see its details"));
    }

    @Test
    public void warnsWhenThereAreNoNetworks() {
        shadowOf(TestDevice.wifiManager()).setScanResults(new ArrayList<ScanResult>());
        MainActivity activity = startOnNetworks();
        // An empty scan only reaches the list through the scan-results broadcast. The list and the
        // warning button are hidden, leaving only the text.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        run(100);
        View page = TestDevice.page(activity, 1);
        assertEquals("No networks found", text(page, R.id.wifiWarning_text));
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.wifiWarning_button).getVisibility());
    }

    @Test
    public void warnsWhenWifiIsOffAndItsButtonTurnsItOn() {
        TestDevice.wifiManager().setWifiEnabled(false);
        View page = TestDevice.page(startOnNetworks(), 1);
        assertEquals("Wi-Fi is turned off", text(page, R.id.wifiWarning_text));
        assertEquals("Enable Wi-Fi", text(page, R.id.wifiWarning_button));
        // The button enables Wi-Fi and changes its own label while waiting for Wi-Fi to come up.
        page.findViewById(R.id.wifiWarning_button).performClick();
        assertTrue(TestDevice.wifiManager().isWifiEnabled());
        assertEquals("Enabling…", text(page, R.id.wifiWarning_button));
    }

    @Test
    public void warnsWhenLocationIsDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        View page = TestDevice.page(startOnNetworks(), 1);
        assertEquals("Location permission is needed to scan for networks", text(page, R.id.wifiWarning_text));
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void showsRouterVendorsLookedUpOverHttpAndCachesThem() throws Exception {
        MainActivity activity = startOnNetworks();
        // Waits for both vendor replies, then lets the list rebind before reading. Attic's BSSID
        // has no vendor, so its row is empty and nothing is stored under its key.
        TestDevice.awaitReplies(() -> TestDevice.vendorCount() >= 2);
        run(800);
        RecyclerView list = list(activity);
        assertEquals("Example Networks Inc.", text(bind(list, 0), R.id.text2));
        assertEquals("Sample Router Works", text(bind(list, 1), R.id.text2));
        assertEquals("", text(bind(list, 2), R.id.text2));
        SharedPreferences prefs = activity.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE);
        // Vendors are stored under "router_mac_" followed by the BSSID.
        assertEquals("Example Networks Inc.", prefs.getString("router_mac_00:1a:2b:3c:4d:5e", null));
        assertFalse(prefs.contains("router_mac_66:77:88:99:aa:bb"));
    }

    @Test
    public void everyThirdTapShowsTheLoadedInterstitialBeforeOpeningTheDetail() {
        MainActivity activity = startOnNetworks();
        for (int tap = 1; tap <= 4; tap++) {
            int ads = adsShown();
            list(activity).getLayoutManager().findViewByPosition(0).performClick();
            // Taps 1 and 4 show the ad. On those taps the detail activity has not started at the
            // click and starts only after the 100 ms run, while on the other taps it starts at
            // once.
            boolean withAd = tap % 3 == 1;
            assertEquals(withAd, shadowOf(activity).peekNextStartedActivity() == null);
            run(100);
            assertEquals(withAd ? ads + 1 : ads, adsShown());
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(WifiDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail intent carries the tapped ScanResult under "wifi_detail_scan_result".
            assertEquals("HomeNet", detail.<ScanResult>getParcelableExtra("wifi_detail_scan_result").SSID);
        }
    }

    private static MainActivity startOnNetworks() {
        MainActivity activity = TestDevice.startMain();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // 800 ms gives the scan and the first binding of the list time to land.
        run(800);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return TestDevice.page(activity, 1).findViewById(R.id.recycler_view);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
