/*
 * Feeds a RecyclerView with Wi‑Fi scan results, one row per access point, highest signal first.
 * setNetworks stores the list and the connected network, sorts with ScanResultComparator and
 * refreshes the view. The comparator reads and fills this adapter's signalLevels map. Each
 * ViewHolder renders one row: name and security, BSSID, vendor from AppPrefs, frequency and
 * channel, a connected icon, and a signal percent as text and donut. A click on a row is passed to
 * the NetworkListListener.
 */
package com.zennora.booster.app2.omisson.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;
import com.zennora.booster.app2.omisson.analyzer.ViewUtils;
import com.zennora.booster.app2.omisson.analyzer.WifiUtils;
import com.zennora.booster.app2.omisson.fragments.NetworkListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

	private List<ScanResult> networks;
	final NetworkListListener listener;
	/**
	 * Read by ViewHolder.isConnected; while null, no row shows the connected icon.
	 */
	WifiInfo connectedNetwork;
	/**
	 * Keyed by "SSID@BSSID-frequency". ScanResultComparator stores the first level it sees for
	 * each key and reuses it in later sorts, so the order follows that stored level rather than
	 * the latest scan.
	 */
	final HashMap<String, Integer> signalLevels;
	final AppPrefs vendorLookup;
	private final Comparator comparator = new ScanResultComparator(this);
	final Context context;



	public NetworkAdapter(Context context, NetworkListListener listener) {
		this.context = context;
		this.listener = listener;
		this.networks = new ArrayList<>();
		this.signalLevels = new HashMap<>();

		this.vendorLookup = new AppPrefs(this.context);
	}

	/**
	 * The list is kept without a copy and sorted in place, so the caller's list is reordered.
	 */
	public void setNetworks(List<ScanResult> list, WifiInfo connectedNetwork) {
		this.networks = list;
		this.connectedNetwork = connectedNetwork;

		// Sorting before the notify makes rows bind in sorted order, because bindHolder indexes
		// this same list.
		Collections.sort(this.networks, this.comparator);
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.networks.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
			.from(parent.getContext())
			.inflate(R.layout.network_list_item, parent, false);

		return new ViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(ViewHolder holder, int position) {
		// position indexes the sorted list, so row 0 is the network with the highest stored level.
		ScanResult scanResult = this.networks.get(position);
		holder.bind(scanResult);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@Bind(R.id.title) TextView mTxTitle;

		@Bind(R.id.text1) TextView mTxText1;
		@Bind(R.id.text2) TextView mTxText2;
		@Bind(R.id.text3) TextView mTxText3;

		@Bind(R.id.wifi_strength) TextView mTxWifiStrength;
		@Bind(R.id.donut_progress) DonutProgress mDonut;
		@Bind(R.id.img_connected) ImageView mImgConnected;

		/**
		 * Kept so onClick can report the row's network; it is null until bind runs.
		 */
		private ScanResult scanResult;
		final NetworkAdapter adapter;

		public ViewHolder(NetworkAdapter networkAdapter, View view) {
			super(view);
			this.adapter = networkAdapter;
			// ButterKnife.bind fills the @Bind fields through
			// NetworkAdapter$ViewHolder$$ViewBinder, and the listener makes the whole row
			// clickable.
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}

		public void bind(ScanResult scanResult) {
			this.scanResult = scanResult;

			this.mTxTitle.setText(buildTitle(scanResult));

			this.mTxText1.setText(scanResult.BSSID);
			// An unknown vendor gives an empty string, so a recycled row does not keep the
			// previous network's vendor.
			this.mTxText2.setText(getVendorName(scanResult));
			this.mTxText3.setText(buildFrequencyText(scanResult));

			// Visibility is set on every bind so a recycled row drops the icon when its new
			// network is not connected.
			ViewUtils.setVisible(mImgConnected, isConnected(scanResult));

			updateSignalStrength(scanResult);
		}

		/**
		 * Both SSID and BSSID must match, so another access point with the same SSID is not marked
		 * connected. WifiInfo.getSSID() wraps the name in double quotes; ScanResult.SSID does not.
		 */
		private boolean isConnected(ScanResult scanResult) {
			return this.adapter.connectedNetwork != null &&
				this.adapter.connectedNetwork.getSSID().equals("\"" + scanResult.SSID + "\"") &&
				this.adapter.connectedNetwork.getBSSID().equals(scanResult.BSSID);
		}

		private String buildTitle(ScanResult scanResult) {
			String securityType = WifiUtils.getSecurityType(scanResult.capabilities);
			// With SSID "Home" and capabilities "[WPA2-PSK-CCMP][ESS]" this gives "Home  [WPA/WPA2
			// PSK]".
			return String.format("%s  [%s]", scanResult.SSID, securityType);
		}

		private String getVendorName(ScanResult scanResult) {
			String result = this.adapter.vendorLookup.getRouterVendor(scanResult.BSSID);
			return result == null ? "" : result;
		}

		private String buildFrequencyText(ScanResult scanResult) {
			// 2437 MHz gives 2.437 GHz and channel 6, so the channel format is used with ghz then
			// channel. A frequency missing from WifiUtils' table gives channel 0 and the plain
			// format.
			float ghz = scanResult.frequency / 1000f;
			int channel = WifiUtils.getChannelNumber(scanResult.frequency);

			// show channel number
			if (channel > 0)
				return String.format(this.adapter.context.getString(R.string.network_freq_with_channel), ghz, channel);
			else
				return String.format(this.adapter.context.getString(R.string.network_freq), ghz);

		}

		private void updateSignalStrength(ScanResult result) {
			// A level of -70 dBm gives (100 - 70) × 100 / 60 = 50, shown as the text "50" and a
			// half-filled donut.
			int level = WifiUtils.getSignalPercent(result.level);
			this.mTxWifiStrength.setText(String.valueOf(level));
			this.mDonut.setProgress(level);
		}

		@Override
		public void onClick(View v) {
			this.adapter.listener.onNetworkSelected(this.scanResult);
		}

	}
}
