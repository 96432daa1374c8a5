package com.zennora.booster.app2.omisson;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import macvendor.MacVendorServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Does what the device and the user would for the app: grants the location permission, turns
 * Wi-Fi on, hands the Wi-Fi manager the networks of a data file (stubs/networks.tsv) and points
 * the app at the MAC vendor stand-in.
 */
final class TestDevice {
    final List<ScanResult> scanResults = new ArrayList<>();
    WifiInfo connection;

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

    /** Grants the permission, turns Wi-Fi on and sets the scan list and the connection. */
    void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager().setWifiEnabled(true);
        shadowOf(wifiManager()).setScanResults(scanResults);
        shadowOf(wifiManager()).setConnectionInfo(connection);
    }

    /** Starts the MAC vendor stand-in on loopback with the table in stubs/ and points the app at it. */
    static MacVendorServer startVendorServer() throws IOException {
        MacVendorServer server = MacVendorServer.start(new File("stubs/vendors.tsv"));
        System.setProperty("macvendor.url", server.baseUrl());
        return server;
    }

    /** Lets the main looper run for the given time, as the clock of the device would. */
    static void run(long millis) {
        idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits up to five seconds of real time for replies from other threads, such as HTTP lookups. */
    static void awaitReplies(java.util.function.BooleanSupplier done) throws InterruptedException {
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
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    static void screenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
