/*
 * Copies each frame of the signal animation into the donut; the Integer cast holds because
 * showSignal builds the animator with ofInt.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.animation.ValueAnimator;

class DonutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoosterFragment fragment;

    DonutUpdateListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        fragment.mDonut.setProgress((Integer) animator.getAnimatedValue());
    }
}
