/*
 * Wraps one private SharedPreferences file with in-memory caches for per-network enable flags and
 * router vendor names, plus static counters for the rate dialog and interstitial pacing. Vendor
 * lookups are asynchronous: getRouterVendor starts a MacVendorClient request, and
 * VendorResponseHandler later calls cacheVendor, which writes both the file and the memory cache.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppPrefs {
    private final Context context;

    private final HashMap<String, Boolean> networkCache;
    /**
     * Maps an address to its vendor name, or to a placeholder marker while a lookup has been
     * started and no result is stored yet.
     */
    private final HashMap<String, String> routerMacCache;

    public AppPrefs(Context context) {
        this.context = context;
        this.networkCache = new HashMap<>();
        this.routerMacCache = new HashMap<>();
    }

    /**
     * Returns null for a null or empty address, while a lookup is pending, and after a failed
     * lookup, because the marker stays in memory. A value found only in preferences is returned
     * without being copied into the memory cache, so later calls read preferences again.
     */
    public String getRouterVendor(String address) {
        String res = null;
        if (address != null && !address.isEmpty()) {
            if (routerMacCache.containsKey(address)) {
                res = routerMacCache.get(address);
                if (res.equals("@-*@*#")) {
                    res = null;
                }
            } else {
                SharedPreferences prefs = getPrefs();
                String key = "router_mac_" + address;
                res = prefs.getString(key, null);
                if (res == null) {
                    try {
                        MacVendorClient.fetch(address + ".json", null, new VendorResponseHandler(this, address));
                        // The marker is stored only after fetch returns normally, so a call that
                        // throws caches nothing and the next call retries.
                        routerMacCache.put(address, "@-*@*#");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                }
            }
        }

        return res;
    }

    /**
     * An unknown key defaults to enabled, and that default is written to preferences, so every
     * network checked once has a stored flag.
     */
    public boolean isNetworkEnabled(String networkKey) {
        boolean res;
        if (networkCache.containsKey(networkKey)) {
            res = networkCache.get(networkKey);
        } else {
            SharedPreferences prefs = getPrefs();
            String key = "network_" + networkKey;
            if (prefs.contains(key)) {
                res = prefs.getBoolean(key, true);
            } else {
                res = true;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(key, res);
                editor.apply();
            }
            networkCache.put(networkKey, res);
        }

        return res;
    }

    /**
     * Each entry in networks is enabled only if its index appears in selectedIndices. For example,
     * networks {A,B,C} with {0,2} stores A and C as true and B as false.
     */
    public void applySelection(String[] networks, Integer[] selectedIndices) {
        List<Integer> selected = new ArrayList<>(Arrays.asList(selectedIndices));
        SharedPreferences.Editor editor = getPrefs().edit();
        for (int i = 0; i < networks.length; i++) {
            boolean enabled = selected.contains(i);
            editor.putBoolean("network_" + networks[i], enabled);
            networkCache.put(networks[i], enabled);
        }
        editor.apply();
    }

    private SharedPreferences getPrefs() {
        return getPrefs(context);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE);
    }

    void cacheVendor(String address, String vendor) {
        if (context != null) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString("router_mac_" + address, vendor);
            editor.apply();
        }

        routerMacCache.put(address, vendor);
    }

    public static boolean shouldShowRateDialog(Context ctx) {
        return getPrefs(ctx).getBoolean("rate_dialog_confirmed", true);
    }

    public static void resetRateDialog(Context ctx) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putBoolean("rate_dialog_confirmed", false);
        editor.apply();
    }

    /**
     * Cycles a stored counter through 1, 2, 3, 1 and so on. A stored 0 or 3 becomes 1 and returns
     * true, while 1 becomes 2 and 2 becomes 3, both returning false, so the first call and every
     * third call after it return true.
     */
    public static boolean shouldShowInterstitial(Context context) {
        boolean result = false;
        SharedPreferences prefs = getPrefs(context);
        int idx = prefs.getInt("interstitial_ad_index", 0);
        if (idx == 3) {
            idx = 0;
        }
        idx++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("interstitial_ad_index", idx);
        editor.apply();

        // true on every third call
        if (idx == 1) {
            result = true;
        }
        return result;
    }
}
