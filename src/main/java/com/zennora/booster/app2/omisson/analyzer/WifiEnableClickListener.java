/*
 * Handles a click on the warning button. It asks the WifiManager from the owning view's provider
 * to turn Wi‑Fi on, skipping that when no provider is set, and relabels the button as enabling in
 * either case.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.view.View;

import com.zennora.booster.app2.omisson.R;

class WifiEnableClickListener implements View.OnClickListener {

	final WifiWarningView view;

	WifiEnableClickListener(WifiWarningView owner) {
		this.view = owner;
	}

	@Override
	public void onClick(View v) {
		if (view.wifiManagerProvider != null) {
			view.wifiManagerProvider.getWifiManager().setWifiEnabled(true);
		}

		view.warningButton.setText(R.string.wifiWarning_wifiOff_btn_enabling);
	}

}
