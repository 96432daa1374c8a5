package com.zennora.booster.app2.omisson.analyzer;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zennora.booster.app2.omisson.R;

/**
 * Owns one banner and one interstitial ad. The banner is looked up in the activity's layout, so
 * construct this only after the view containing R.id.ad_view is set.
 */
public class AdController {
    private InterstitialAd interstitialAd;

    public AdController(Activity activity) {
        // find the banner ad
        setUpBanner(activity);

        // prepare the interstitial ad
        loadInterstitial(activity);
    }

    /**
     * Starts a load if no interstitial exists, or if it is neither loaded nor loading. Loads are
     * asynchronous, so a false result can turn true on a later call.
     */
    public boolean isInterstitialLoaded(Context context) {
        if(interstitialAd == null) {
            loadInterstitial(context);
        } else if(!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(buildAdRequest());
        }
        // A load started just above has not finished yet, so this is false in that case.
        return interstitialAd.isLoaded();
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    private void setUpBanner(Activity activity) {
        AdView adView = activity.findViewById(R.id.ad_view);
        adView.setAdListener(new BannerAdListener(this, adView));
        adView.loadAd(buildAdRequest());
    }

    /**
     * Replaces any existing instance. The new one reloads itself after every close through
     * InterstitialCloseListener.
     */
    private void loadInterstitial(Context context) {
        interstitialAd = createInterstitial(context, createCloseListener());
    }

    /**
     * Reloads the interstitial ad asynchronously.
     */
    final void reloadAd() {
        interstitialAd.loadAd(buildAdRequest());
    }

    /**
     * Reloads the interstitial ad and attaches a listener that reloads it again after it is closed.
     */
    public void attachCloseListener() {
        // The new close listener replaces the one set in createInterstitial.
        reloadAd();
        interstitialAd.setAdListener(createCloseListener());
    }

    private AdListener createCloseListener() {
        return new InterstitialCloseListener(this);
    }

    /**
     * Shows the interstitial ad, if it's already loaded.
     *
     * @param context the context
     * @param toast   whether a toast shall be displayed if the ad is not yet loaded
     */
    public void showInterstitial(Context context, boolean toast) {
        if(interstitialAd == null) {
            loadInterstitial(context);
        }
        // Shows only a finished ad and never waits for a pending load.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // try to reload
            if(!interstitialAd.isLoading()) {
                reloadAd();
            }
            if (toast) {
                Toast.makeText(context, R.string.ad_interstitial_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A fresh request with no targeting is built for every load.
     */
    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Creates a new interstitial ad with the given listener and starts loading it.
     *
     * @param context  the context.
     * @param listener the listener
     * @return the new instance
     */
    public static InterstitialAd createInterstitial(Context context, AdListener listener) {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.ad_interstitial_id));
        // The listener is set before loadAd so it receives this load's callbacks.
        interstitial.setAdListener(listener);
        interstitial.loadAd(buildAdRequest());
        return interstitial;
    }

}
