package com.zennora.booster.app2.omisson;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import macvendor.MacVendorServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Does what the device and the user would for the app: grants the location permission, turns
 * Wi-Fi on, hands the Wi-Fi manager a list of networks (from a data file such as
 * stubs/networks.tsv, or the sample) and points the app at the MAC vendor stand-in.
 */
final class TestDevice {
    /** The MAC vendor stand-in, started once for all tests of a sandbox. */
    private static MacVendorServer vendorServer;

    final List<ScanResult> scanResults = new ArrayList<>();
    WifiInfo connection;

    /**
     * Columns are tab-separated: SSID, BSSID, capabilities, frequency and level, then optionally
     * IP and link speed. Lines starting with # or with fewer than five fields are skipped. A
     * non-numeric frequency or level throws NumberFormatException.
     */
    static TestDevice fromFile(File file) throws IOException {
        TestDevice device = new TestDevice();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5) {
                continue;
            }
            ScanResult result = network(f[0], f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]));
            device.scanResults.add(result);
            if (f.length >= 7) {
                // When several lines give seven fields, the last one becomes the connection.
                device.connection = connection(result, InetAddress.getByName(f[5]), Integer.parseInt(f[6]));
            }
        }
        return device;
    }

    static ScanResult network(String ssid, String bssid, String capabilities, int frequency, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.frequency = frequency;
        result.level = level;
        return result;
    }

    /**
     * The values are copied, so a later change to the ScanResult, such as a new level, does not
     * reach this WifiInfo.
     */
    static WifiInfo connection(ScanResult network, InetAddress ip, int linkSpeed) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(network.SSID);
        shadow.setBSSID(network.BSSID);
        shadow.setRssi(network.level);
        shadow.setInetAddress(ip);
        shadow.setLinkSpeed(linkSpeed);
        shadow.setFrequency(network.frequency);
        return info;
    }

    static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Three networks: HomeNet (connected, strongest, a known vendor), CoffeeShop (open, known
     * vendor) and Attic (unknown vendor, on a frequency with no channel).
     */
    static TestDevice sample() throws IOException {
        TestDevice device = new TestDevice();
        device.scanResults.add(network("CoffeeShop", "3c:84:6a:11:22:33", "[ESS]", 2412, -67));
        device.scanResults.add(network("HomeNet", "00:1a:2b:3c:4d:5e", "[WPA2-PSK-CCMP][ESS]", 2437, -48));
        device.scanResults.add(network("Attic", "66:77:88:99:aa:bb", "[WPA2-EAP-CCMP][ESS]", 5000, -80));
        // Tests read index 1 as the connected network, so the order of these three matters.
        device.connection = connection(device.scanResults.get(1), InetAddress.getByName("192.168.1.23"), 72);
        return device;
    }

    /** Starts MainActivity as the launcher would and lets its first scan arrive. */
    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(100);
        return activity;
    }

    /**
     * Grants the permission, turns Wi-Fi on, sets the scan list and the connection, and points the
     * app at the vendor stand-in.
     */
    void install() throws IOException {
        if (vendorServer == null) {
            vendorServer = MacVendorServer.start(new File("stubs/vendors.tsv"));
        }
        System.setProperty("macvendor.url", vendorServer.baseUrl());
        // Call this before MainActivity starts, so that it finds the permission, the Wi-Fi state
        // and the scan list already in place.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager().setWifiEnabled(true);
        shadowOf(wifiManager()).setScanResults(scanResults);
        shadowOf(wifiManager()).setConnectionInfo(connection);
    }

    /** Runs one second of frames, each scrolling the view as a redraw would (Robolectric draws none). */
    static void frames(View view) {
        // 20 frames of 50 ms each make the one second.
        for (int i = 0; i < 20; i++) {
            run(50);
            view.computeScroll();
        }
    }

    static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Title and text of a row of a NetworkInfoAdapter list, bound as the list would bind it. */
    static String row(RecyclerView list, int position) {
        View row = bind(list, position);
        return text(row, R.id.title) + ": " + text(row, R.id.text);
    }

    static View bind(RecyclerView list, int position) {
        // This always uses view type 0 and a fresh holder that is not attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static MaterialDialog latestDialog() {
        // This is null when no dialog was shown; any other dialog type throws ClassCastException.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the main looper run for the given time, as the clock of the device would. */
    static void run(long millis) {
        idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits up to five seconds of real time for replies from other threads, such as HTTP lookups. */
    static void awaitReplies(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. The main looper runs after each sleep so that
        // replies posted to it are handled. On timeout this returns without failing, so callers
        // must assert the result themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idleMainLooper();
        }
    }

    /** The number of router vendors the app has cached. */
    static long vendorCount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE)
                .getAll().keySet().stream().filter(key -> key.startsWith("router_mac_")).count();
    }

    /** The view of the main pager's page at the given position. */
    static View page(MainActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". A page
        // that was never created gives null here, and getView then throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    static void screenshot(View root, File file) throws IOException {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
