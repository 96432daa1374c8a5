/*
 * Stand-in for Crashlytics (not served by any registry here): what it is given goes to
 * android.util.Log instead of a crash-reporting server.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final Crashlytics INSTANCE = new Crashlytics();

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static class Core {
        public void log(String message) {
            Log.i(TAG, message);
        }
    }
}
