/*
 * Binds ChartFragment's chart and its layout from required views, failing if either id is missing
 * or of the wrong type, and wires the pick-networks button to onBtnPickNetworksClick through a
 * debounced listener; unbind clears only the two view fields.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennora.booster.app2.omisson.R;

public class ChartFragment$$ViewBinder implements ViewBinder<ChartFragment> {
  @Override public void bind(Finder finder, final ChartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_connected_layout, "field 'mChartLayout'");
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new PickClickListener(this, target));
  }

  @Override public void unbind(ChartFragment target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
