package com.zennora.booster.app2.omisson.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennora.booster.app2.omisson.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder implements ViewBinder<NetworkInfoAdapter.ViewHolder> {
  @Override
  public void bind(Finder finder, NetworkInfoAdapter.ViewHolder target, Object source) {
      target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
      target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
  }

  @Override
  public void unbind(NetworkInfoAdapter.ViewHolder target) {
      target.mTxTitle = null;
      target.mTxText = null;
  }
}
