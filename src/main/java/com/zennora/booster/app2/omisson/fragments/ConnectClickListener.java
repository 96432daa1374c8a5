/*
 * Routes taps on the connect button to BoosterFragment.connectToWifi; the debouncing base class
 * drops taps that come in quick succession.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.connectToWifi(v);
  }
}
