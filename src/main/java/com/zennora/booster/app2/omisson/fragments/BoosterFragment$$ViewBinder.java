/*
 * Connects BoosterFragment to its inflated layout: bind looks up each required view by id in the
 * source, casts it into the matching fragment field, and attaches debounced click listeners that
 * call boost and connectToWifi. unbind clears the view fields so the fragment stops referring to a
 * destroyed layout, while the click listeners stay on the views.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennora.booster.app2.omisson.R;

public class BoosterFragment$$ViewBinder implements ViewBinder<BoosterFragment> {
  @Override public void bind(Finder finder, final BoosterFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field in
    // the message, and castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'");
    target.mTxCurrentNetwork = finder.castView(view, R.id.current_network, "field 'mTxCurrentNetwork'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'");
    target.mTxWifiStrength = finder.castView(view, R.id.wifi_strength, "field 'mTxWifiStrength'");
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'");
    target.mImgNoWifi = finder.castView(view, R.id.img_no_wifi, "field 'mImgNoWifi'");
    view = finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'");
    target.mLayoutConnected = finder.castView(view, R.id.layout_connected, "field 'mLayoutConnected'");
    view = finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    target.mLayoutNotConnected = finder.castView(view, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    // The two buttons get no field; each only carries a listener that calls back into the
    // fragment.
    view = finder.findRequiredView(source, R.id.btn_boost, "method 'boost'");
    view.setOnClickListener(new BoostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'");
    view.setOnClickListener(new ConnectClickListener(this, target));
  }

  @Override public void unbind(BoosterFragment target) {
    target.mRecyclerView = null;
    target.mTxCurrentNetwork = null;
    target.mTxWifiStrength = null;
    target.mDonut = null;
    target.mImgNoWifi = null;
    target.mLayoutConnected = null;
    target.mLayoutNotConnected = null;
  }
}
