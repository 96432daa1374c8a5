/*
 * Binds NetworkListFragment's single RecyclerView field from the required recycler_view id,
 * throwing if it is absent or of the wrong type; unbind clears it again.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennora.booster.app2.omisson.R;

public class NetworkListFragment$$ViewBinder implements ViewBinder<NetworkListFragment> {
  @Override public void bind(Finder finder, final NetworkListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(NetworkListFragment target) {
    target.mRecyclerView = null;
  }
}
