/*
 * Tests the Booster tab, page 0 of MainActivity, on the sample device. It covers the connected
 * layout and its polled signal, the NETWORK_STATE_CHANGED receiver and the connect button. It also
 * covers the boost progress dialog, which ends "Boosted" when the receiver sees a connection or
 * when its timeout passes, and "Not boosted" when cancelled. The tests step simulated time with
 * run(ms) and read dialog titles through latestDialog.
 */
package com.zennora.booster.app2.omisson;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static com.zennora.booster.app2.omisson.TestDevice.adsShown;
import static com.zennora.booster.app2.omisson.TestDevice.latestDialog;
import static com.zennora.booster.app2.omisson.TestDevice.row;
import static com.zennora.booster.app2.omisson.TestDevice.run;
import static com.zennora.booster.app2.omisson.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    private TestDevice device;

    @Before
    public void setUp() throws Exception {
        device = TestDevice.sample();
        device.install();
    }

    @Test
    public void showsTheConnectionAndPollsItsSignal() {
        MainActivity activity = TestDevice.startMain();
        View page = TestDevice.page(activity, 0);
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // The SSID keeps the surrounding quotes that WifiInfo reports.
        assertEquals("\"HomeNet\"", text(page, R.id.current_network));
        // The sample connection reports -48 dBm, which the label and the donut both show as 86.
        assertEquals("86", text(page, R.id.wifi_strength));
        assertEquals(86, ((DonutProgress) page.findViewById(R.id.donut_progress)).getProgress());
        assertEquals("Signal: -48 dBm", row(rows, 0));
        assertEquals("IP address: 192.168.1.23", row(rows, 1));
        assertEquals("Device MAC: " + device.connection.getMacAddress(), row(rows, 2));
        assertEquals("Link speed: 72 Mbps", row(rows, 3));
        assertEquals("Router MAC: 00:1a:2b:3c:4d:5e", row(rows, 4));

        // The connection object is changed and then handed to the manager again, so the next poll
        // reads -70.
        shadowOf(device.connection).setRssi(-70);
        shadowOf(TestDevice.wifiManager()).setConnectionInfo(device.connection);
        run(1000);
        // One second is not enough for the poll to pick up the new reading. By two seconds it has,
        // and -70 appears as 50 on the label, on the donut and in the signal row.
        assertEquals("86", text(page, R.id.wifi_strength));
        run(1000);
        assertEquals("50", text(page, R.id.wifi_strength));
        assertEquals(50, ((DonutProgress) page.findViewById(R.id.donut_progress)).getProgress());
        assertEquals("Signal: -70 dBm", row(rows, 0));
    }

    @Test
    public void theReceiverShowsTheNotConnectedLayoutWhenTheConnectionIsGone() {
        MainActivity activity = TestDevice.startMain();
        View page = TestDevice.page(activity, 0);
        disconnect();
        // The broadcast reaches the receiver registered by the fragment. run(100) lets the queued
        // work update the layouts.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        run(100);
        assertEquals(View.GONE, page.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_not_connected).getVisibility());
    }

    @Test
    public void boostShowsTheInterstitialAndEndsBoostedWhenTheConnectionIsBack() {
        MainActivity activity = TestDevice.startMain();
        int ads = adsShown();
        TestDevice.page(activity, 0).findViewById(R.id.btn_boost).performClick();
        MaterialDialog progress = latestDialog();
        assertEquals("Boosting", progress.getTitleView().getText().toString());
        // The interstitial appears between the first and second second of the boost, not at the
        // click. There is no toast, so the ad counted as loaded.
        run(1000);
        assertEquals(ads, adsShown());
        run(1000);
        assertEquals(ads + 1, adsShown());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(progress.isShowing());

        // The connection is still present, so refreshConnection succeeds and the receiver finishes
        // the boost as a success.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        run(100);
        assertFalse(progress.isShowing());
        assertEquals("Boosted", latestDialog().getTitleView().getText().toString());
    }

    @Test
    public void boostEndsBoostedAfterItsTimeoutAndNotBoostedWhenCancelled() {
        MainActivity activity = TestDevice.startMain();
        // With the connection dropped, the broadcast path cannot end the boost, so only the
        // timeout can. It falls between 18.5 s and 20.5 s.
        disconnect();
        View boost = TestDevice.page(activity, 0).findViewById(R.id.btn_boost);
        boost.performClick();
        MaterialDialog progress = latestDialog();
        run(18500);
        assertTrue(progress.isShowing());
        run(2000);
        assertEquals("Boosted", latestDialog().getTitleView().getText().toString());

        boost.performClick();
        // The negative button cancels the boost. Running past a full timeout afterwards checks
        // that the cancelled boost never turns into "Boosted".
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        run(100);
        assertEquals("Not boosted", latestDialog().getTitleView().getText().toString());
        run(20000);
        assertEquals("Not boosted", latestDialog().getTitleView().getText().toString());
    }

    @Test
    public void aBoostListensOnlyWhileResumedAndEndsWithTheScreen() {
        // The activity is built through a controller so that the test can pause, resume and
        // destroy it itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        run(100);
        View boost = TestDevice.page(main.get(), 0).findViewById(R.id.btn_boost);
        boost.performClick();
        MaterialDialog progress = latestDialog();
        // While the activity is paused the broadcast does not end the boost, so the receiver
        // listens only while the activity is resumed.
        main.pause();
        main.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        run(100);
        assertTrue(progress.isShowing());
        main.resume();
        main.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        run(100);
        assertEquals("Boosted", latestDialog().getTitleView().getText().toString());

        boost.performClick();
        // The activity is destroyed during a boost and the timeout is then run out. The test only
        // needs this to pass without error and the activity to be destroyed.
        main.pause().stop().destroy();
        run(20000);
        assertTrue(main.get().isDestroyed());
    }

    @Test
    public void connectEnablesWifiAndOpensItsSettings() {
        disconnect();
        // Wi-Fi is turned off and there is no connection, so the not-connected layout and its
        // connect button are shown.
        TestDevice.wifiManager().setWifiEnabled(false);
        MainActivity activity = TestDevice.startMain();
        View page = TestDevice.page(activity, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_not_connected).getVisibility());
        page.findViewById(R.id.btn_connect).performClick();
        run(100);
        assertTrue(TestDevice.wifiManager().isWifiEnabled());
        // The click both enables Wi-Fi and starts the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The device drops its connection: the manager reports one with no SSID and no address. */
    private static void disconnect() {
        WifiInfo none = ShadowWifiInfo.newInstance();
        shadowOf(TestDevice.wifiManager()).setConnectionInfo(none);
    }
}
