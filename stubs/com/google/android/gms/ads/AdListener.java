/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ads are fetched
 * or shown. Listener of the banner and interstitial stand-ins; every callback does nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
