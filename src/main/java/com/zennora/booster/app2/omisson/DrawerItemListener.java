/*
 * Forwards drawer menu selections to MainActivity.handleMenuAction and closes the drawer only when
 * that returns true; the selection itself is always reported as handled.
 */
package com.zennora.booster.app2.omisson;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity mainActivity;

    DrawerItemListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (mainActivity.handleMenuAction(menuItem.getItemId())) {
            mainActivity.mDrawer.closeDrawers();
        }
        return true;
    }
}
