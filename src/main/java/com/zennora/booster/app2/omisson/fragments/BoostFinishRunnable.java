/*
 * Timeout task posted by boost; when it fires, the boost ends as a success.
 */
package com.zennora.booster.app2.omisson.fragments;

class BoostFinishRunnable implements Runnable {
    final BoosterFragment fragment;

    BoostFinishRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.finishBoost(true);
    }
}
