/*
 * Pushes each animated integer frame into the detail screen's donut progress view; the cast holds
 * because the animator is built with ValueAnimator.ofInt.
 */
package com.zennora.booster.app2.omisson;

import android.animation.ValueAnimator;

class DonutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiDetailActivity wifiActivity;

    DonutAnimatorListener(WifiDetailActivity wifiActivity) {
        this.wifiActivity = wifiActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        wifiActivity.mDonut.setProgress((Integer) animation.getAnimatedValue());
    }
}
