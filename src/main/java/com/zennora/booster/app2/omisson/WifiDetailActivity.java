/*
 * Shows live signal details for one Wi-Fi network opened from the main screen. The network arrives
 * as a parcelable ScanResult in the intent, or from saved state after recreation; with neither the
 * screen closes. A WifiScanner feeds scans into onScanResults, which finds the same BSSID and SSID
 * and rebinds the dBm, percentage and animated donut, or swaps the donut for a network-lost
 * message. Scanning is toggled in onResume, stopped in onPause, and the Wi-Fi manager is released
 * in onStop.
 */
package com.zennora.booster.app2.omisson;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zennora.booster.app2.omisson.adapters.NetworkInfoAdapter;
import com.zennora.booster.app2.omisson.analyzer.DividerItemDecoration;
import com.zennora.booster.app2.omisson.analyzer.ScanResultListener;
import com.zennora.booster.app2.omisson.analyzer.ViewUtils;
import com.zennora.booster.app2.omisson.analyzer.WifiScanner;
import com.zennora.booster.app2.omisson.analyzer.WifiUtils;

import java.util.List;

public class WifiDetailActivity extends AppCompatActivity
        implements ScanResultListener {

    // Ui components


    @Bind(R.id.donut_progress)
    DonutProgress mDonut;
    @Bind(R.id.donut_layout)
    RelativeLayout mDonutLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.wifi_strength)
    TextView mTxPercentage;
    @Bind(R.id.wifi_strength_dbm)
    TextView mTxDBm;
    @Bind(R.id.network_lost)
    TextView mTxNetworkLost;

    /**
     * The network chosen at launch; later scans are matched against it but never replace it, so
     * saved state always holds this original result.
     */
    private ScanResult scanResult;
    private WifiScanner scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);

        Intent intent = getIntent();
        scanResult = intent.getParcelableExtra("wifi_detail_scan_result");
        if (scanResult == null) {
            // Falls back to the copy saved in onSaveInstanceState when the intent carries no scan
            // result. A fresh start has no saved state.
            if (savedInstanceState != null)
                scanResult = savedInstanceState.getParcelable("wifi_detail_scan_result");
            if (scanResult == null) {
                finish();
                // Returning before ButterKnife.bind leaves every view field null, so nothing after
                // this point may run for a finished screen.
                return;
            }
        }

        ButterKnife.bind(this);

        ViewUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(scanResult.SSID);

        scanner = new WifiScanner(400L, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));
        // Fills the screen from the launch result right away so it is populated before the first
        // scan arrives.
        bindScanResult(scanResult);
    }

    private void bindScanResult(ScanResult scanResult) {
        // The level is a signal strength in dBm, e.g. -60 becomes "-60 dBm".
        mTxDBm.setText(String.format("%d dBm", scanResult.level));
        int strength = WifiUtils.getSignalPercent(scanResult.level);
        mTxPercentage.setText(String.valueOf(strength));
        // Animates from the donut's current progress rather than zero, so successive scans move
        // the ring smoothly, e.g. from 55 to 70 over 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mDonut.getProgress(), strength);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new DonutAnimatorListener(this));
        valueAnimator.start();

    }

    ////////////////////////////////////////////////////////////////////////////
    // ScanResultListener

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        for (ScanResult sr : scanResults) {
            // A network matches only when both BSSID and SSID are equal; the first match wins and
            // ends the search.
            if (sr.BSSID.equals(scanResult.BSSID) && sr.SSID.equals(scanResult.SSID)) {
                setConnected(true);
                bindScanResult(sr);
                return;
            }
        }
        // Also reached for an empty list, which shows the lost message.
        setConnected(false);

    }

    private void setConnected(boolean connected) {
        ViewUtils.setVisible(mDonutLayout, connected);
        ViewUtils.setVisible(mTxNetworkLost, !connected);
    }
    ////////////////////////////////////////////////////////////////////////////
    // Lifecycle callbacks

    @Override
    protected void onResume() {
        super.onResume();
        scanner.toggleScanning(this);
        // Shows the donut only when Wi-Fi is enabled, until scan results arrive to refine it.
        setConnected(scanner.getWifiManager().isWifiEnabled());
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
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key the intent uses, so the fallback in onCreate can read it back.
        outState.putParcelable("wifi_detail_scan_result", scanResult);
        super.onSaveInstanceState(outState);
    }


}
