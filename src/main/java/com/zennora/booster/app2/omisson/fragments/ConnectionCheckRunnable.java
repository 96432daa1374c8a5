package com.zennora.booster.app2.omisson.fragments;

class ConnectionCheckRunnable implements Runnable {
    final BoosterFragment fragment;

    ConnectionCheckRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs 1.5 s after boost. Does nothing once the fragment has left its host.
        if (fragment.wifiHost != null) {
            fragment.wifiHost.checkConnection();
        }
    }
}
