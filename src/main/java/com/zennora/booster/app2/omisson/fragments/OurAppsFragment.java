/*
 * Shows a screen of three app tiles, each filled from the resources that OurAppInfo picks by the
 * tile's view id and made clickable through OurAppClickListener.
 */
package com.zennora.booster.app2.omisson.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennora.booster.app2.omisson.R;

/**
 * Our Apps Fragment
 */
public class OurAppsFragment extends Fragment {
    public static OurAppsFragment newInstance() {
        return new OurAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view itself.
        View res = inflater.inflate(R.layout.fragment_our_apps, root, false);
        // Each tile layout must exist in this layout, because a null from findViewById would fail
        // on getId in bindOurApp.
        bindOurApp(res.findViewById(R.id.our_app_cleaner_layout));
        bindOurApp(res.findViewById(R.id.our_app_scanner_layout));
        bindOurApp(res.findViewById(R.id.our_app_hacker_layout));
        return res;
    }

    private void bindOurApp(View view) {
        // The tile's own id selects the app, so the icon, name and description views looked up
        // below must sit inside that tile.
        final OurAppInfo appInfo = new OurAppInfo(this, view.getId());
        ((ImageView) view.findViewById(R.id.our_app_icon)).setImageResource(appInfo.iconRes);
        ((TextView) view.findViewById(R.id.our_app_name)).setText(appInfo.nameRes);
        ((TextView) view.findViewById(R.id.our_app_desc)).setText(appInfo.descRes);
        view.setOnClickListener(new OurAppClickListener(this, appInfo));
    }
}
