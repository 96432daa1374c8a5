/*
 * Routes taps on the pick-networks button to ChartFragment.onBtnPickNetworksClick; the debouncing
 * base class drops rapid repeat taps.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickClickListener extends DebouncingOnClickListener {
  final ChartFragment$$ViewBinder binder;
  final ChartFragment fragment;

  PickClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onBtnPickNetworksClick(v);
  }
}
