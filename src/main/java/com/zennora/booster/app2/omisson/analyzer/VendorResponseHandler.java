/*
 * Completes a vendor lookup started by AppPrefs.getRouterVendor. On a successful JSON array
 * response, it passes the first element's company field to AppPrefs.cacheVendor for the requested
 * address.
 */
package com.zennora.booster.app2.omisson.analyzer;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates cache instance after a MAC address vendor lookup.
 */
class VendorResponseHandler extends JsonHttpResponseHandler {
    final AppPrefs owner;
    private final String macAddress;

    public VendorResponseHandler(AppPrefs owner, String macAddress) {
        this.owner = owner;
        this.macAddress = macAddress;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        if (response != null) {
            try {
                JSONObject json = response.getJSONObject(0);
                String company = json.getString("company");
                owner.cacheVendor(macAddress, company);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
