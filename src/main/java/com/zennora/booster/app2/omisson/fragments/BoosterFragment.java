/*
 * Shows the current Wi-Fi connection and signal strength and runs a timed boost that asks the
 * WifiManager to reassociate. On resume, unless a boost dialog is up, it refreshes the connection
 * and starts polling the signal every 1.5 s through a self-rescheduling task on one Handler, until
 * onStop. A boost ends through finishBoost, either by a 19.5 s timeout as a success or by the
 * dialog's cancel button as a failure. Wi-Fi access goes through the WifiHost set on attach and
 * cleared on detach.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.adapters.NetworkInfoAdapter;
import com.zennora.booster.app2.omisson.analyzer.DividerItemDecoration;
import com.zennora.booster.app2.omisson.analyzer.ViewUtils;
import com.zennora.booster.app2.omisson.analyzer.WifiUtils;

public class BoosterFragment extends Fragment {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.current_network) TextView mTxCurrentNetwork;
    @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.img_no_wifi) ImageView mImgNoWifi;
    @Bind(R.id.layout_connected) LinearLayout mLayoutConnected;
    @Bind(R.id.layout_not_connected) LinearLayout mLayoutNotConnected;

    /**
     * Set only while the boost progress dialog is up; onResume and finishBoost use it as the sign
     * that a boost is running.
     */
    MaterialDialog boostDialog;

    private NetworkInfoAdapter adapter;
    
    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booster, container, false);
        ButterKnife.bind(this, view);

        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(safeContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(safeContext(), null));
        adapter = new NetworkInfoAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Posts to the looper of the thread creating the fragment; the poll task and the boost timeout
     * both queue on it.
     */
    final Handler handler = new Handler();

    /**
     * Returns whether a usable connection exists, switching between the connected and
     * not-connected layouts and, when connected, filling the adapter, SSID text and donut without
     * animation.
     */
    final boolean refreshConnection() {
        WifiInfo wifiInfo = currentWifiInfo();
        boolean connected = wifiInfo != null;
        showConnected(connected);
        if (connected) {
            adapter.setWifiInfo(safeContext(), wifiInfo);
            mTxCurrentNetwork.setText(wifiInfo.getSSID());
            showSignal(wifiInfo.getRssi(), false);
        }
        return connected;
    }

    final void refreshSignal() {
        WifiInfo wifiInfo = currentWifiInfo();
        // With no connection the signal is taken as -100 dBm, so the donut and adapter still get a
        // value.
        int rssi = wifiInfo == null ? -100 : wifiInfo.getRssi();
        showSignal(rssi, true);
        adapter.updateSignal(rssi);
    }

    private void showSignal(int rssi, boolean animate) {
        int signalPercent = WifiUtils.getSignalPercent(rssi);

        if (animate) {
            // Animates from the donut's current progress to the new percentage over 300 ms, so
            // successive polls slide instead of jump.
            ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), signalPercent);
            animator.setDuration(300L);
            animator.addUpdateListener(new DonutUpdateListener(this));
            animator.start();

        } else {
            mDonut.setProgress(signalPercent);
        }

        mTxWifiStrength.setText(String.valueOf(signalPercent));
    }

    final WifiInfo currentWifiInfo() {
        WifiManager manager = wifiHost == null ? null : wifiHost.getWifiManager();
        return getConnectedInfo(manager);
    }

    /**
     * A connection counts only when the info exists, its SSID is non-empty and its IP address is
     * non-zero; an info with an SSID but IP 0 returns null. Static so the network list can reuse
     * it.
     */
    public static WifiInfo getConnectedInfo(WifiManager manager) {
        if (manager == null) {
            return null;
        }
        WifiInfo info = manager.getConnectionInfo();

        boolean connected = true;
        connected &= info != null;
        connected &= info != null && info.getSSID() != null && !info.getSSID().isEmpty();
        connected &= info != null && info.getIpAddress() != 0;
        return connected ? info : null;
    }

    private void showConnected(boolean connected) {
        ViewUtils.setVisible(mLayoutConnected, connected);
        ViewUtils.setVisible(mRecyclerView, connected);
        ViewUtils.setVisible(mLayoutNotConnected, !connected);
        ViewUtils.setVisible(mImgNoWifi, !connected);
    }

    @OnClick(R.id.btn_boost)
    public void boost(View v) {
        showBoostDialog();
        // The 19.5 s timeout ends the boost as a success unless cancel or detach removes it first.
        handler.postDelayed(boostFinishTask, 19500L);

        WifiManager manager = wifiHost.getWifiManager();
        // reassociate asks the Wi-Fi stack to reconnect to the current access point, even when
        // already connected.
        manager.reassociate();

        if (wifiHost != null) {
            // The check runs on a new Handler 1.5 s later, separate from the field handler, so
            // removing callbacks there does not cancel it.
            new Handler().postDelayed(new ConnectionCheckRunnable(this), 1500L);
        }
    }

    private void showBoostDialog() {
        // Indeterminate, non-cancelable progress dialog: back presses and outside taps don't close
        // it, so only the negative button or the timeout ends the boost.
        boostDialog = new MaterialDialog.Builder(safeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new CancelButtonListener(this))
                .build();
        boostDialog.show();
    }

    private final Runnable boostFinishTask = new BoostFinishRunnable(this);


    /**
     * Acts only while boostDialog is set, so whichever of timeout and cancel comes second does
     * nothing. A failed dismiss is printed, yet the field is still cleared, and the pending
     * timeout is removed so it cannot fire after a cancel.
     */
    final void finishBoost(boolean success) {
        if (boostDialog != null) {
            try {
                boostDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                boostDialog = null;
            }
            handler.removeCallbacks(boostFinishTask);

            new MaterialDialog.Builder(safeContext())
                .iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
                .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                .positiveText(R.string.dlg_ok)
                .show();
        }
    }

    private Context safeContext() {
        // Falls back to the host's context when the fragment itself has none.
        return getContext() == null ? wifiHost.getHostContext() : getContext();
    }

    @OnClick(R.id.btn_connect)
    public void connectToWifi(View v) {
        WifiManager manager = wifiHost.getWifiManager();
        if (manager != null) {
            manager.setWifiEnabled(true);
        }
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private final BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, as onPause unregisters it on every pause, a running boost
        // included.
        wifiHost.registerWifiReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        if (boostDialog == null) {
            refreshConnection();
            polling = true;
            handler.postDelayed(pollTask, 1500L);
        }
    }

    @Override
    public void onPause() {
        wifiHost.unregisterWifiReceiver(wifiReceiver);
        super.onPause();
    }

    boolean polling;

    @Override
    public void onStop() {
        // The flag stops a running chain from re-posting, and removeCallbacks drops the run
        // already queued; both are needed.
        polling = false;
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    /* Interactions with parent */

    WifiHost wifiHost;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement WifiHost, or this cast throws ClassCastException.
        wifiHost = (WifiHost) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is null, currentWifiInfo returns null. A pending boost timeout would need the
        // host, so it is dropped with it.
        wifiHost = null;
        handler.removeCallbacks(boostFinishTask);
    }

    private final Runnable pollTask = new PollRunnable(this);
}
