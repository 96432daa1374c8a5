/*
 * Charts the signal history of scanned Wi-Fi networks, one line per network the user has enabled,
 * and lets the user pick which networks are drawn. showHistory turns a WifiScanHistory into chart
 * data, updating every network and counting one scan per call. The pick button lists every network
 * in the host's history with the enabled ones pre-checked, and ChartSelectionListener gets the
 * keys to map choices back. AppPrefs holds the enabled flags, and a WifiWarningView around the
 * chart rechecks Wi-Fi on resume.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;
import com.zennora.booster.app2.omisson.analyzer.ViewUtils;
import com.zennora.booster.app2.omisson.analyzer.WifiNetwork;
import com.zennora.booster.app2.omisson.analyzer.WifiScanHistory;
import com.zennora.booster.app2.omisson.analyzer.WifiWarningView;

import java.util.ArrayList;
import java.util.Map;

public class ChartFragment extends Fragment {

    @Bind(R.id.chart) LineChart mChart;
    @Bind(R.id.chart_connected_layout) RelativeLayout mChartLayout;

    AppPrefs dataManager;

    /**
     * Twelve line colours, handed out in order to the drawn networks and reused from the start
     * once exhausted.
     */
    private int[] chartColors = new int[] {
            Color.parseColor("#6639b6"),
            Color.parseColor("#8ac249"),
            Color.parseColor("#f34235"),
            Color.parseColor("#2095f2"),
            Color.parseColor("#feea3a"),
            Color.parseColor("#00bbd3"),
            Color.parseColor("#785447"),
            Color.parseColor("#ccdb38"),
            Color.parseColor("#3e50b4"),
            Color.parseColor("#fec006"),
            Color.parseColor("#e81d62"),
            Color.parseColor("#fe9700")
    };

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, view);
        dataManager = new AppPrefs(getContext());
        panel = new WifiWarningView(view, mChartLayout, new ChartWifiProvider(this));
        initChart();
        return view;
    }

    /**
     * Taps and drags don't highlight points; only the left axis shows labels and horizontal grid
     * lines, in the secondary text colour, formatted by ChartValueFormatter.
     */
    private void initChart() {
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setDescription("");

        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        int color = ViewUtils.getColorCompat(R.color.textSecondary, getContext());
        mChart.getAxisLeft().setTextColor(color);
        mChart.getXAxis().setTextColor(color);

        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisRight().setDrawLabels(false);

        mChart.getAxisLeft().setValueFormatter(new ChartValueFormatter(this));
    }

    public void showHistory(WifiScanHistory history) {
        panel.setNoNetworks(false);
        try {
            // X values come from getHistory and one line per enabled network from buildDataSets;
            // any failure is logged and sent to Crashlytics so the chart keeps its old data
            // instead of crashing.
            LineData data = new LineData(history.getHistory(), buildDataSets(history));
            mChart.setData(data);
            mChart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }

    private ArrayList<LineDataSet> buildDataSets(WifiScanHistory scanHistory) {
        ArrayList<LineDataSet> dataSets = new ArrayList<>();

        int networkIndex = 0;

        for (Map.Entry<String, WifiNetwork> entry : scanHistory.getEntries()) {
            // updateNetwork runs for every entry, shown or not; only the enabled check decides
            // what is drawn.
            scanHistory.updateNetwork(entry);
            if (dataManager.isNetworkEnabled(entry.getKey())) {
                WifiNetwork network = entry.getValue();
                LineDataSet dataSet = createDataSet(network, networkIndex);
                dataSets.add(dataSet);
                // The colour index counts only drawn networks, so with A hidden and B and C
                // enabled, B gets colour 0 and C colour 1.
                networkIndex++;
            }
        }

        // Called once per build, so each showHistory counts one scan even when no network is
        // drawn.
        scanHistory.incrementScanCount();
        return dataSets;
    }

    private LineDataSet createDataSet(WifiNetwork network, int index) {
        // The samples become the line's points and the SSID its legend label; values and point
        // circles are hidden so only the line shows.
        LineDataSet set = new LineDataSet(network.samples, network.ssid);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setColor(colorAt(index));
        return set;
    }

    /**
     * Wraps like a modulo for non-negative positions: with 12 colours, 13 gives 1, and 25 gives 13
     * then 1.
     */
    private int colorAt(int position) {
        while (position >= chartColors.length) {
            position -= chartColors.length;
        }
        return chartColors[position];
    }

    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View v) {
        WifiScanHistory history = host.getScanHistory();
        ArrayList<Integer> selectedIndices = new ArrayList<>();
        // Arrays are sized from getNetworkCount but filled from getEntries, so both must report
        // the same number of networks.
        String[] ssids = new String[history.getNetworkCount()];
        String[] networkKeys = new String[history.getNetworkCount()];
        int index = 0;
        for (Map.Entry<String, WifiNetwork> e : history.getEntries()) {
            ssids[index] = e.getValue().ssid;
            // Keys are kept parallel to the SSIDs so picked positions can be mapped back to
            // their networks.
            networkKeys[index] = e.getKey();
            // Positions of currently enabled networks start checked in the picker.
            if (dataManager.isNetworkEnabled(e.getKey())) {
                selectedIndices.add(index);
            }
            index++;
        }

        showNetworkPicker(ssids, networkKeys, selectedIndices);
    }

    private void showNetworkPicker(String[] ssids, String[] networkKeys, ArrayList<Integer> selectedIndices) {
        // The callback gets the key array so checked positions, which index ssids, map back to
        // network keys.
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(ssids)
                .itemsCallbackMultiChoice(
                        selectedIndices.toArray(new Integer[selectedIndices.size()]),
                        new ChartSelectionListener(this, networkKeys))
                .positiveText(R.string.dlg_ok)
                .show();
    }

    private WifiWarningView panel;

    @Override
    public void onResume() {
        super.onResume();
        panel.checkWifiState(getActivity());
    }

    ChartHost host;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement ChartHost, or this cast throws ClassCastException.
        host = (ChartHost) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
