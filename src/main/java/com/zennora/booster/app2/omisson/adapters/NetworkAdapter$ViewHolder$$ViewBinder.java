/*
 * Fills NetworkAdapter.ViewHolder's seven view fields from the row layout. bind finds each id
 * under the source view and casts it to the field's type, and it fails when a view is absent.
 * unbind nulls the same fields so the holder lets go of its views.
 */
package com.zennora.booster.app2.omisson.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennora.booster.app2.omisson.R;

public class NetworkAdapter$ViewHolder$$ViewBinder implements ViewBinder<NetworkAdapter.ViewHolder> {
  @Override
  public void bind(Finder finder, NetworkAdapter.ViewHolder target, Object source) {
      // The quoted field name is only used to label the error when the id is missing or has the
      // wrong type.
      target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
      target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"), R.id.text1, "field 'mTxText1'");
      target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"), R.id.text2, "field 'mTxText2'");
      target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"), R.id.text3, "field 'mTxText3'");
      target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
      target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
      target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected, "field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
  }

  @Override
  public void unbind(NetworkAdapter.ViewHolder target) {
      // Each field set in bind is cleared here; a field added to one method needs adding to the
      // other.
      target.mTxTitle = null;
      target.mTxText1 = null;
      target.mTxText2 = null;
      target.mTxText3 = null;
      target.mTxWifiStrength = null;
      target.mDonut = null;
      target.mImgConnected = null;
  }
}
