/*
 * Works out which app a tile's view id stands for and holds its package name plus the string and
 * drawable resource ids used to fill the tile.
 */
package com.zennora.booster.app2.omisson.fragments;

import com.zennora.booster.app2.omisson.R;

class OurAppInfo {
    public final String packageName;
    public final int nameRes;
    public final int descRes;
    public final int iconRes;
    final OurAppsFragment fragment;

    public OurAppInfo(final OurAppsFragment fragment, int viewId) {
        this.fragment = fragment;
        // The array order is fixed: package-name string, name string, description string, icon
        // drawable, and the indexes below rely on it.
        final int[] appValues = getAppResources(viewId);
        // Only the package name is resolved to text here, through the fragment, while the rest
        // stay resource ids for the views to load.
        this.packageName = fragment.getString(appValues[0]);
        this.nameRes = appValues[1];
        this.descRes = appValues[2];
        this.iconRes = appValues[3];
    }

    private int[] getAppResources(int viewId) {
        final int[] values;
        switch (viewId) {
            case R.id.our_app_scanner_layout:
                values = new int[]{R.string.our_apps_scanner_pcg, R.string.our_apps_scanner_name,
                        R.string.our_apps_scanner_desc, R.drawable.ic_our_apps_scanner};
                break;
            case R.id.our_app_hacker_layout:
                values = new int[]{R.string.our_apps_hacker_pcg, R.string.our_apps_hacker_name,
                        R.string.our_apps_hacker_desc, R.drawable.ic_our_apps_hacker};
                break;
            // Any id other than the scanner or hacker layout, including the cleaner layout, falls
            // back to the cleaner app's resources.
            default:
                values = new int[]{R.string.our_apps_cleaner_pcg, R.string.our_apps_cleaner_name,
                        R.string.our_apps_cleaner_desc, R.drawable.ic_our_apps_cleaner};
        }
        return values;
    }
}
