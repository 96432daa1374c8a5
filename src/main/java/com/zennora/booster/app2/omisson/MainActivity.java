/*
 * Hosts the main screen, whose toolbar, drawer and tab pager show a network list and history chart
 * fed by Wi-Fi scans. A WifiScanner delivers results to onScanResults, which refreshes the list
 * and adds every scan to a WifiScanHistory that the chart reads through getScanHistory. Picking a
 * network may first show an interstitial ad, opening the detail screen either directly or when the
 * ad closes. Back presses close the drawer, step back through tabs, then need a second press
 * within 2.5 seconds to exit.
 */
package com.zennora.booster.app2.omisson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;
import com.zennora.booster.app2.omisson.adapters.MainPagerAdapter;
import com.zennora.booster.app2.omisson.analyzer.AdController;
import com.zennora.booster.app2.omisson.analyzer.AppInfoHelper;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;
import com.zennora.booster.app2.omisson.analyzer.ScanResultListener;
import com.zennora.booster.app2.omisson.analyzer.WifiScanHistory;
import com.zennora.booster.app2.omisson.analyzer.WifiScanner;
import com.zennora.booster.app2.omisson.fragments.ChartHost;
import com.zennora.booster.app2.omisson.fragments.NetworkListFragment;
import com.zennora.booster.app2.omisson.fragments.NetworkListListener;

import io.fabric.sdk.android.Fabric;

import java.util.List;

/**
 * This is the main activity of the app. It hosts the tabbed network views and the navigation drawer.
 */
public class MainActivity extends AppCompatActivity implements
        ScanResultListener,
        ChartHost,
        NetworkListListener {
    /**
     * Window in milliseconds, compared against differences of System.currentTimeMillis, within
     * which a second back press exits.
     */
    private static final long BACK_PRESS_TIMEOUT = 2500;



    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @Bind(R.id.navigation_view)
    NavigationView mNavView;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private WifiScanner scanner;
    /**
     * Receives every scan whichever tab is shown, so the chart already has history when it is
     * opened.
     */
    private WifiScanHistory networkStore;

    // whether the network detail hint was already shown
    private boolean snackbarShown;
    /**
     * Zero means no press yet; any real clock value minus zero far exceeds the timeout, so the
     * first press never exits.
     */
    private long lastBackPress = 0; // time of the last back press

    AdController adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main);
        // Binds mDrawer and mNavView; it must follow setContentView because the views are looked
        // up in the inflated layout.
        ButterKnife.bind(this);

        networkStore = new WifiScanHistory();

        // Created here but only started from onResume; this activity receives its results as the
        // ScanResultListener.
        scanner = new WifiScanner(700L, this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupDrawer(toolbar);
        setupViewPager();

        // Reset per activity instance, so the detail hint shows at most once each time the screen
        // is created.
        snackbarShown = false;

        adManager = new AdController(this);
    }

    private void setupDrawer(Toolbar toolbar) {
        mDrawer = findViewById(R.id.drawer_layout);
        mNavView = findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);
        mNavView.setNavigationItemSelectedListener(new DrawerItemListener(this));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.syncState();
    }

    /**
     * Runs the drawer menu action; returns whether the drawer should be closed.
     */
    boolean handleMenuAction(int menuId) {
        // Feedback and rating keep the drawer open by returning false; ads, licenses, about and
        // any unknown id return true, so DrawerItemListener closes it.
        boolean result = true;
        switch (menuId) {
            case R.id.action_feedback:
                AppInfoHelper.sendFeedback(this);
                result = false;
                break;
            case R.id.action_rating:
                AppInfoHelper.rateApp(this);
                result = false;
                break;
            case R.id.action_ads:
                adManager.showInterstitial(this, true);
                break;
            case R.id.action_license:
                AppInfoHelper.showLicenses(this);
                break;
            case R.id.action_about:
                AppInfoHelper.showAboutDialog(this);
                break;
        }
        return result;
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.container);
        // Up to four pages on each side of the current one are kept alive, so the list and chart
        // fragments survive tab switches.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MainPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(pagerAdapter);


        // link the tabs with the pager
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_recommended_apps:
                adManager.showInterstitial(this, true);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // ScanResultListener

    @Override
    public void onScanResults(List<ScanResult> results) {
        // Tab 1 is treated as the network list and tab 2 as the chart; each update is told whether
        // its tab is the selected one.
        int pos = tabLayout.getSelectedTabPosition();
        boolean isVisible = pos == 1;
        updateListFragment(results, isVisible);

        isVisible = pos == 2;
        updateChartFragment(results, isVisible);
    }

    private void updateListFragment(List<ScanResult> results, boolean isVisible) {
        NetworkListFragment fragment = pagerAdapter.getNetworkListFragment();
        // The fragment may not exist yet; the list then misses this scan, but the history below
        // still records it.
        if (fragment == null) {
            return;
        }
        // An empty list is filled even when hidden, so the first scan populates it before the user
        // switches to it; later scans refresh it only while visible.
        if (isVisible || fragment.getNetworkCount() == 0) {
            pagerAdapter.getNetworkListFragment().showNetworks(results);
            // The hint appears only alongside a visible refresh, and only once per activity
            // instance.
            if (!snackbarShown && isVisible) {
                snackbarShown = true;
                Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void updateChartFragment(List<ScanResult> results, boolean isVisible) {
        // A missing chart fragment counts as not visible, which keeps the showHistory call below
        // from running on null.
        isVisible = (pagerAdapter.getChartFragment() != null && isVisible);
        // Every scan is added; the second argument is true whenever the chart is not being shown.
        networkStore.addScanResults(results, !isVisible);
        if (isVisible) {
            pagerAdapter.getChartFragment().showHistory(networkStore);
        }
    }

    // backpress handling (leave the app gracefully)

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, then tabs step back one per press, and only the first
        // tab reaches the exit logic; from tab 2 the third press does.
        if (mDrawer.isDrawerVisible(mNavView)) {
            mDrawer.closeDrawers();
        } else {
            int pos = tabLayout.getSelectedTabPosition();
            if (pos > 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(pos - 1);
                if (tab != null) {
                    tab.select();
                }
            } else {
                handleBackPress();
            }
        }
    }

    /*
    * Exits on a second back press within the timeout; otherwise shows the rating dialog or an exit hint.
    */
    private void handleBackPress() {
        long millis = System.currentTimeMillis();
        // E.g. a press at t=10000 stores 10000; a next press at 11500 differs by 1500 and exits,
        // one at 13000 differs by 3000 and starts over.
        if ((millis - lastBackPress) <= BACK_PRESS_TIMEOUT) {
            super.onBackPressed();
        } else if (AppPrefs.shouldShowRateDialog(this)) {
            showRatingDialog();
        } else {
            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPress = millis;
        }
    }

    /**
     * Positive rates and keeps the activity open; negative or cancelling finishes it.
     */
    private void showRatingDialog() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title)
                .content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos)
                .negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new RatingPositiveListener(this))
                .onNegative(new FinishOnClickListener(this))
                .cancelListener(new FinishOnCancelListener(this))
                .show();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Lifecycle callbacks


    @Override
    protected void onResume() {
        super.onResume();
        scanner.toggleScanning(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stopScanning(this);
    }

    @Override
    protected void onStop() {
        scanner.releaseWifiManager();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 137 with its first permission granted restarts scanning; a denial or
        // an empty result leaves scanning off.
        if (requestCode == 137 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanner.startScanning(this);
        }

    }

    ////////////////////////////////////////////////////////////////////////////


    @Override
    public void onNetworkSelected(final ScanResult scanResult) {
        // The ad is skipped when none is loaded or AppPrefs says not to show one; the detail
        // screen then opens at once.
        if (!adManager.isInterstitialLoaded(this) || !AppPrefs.shouldShowInterstitial(this)) {
            launchWifiDetail(scanResult);
        } else {
            InterstitialAd iAd = adManager.getInterstitialAd();
            // Replacing the ad's listener defers the detail screen until the ad closes, when
            // AdCloseListener calls launchWifiDetail with this network.
            iAd.setAdListener(new AdCloseListener(this, scanResult));
            iAd.show();
        }
    }

    final void launchWifiDetail(ScanResult scanResult) {
        Intent intent = new Intent(this, WifiDetailActivity.class);
        // The key must match the one WifiDetailActivity reads from its intent and saved state.
        intent.putExtra("wifi_detail_scan_result", scanResult);
        startActivity(intent);
    }

    ////////////////////////////////////////////////////////////////////////////

    @Override
    public WifiManager getWifiManager() {
        return scanner.getWifiManager();
    }

    @Override
    public WifiScanHistory getScanHistory() {
        return networkStore;
    }

    @Override
    public void checkConnection() {
        adManager.showInterstitial(this, false);
    }

    // Broadcast receiver registration helper
    @Override
    public void registerWifiReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            registerReceiver(receiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    // Broadcast receiver unregistration helper
    @Override
    public void unregisterWifiReceiver(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that is not registered; that and
        // any other error is printed and logged, not rethrown.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public Context getHostContext() {
        return this;
    }
}
