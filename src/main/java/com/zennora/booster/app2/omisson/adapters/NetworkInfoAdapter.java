/*
 * Shows a list of label and value rows for one network. Each row pairs a localized title with a
 * value. The ScanResult constructor fills the rows once with the access point's details, while
 * setWifiInfo replaces them with the current connection's signal, IP address, device MAC, link
 * speed and router BSSID. updateSignal rewrites just the first row, which setWifiInfo always makes
 * the signal row.
 */
package com.zennora.booster.app2.omisson.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;
import com.zennora.booster.app2.omisson.analyzer.WifiUtils;

import java.util.ArrayList;
import java.util.Locale;

public class NetworkInfoAdapter extends
  RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {

	/**
	 * Each entry is {title, value}; ViewHolder.bind reads index 0 and index 1.
	 */
	private final ArrayList<String[]> rows;

	public NetworkInfoAdapter() {
		this.rows = new ArrayList<>();
	}

	public NetworkInfoAdapter(Context context, ScanResult scanResult) {
		// Rows are added here before any observer can be registered, so no change notification is
		// sent.
		this();

		// general network info
		addRow(context, R.string.networkInfo_mac, scanResult.BSSID);

		// vendor name
		AppPrefs vendorLookup = new AppPrefs(context);
		String vendorName = vendorLookup.getRouterVendor(scanResult.BSSID);
		// The vendor row is left out when the lookup gives null, which moves the following rows up
		// by one.
		if (vendorName != null)
			addRow(context, R.string.networkInfo_maker, vendorName);

		addRow(context, R.string.networkInfo_security, WifiUtils.getSecurityType(scanResult.capabilities));
		addRow(context, R.string.networkInfo_cap, scanResult.capabilities);
		// 2412 MHz is shown as "2.412 GHz".
		addRow(context, R.string.networkInfo_freq, String.format("%.3f GHz", scanResult.frequency / 1000f));

		int channel = WifiUtils.getChannelNumber(scanResult.frequency);
		// The channel row appears only for frequencies WifiUtils maps; for example 5180 gives 36,
		// while an unmapped frequency gives 0 and no row.
		if (channel > 0)
			addRow(context, R.string.networkInfo_channel, String.valueOf(channel));

	}

	public void setWifiInfo(Context context, WifiInfo info) {
		// All rows are rebuilt from scratch before the single notify, so nothing from an earlier
		// call or from the ScanResult constructor remains.
		this.rows.clear();

		// This row must stay first, because updateSignal overwrites row 0.
		addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", info.getRssi()));

		// ip address
		int ip = info.getIpAddress();
		String ipText = formatIpAddress(ip);
		// A null result means formatting threw, and the IP row is skipped.
		if (ipText != null)
			addRow(context, R.string.wifiInfo_ip, ipText);

		addRow(context, R.string.wifiInfo_mac_device, info.getMacAddress());
		addRow(context, R.string.wifiInfo_linkSpeed, info.getLinkSpeed() + " Mbps");
		addRow(context, R.string.wifiInfo_mac_router, info.getBSSID());

		notifyDataSetChanged();
	}

	/**
	 * Meant for rows built by setWifiInfo; in a list built from a ScanResult, row 0 holds the
	 * BSSID instead. An empty list is left untouched.
	 */
	public void updateSignal(int signal) {
		if (rows == null || rows.size() == 0)
			return;

		rows.get(0)[1] = String.format("%d dBm", signal);
		notifyItemChanged(0);
	}

	@SuppressWarnings("deprecation")
	private String formatIpAddress(int ip) {
		String ipText = null;
		try {
			// The low byte holds the first part, so 0x0100A8C0 gives 192.168.0.1. Masking with
			// 0xFF after the signed shift keeps each part within 0–255 even when ip is negative.
			ipText = String.format(Locale.getDefault(), "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);

		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.getInstance().core.log("error1 " + ip);
			Crashlytics.logException(e);
		}
		return ipText;
	}

	private void addRow(Context ctx, int titleId, String content) {
		// The title is resolved when the row is added, so rows keep the language in effect at that
		// moment.
		String title = ctx.getString(titleId);
		this.rows.add(new String[]{title, content});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
			.from(parent.getContext())
			.inflate(R.layout.network_info_item, parent, false);

		return new ViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(ViewHolder holder, int position) {
		String[] keyValue = this.rows.get(position);
		holder.bind(keyValue);
	}

	@Override
	public int getItemCount() {
		return this.rows.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.title) TextView mTxTitle;
		@Bind(R.id.text) TextView mTxText;

		final NetworkInfoAdapter adapter;

		public ViewHolder(NetworkInfoAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
		}

		public void bind(String[] keyValue) {
			this.mTxTitle.setText(keyValue[0]);
			this.mTxText.setText(keyValue[1]);
		}

	}
}
