/*
 * Routes taps on the boost button to BoosterFragment.boost, with the debouncing base class
 * dropping taps that arrive in quick succession.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.boost(v);
  }
}
