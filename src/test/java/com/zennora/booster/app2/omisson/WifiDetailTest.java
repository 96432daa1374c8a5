/*
 * Opens WifiDetailActivity through MainActivity for the sample's connected HomeNet and checks the
 * title, signal figures, donut and info rows. It then weakens the network in the scan list, then
 * removes it, to see the screen update and then show its lost state. The last step taps the
 * toolbar arrow. A second test starts the detail screen with no intent and expects it to finish at
 * once.
 */
package com.zennora.booster.app2.omisson;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zennora.booster.app2.omisson.TestDevice.row;
import static com.zennora.booster.app2.omisson.TestDevice.run;
import static com.zennora.booster.app2.omisson.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailTest {
    @Test
    public void showsTheNetworkLiveUntilItIsLostAndGoesBackWithTheArrow() throws Exception {
        TestDevice device = TestDevice.sample();
        device.install();
        ScanResult home = device.scanResults.get(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the vendor lookups, which arrive from other threads, until two vendors are
        // cached (CoffeeShop and HomeNet), so that the "Router maker" row has a name.
        TestDevice.awaitReplies(() -> TestDevice.vendorCount() >= 2);
        main.get().launchWifiDetail(home);
        // Takes the intent that launchWifiDetail asked Robolectric to start, so the detail
        // activity is built with the same extras.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pauses main, sets up detail, then stops main, in the order Android uses when one
        // activity replaces another.
        main.pause();
        WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup().get();
        main.stop();
        run(500);

        assertEquals("HomeNet", detail.getSupportActionBar().getTitle());
        assertEquals("Network details", detail.getSupportActionBar().getSubtitle());
        View root = detail.getWindow().getDecorView();
        // -48 dBm is 52 dB above -100 on a 60 dB scale: 52 * 100 / 60 = 86.67, shown truncated as
        // 86.
        assertEquals("86", text(root, R.id.wifi_strength));
        assertEquals("-48 dBm", text(root, R.id.wifi_strength_dbm));
        assertEquals(86, ((DonutProgress) root.findViewById(R.id.donut_progress)).getProgress());
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // 2437 MHz is shown as 2.437 GHz and maps to channel 6. The maker comes from the vendor
        // lookup awaited above.
        String[] expected = {"MAC address: 00:1a:2b:3c:4d:5e", "Router maker: Example Networks Inc.",
                "Security: WPA/WPA2 PSK", "Capabilities: [WPA2-PSK-CCMP][ESS]", "Frequency: 2.437 GHz", "Channel: 6"};
        assertEquals(expected.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row(rows, i));
        }

        // Changes the level in place and hands the list to the Wi-Fi manager again. -70 dBm gives
        // (30 * 100 / 60) = 50.
        home.level = -70;
        shadowOf(TestDevice.wifiManager()).setScanResults(device.scanResults);
        run(500);
        assertEquals("-70 dBm", text(root, R.id.wifi_strength_dbm));
        assertEquals("50", text(root, R.id.wifi_strength));
        assertEquals(View.GONE, root.findViewById(R.id.network_lost).getVisibility());

        // Dropping HomeNet from the scan list must show the lost banner and hide the donut, but
        // keep the screen open.
        device.scanResults.remove(home);
        shadowOf(TestDevice.wifiManager()).setScanResults(device.scanResults);
        run(500);
        assertEquals(View.VISIBLE, root.findViewById(R.id.network_lost).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.donut_layout).getVisibility());

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The navigation (up) arrow is an ImageButton child of the toolbar, so clicking each such
        // child presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aStartWithoutANetworkFinishes() {
        // Only create() is run, with no intent extras. The activity must call finish() there.
        assertTrue(Robolectric.buildActivity(WifiDetailActivity.class).create().get().isFinishing());
    }
}
