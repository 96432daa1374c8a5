/*
 * Switches a screen between its content view and a warning panel. showState makes exactly one of
 * the two visible and, for a warning, chooses the text and whether the enable button appears; the
 * view starts by showing content. setNoNetworks toggles between content and the no-networks
 * warning. checkWifiState shows the permission warning when coarse location is not granted, or
 * otherwise the Wi‑Fi-off warning when Wi‑Fi is disabled.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.booster.app2.omisson.R;

public class WifiWarningView {

	private final View contentView;
	private final LinearLayout warningLayout;
	private final TextView warningText;
	/**
	 * Package-private so WifiEnableClickListener can relabel it after a click.
	 */
	final Button warningButton;

	WifiManagerProvider wifiManagerProvider;


	public WifiWarningView(View warningLayout, View contentView, WifiManagerProvider wifiManagerProvider) {
		// The constructor parameter is the container that is searched, while this field holds the
		// inner warning layout found in it.
		this.warningLayout = warningLayout.findViewById(R.id.layout_wifi_warning);
		this.warningText = warningLayout.findViewById(R.id.wifiWarning_text);
		this.warningButton = warningLayout.findViewById(R.id.wifiWarning_button);
		this.warningButton.setOnClickListener(new WifiEnableClickListener(this));

		this.contentView = contentView;
		this.wifiManagerProvider = wifiManagerProvider;

		showState(WifiWarningState.NETWORKS_AVAILABLE);
	}

	private void showState(WifiWarningState warningState) {
		boolean showContent = warningState == WifiWarningState.NETWORKS_AVAILABLE;

		ViewUtils.setVisible(contentView, showContent);
		ViewUtils.setVisible(warningLayout, !showContent);

		if (!showContent)
			updateWarningContent(warningState);
	}

	private void updateWarningContent(WifiWarningState warningType) {
		boolean showWifiDisabledMessage = warningType == WifiWarningState.WIFI_DISABLED;
		ViewUtils.setVisible(this.warningButton, showWifiDisabledMessage);

		if (showWifiDisabledMessage) {
			// The label is reset here because a click on the button changes it to the enabling
			// text.
			this.warningButton.setText(R.string.wifiWarning_wifiOff_btn_enable);
			this.warningText.setText(R.string.wifiWarning_wifiOff_text);
		}
		else
			this.warningText.setText(warningType == WifiWarningState.PERMISSION_DENIED ?
				R.string.wifiWarning_permission_denied_text :
				R.string.wifiWarning_noNetworks_text);
	}

	public void setNoNetworks(boolean isEmpty) {
		showState(isEmpty ? WifiWarningState.NO_NETWORKS : WifiWarningState.NETWORKS_AVAILABLE);
	}

	public void checkWifiState(Activity activity) {

		boolean locationPermissionGranted = PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
		if (!locationPermissionGranted) {
			showState(WifiWarningState.PERMISSION_DENIED);
			return;
		}

		// When both checks pass, nothing changes and the current warning stays visible; after
		// construction, content is shown again only through setNoNetworks(false).
		if (wifiManagerProvider != null && !wifiManagerProvider.getWifiManager().isWifiEnabled()) {
			showState(WifiWarningState.WIFI_DISABLED);
			return;
		}
	}

}
