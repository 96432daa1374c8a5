/*
 * Lists Wi-Fi scan results in a RecyclerView, marking the connected network, with a
 * WifiWarningView around the list that shows a no-networks state and rechecks Wi-Fi on resume. The
 * host activity, cast to NetworkListListener on attach, is passed to the adapter and supplies the
 * WifiManager used to find the current connection.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.adapters.NetworkAdapter;
import com.zennora.booster.app2.omisson.analyzer.DividerItemDecoration;
import com.zennora.booster.app2.omisson.analyzer.WifiWarningView;

import java.util.List;

public class NetworkListFragment extends Fragment {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;

    private NetworkAdapter adapter;

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_list, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView(view.getContext());
        panel = new WifiWarningView(view, mRecyclerView, new NetworkListWifiProvider(this));
        return view;
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, null));
        // host is already set here, as onAttach runs before onCreateView.
        adapter = new NetworkAdapter(context, host);
        mRecyclerView.setAdapter(adapter);
    }

    public void showNetworks(List<ScanResult> nets) {
        WifiManager manager = host == null ? null : host.getWifiManager();
        // Reuses the booster's connection test, so this is null without a host, a non-empty SSID
        // or a non-zero IP address.
        WifiInfo connectedInfo = BoosterFragment.getConnectedInfo(manager);
        adapter.setNetworks(nets, connectedInfo);
        panel.setNoNetworks(nets.size() == 0);
    }

    public int getNetworkCount() {
        // Returns -1 before the view is created, telling "no list yet" apart from an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private WifiWarningView panel;

    @Override
    public void onResume() {
        super.onResume();
        panel.checkWifiState(getActivity());
    }

    NetworkListListener host;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NetworkListListener, or this cast throws.
        host = (NetworkListListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
