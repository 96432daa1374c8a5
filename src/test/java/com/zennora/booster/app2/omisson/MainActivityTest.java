/*
 * Tests MainActivity on the sample device. It covers the toolbar, drawer, tabs and banner, the
 * location-permission flow with request code 137 and the periodic rescan. It also covers each
 * drawer action, the recommended-apps menu item and the back-press chain. Back closes the drawer,
 * then steps the tabs left to the first, then offers the rate dialog while it is due, and finally
 * needs a second press within a short window to finish. openDrawer opens the drawer without
 * animation and pick fires a drawer item as if it were tapped.
 */
package com.zennora.booster.app2.omisson;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zennora.booster.app2.omisson.TestDevice.adsShown;
import static com.zennora.booster.app2.omisson.TestDevice.latestDialog;
import static com.zennora.booster.app2.omisson.TestDevice.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both the drawer's rating item and the positive button of the back-press rate dialog open
     * this store URI.
     */
    private static final String STORE_PAGE = "market://details?id=com.zennora.booster.app2.omisson";

    private TestDevice device;

    @Before
    public void setUp() throws Exception {
        device = TestDevice.sample();
        device.install();
    }

    @Test
    public void startsWithToolbarDrawerFourTabsAndBanner() {
        MainActivity activity = TestDevice.startMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Booster", "Networks", "Signals", "Our apps"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertNotNull(activity.getSupportActionBar());
        assertEquals(5, ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void asksForLocationAndScansOnceGrantedThenRescansAfterEachResult() {
        // With the permission denied at start, the activity requests it with code 137 and the
        // networks list stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = TestDevice.startMain();
        assertEquals(137, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, networkCount(activity));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The test grants the permission and calls the result callback itself. Scanning then fills
        // the list with the three sample networks.
        activity.onRequestPermissionsResult(137, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        run(100);
        assertEquals(3, networkCount(activity));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // The manager now returns two results. The list still shows three after 500 ms and two
        // after 700 ms, so a rescan lands within that gap.
        shadowOf(TestDevice.wifiManager()).setScanResults(device.scanResults.subList(0, 2));
        run(500);
        assertEquals(3, networkCount(activity));
        run(200);
        assertEquals(2, networkCount(activity));
    }

    @Test
    public void explainsTheLocationRequestAfterADenial() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // When a rationale is due, no request is made at start. The "Location permission" dialog
        // comes first, and its positive button sends the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        MainActivity activity = TestDevice.startMain();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        MaterialDialog rationale = latestDialog();
        assertEquals("Location permission", rationale.getTitleView().getText().toString());
        rationale.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(137, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void drawerFeedbackAndRateOpenTheirScreensAndKeepTheDrawerOpen() {
        MainActivity activity = TestDevice.startMain();
        DrawerLayout drawer = openDrawer(activity);
        pick(activity, R.id.action_feedback);
        run(1000);
        // Feedback starts a chooser that wraps a message/rfc822 mail addressed to the feedback
        // address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        pick(activity, R.id.action_rating);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Neither item closes the drawer.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerAdsShowTheInterstitialOrSayItIsNotLoaded() {
        MainActivity activity = TestDevice.startMain();
        openDrawer(activity);
        int ads = adsShown();
        // The first pick shows the interstitial. The second finds it not loaded, shows a toast
        // instead and counts no ad.
        pick(activity, R.id.action_ads);
        assertEquals(ads + 1, adsShown());
        assertNull(ShadowToast.getLatestToast());
        pick(activity, R.id.action_ads);
        assertEquals(ads + 1, adsShown());
        assertEquals("The ad is not loaded yet", ShadowToast.getTextOfLatestToast());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // frames() steps the drawer's closing animation so that its final state can be checked.
        TestDevice.frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerLicencesAndAboutOpenTheirDialogs() {
        MainActivity activity = TestDevice.startMain();
        openDrawer(activity);
        pick(activity, R.id.action_license);
        run(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The licences dialog is a plain Dialog, while About uses a MaterialDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        pick(activity, R.id.action_about);
        assertEquals("WiFi Booster & Analyzer", latestDialog().getTitleView().getText().toString());
    }

    @Test
    public void recommendedAppsMenuShowsTheInterstitial() {
        MainActivity activity = TestDevice.startMain();
        int ads = adsShown();
        // clickMenuItem returns true, so the activity handled the item. It shows one interstitial.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_recommended_apps));
        assertEquals(ads + 1, adsShown());
    }

    @Test
    public void backClosesTheDrawerStepsLeftAsksForRatingThenExitsOnASecondPress() {
        MainActivity activity = TestDevice.startMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        DrawerLayout drawer = openDrawer(activity);
        // The first press only closes the drawer and leaves tab 1 selected. The second steps to
        // tab 0.
        activity.onBackPressed();
        TestDevice.frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, tabs.getSelectedTabPosition());
        activity.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());

        activity.onBackPressed();
        MaterialDialog rating = latestDialog();
        assertEquals("Rate the app", rating.getTitleView().getText().toString());
        // Accepting the rating opens the store page, stops the dialog from being due again and
        // keeps the activity running.
        rating.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(AppPrefs.shouldShowRateDialog(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes right after the warning, inside the window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBackPressAfterTheTimeoutOnlyWarnsAgain() throws InterruptedException {
        // Turning off the rate dialog makes the first press go straight to the exit warning.
        AppPrefs.resetRateDialog(RuntimeEnvironment.getApplication());
        MainActivity activity = TestDevice.startMain();
        activity.onBackPressed();
        // Real sleep is used rather than run, so the window passes in wall-clock time. After 2.6 s
        // the press only warns again, which gives two toasts.
        Thread.sleep(2600);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void decliningOrCancellingTheRatingFinishes() {
        // Declining and cancelling both finish the activity and leave the rate dialog due for the
        // next start.
        for (boolean cancel : new boolean[]{false, true}) {
            MainActivity activity = TestDevice.startMain();
            activity.onBackPressed();
            if (cancel) {
                latestDialog().cancel();
                run(100);
            } else {
                latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
            }
            assertTrue(activity.isFinishing());
            assertTrue(AppPrefs.shouldShowRateDialog(activity));
        }
    }

    private static int networkCount(MainActivity activity) {
        return ((android.support.v7.widget.RecyclerView) TestDevice.page(activity, 1).findViewById(R.id.recycler_view))
                .getAdapter().getItemCount();
    }

    private static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    /**
     * Performs the drawer menu item's action as a tap would, without touching the view.
     */
    private static void pick(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
    }

}
