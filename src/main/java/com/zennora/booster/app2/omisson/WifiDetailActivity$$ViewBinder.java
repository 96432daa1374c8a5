/*
 * Connects the six view fields of WifiDetailActivity to their layout views by id and nulls them
 * again on unbind. Binding happens only after the activity has a scan result and a content view;
 * every lookup is required, so a view missing from the layout or of another type fails with an
 * error naming the quoted field.
 */
package com.zennora.booster.app2.omisson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.github.lzyzsd.circleprogress.DonutProgress;

public class WifiDetailActivity$$ViewBinder implements ViewBinder<WifiDetailActivity> {
  /**
   * Each pair first finds the view, then casts it to the field's declared type; the quoted field
   * name only serves the error message.
   */
  @Override public void bind(Finder finder, WifiDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxPercentage = finder.castView(view, R.id.wifi_strength, "field 'mTxPercentage'");
    view = finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxDBm = finder.castView(view, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    view = finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'");
    target.mTxNetworkLost = finder.castView(view, R.id.network_lost, "field 'mTxNetworkLost'");
    view = finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'");
    target.mDonutLayout = finder.castView(view, R.id.donut_layout, "field 'mDonutLayout'");
  }

  /**
   * Drops all six references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
