package com.zennora.booster.app2.omisson.analyzer;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class MacVendorClient {
    /**
     * One client is shared by all lookups. Requests are asynchronous and results go to the given
     * handler.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void fetch(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(buildUrl(url), params, responseHandler);
    }

    private static String buildUrl(String url) {
        // The argument is appended unchanged, for example "<address>.json". The system property
        // macvendor.url points the lookups at another server.
        return System.getProperty("macvendor.url", "http://www.macvendorlookup.com/api/v2/") + url;
    }

}
