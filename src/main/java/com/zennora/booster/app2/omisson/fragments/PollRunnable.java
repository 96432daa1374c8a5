/*
 * One poll step: refreshes the signal and re-posts itself 1.5 s later, stopping once the fragment
 * clears polling.
 */
package com.zennora.booster.app2.omisson.fragments;

class PollRunnable implements Runnable {
    final BoosterFragment fragment;

    PollRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.polling) {
            fragment.refreshSignal();
            fragment.handler.postDelayed(this, 1500L);
        }
    }
}
