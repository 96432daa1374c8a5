/*
 * Click handler for an app tile: opens the store page for the tile's package and records the open
 * as an analytics event.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zennora.booster.app2.omisson.analyzer.AppInfoHelper;

class OurAppClickListener implements View.OnClickListener {
    final OurAppsFragment fragment;
    final OurAppInfo app;

    OurAppClickListener(final OurAppsFragment fragment, final OurAppInfo info) {
        this.fragment = fragment;
        this.app = info;
    }

    @Override
    public void onClick(View view) {
        AppInfoHelper.openStore(fragment.getActivity(), app.packageName);
        // Logged after the store is opened, under the event name "App opened" with the package
        // name as the "pcg" attribute.
        Answers.getInstance().logCustom(new CustomEvent("App opened").putCustomAttribute("pcg", app.packageName));
    }
}
