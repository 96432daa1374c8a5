/*
 * Tests AppPrefs against the "wifi_booster_analyzer_prefs" preferences file. The network flags are
 * read through AppPrefs instances, while the interstitial and rate-dialog counters are read
 * through static methods that take a Context. The vendor lookup returns null while a reply is
 * pending and answers from preferences afterwards. Building a second AppPrefs checks that values
 * persist beyond one instance.
 */
package com.zennora.booster.app2.omisson;

import android.app.Application;
import android.content.Context;

import com.zennora.booster.app2.omisson.analyzer.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDevice.sample().install();
    }

    @Test
    public void networksStayEnabledUntilASelectionLeavesThemOut() {
        AppPrefs prefs = new AppPrefs(app);
        // Asking about an unknown network answers true and also writes its "network_" key, which
        // is why the file contains that key straight away.
        assertTrue(prefs.isNetworkEnabled("A@aa"));
        assertTrue(app.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE).contains("network_A@aa"));
        // Indices 0 and 2 keep A and C, so B is the only network the selection disables.
        prefs.applySelection(new String[]{"A@aa", "B@bb", "C@cc"}, new Integer[]{0, 2});
        assertFalse(prefs.isNetworkEnabled("B@bb"));
        AppPrefs later = new AppPrefs(app);
        assertTrue(later.isNetworkEnabled("A@aa"));
        assertFalse(later.isNetworkEnabled("B@bb"));
        assertTrue(later.isNetworkEnabled("C@cc"));
    }

    @Test
    public void theInterstitialIsDueOnEveryThirdCallAndTheRateDialogUntilRated() {
        // The pattern repeats true, false, false, so the first call is due and after that every
        // third call.
        boolean[] expected = {true, false, false, true, false, false, true};
        for (boolean due : expected) {
            assertEquals(due, AppPrefs.shouldShowInterstitial(app));
        }
        assertTrue(AppPrefs.shouldShowRateDialog(app));
        // After resetRateDialog the dialog is no longer due.
        AppPrefs.resetRateDialog(app);
        assertFalse(AppPrefs.shouldShowRateDialog(app));
    }

    @Test
    public void aVendorIsPendingUntilItsReplyThenCachedInPrefs() throws Exception {
        String mac = "00:1a:2b:3c:4d:5e";
        AppPrefs prefs = new AppPrefs(app);
        // Both early calls return null while the lookup is still pending. awaitReplies then polls
        // until a value arrives.
        assertNull(prefs.getRouterVendor(mac));
        assertNull(prefs.getRouterVendor(mac));
        TestDevice.awaitReplies(() -> prefs.getRouterVendor(mac) != null);
        assertEquals("Example Networks Inc.", prefs.getRouterVendor(mac));
        // A fresh instance gets the same vendor, so the value was stored in preferences and not
        // only kept in memory.
        assertEquals("Example Networks Inc.", new AppPrefs(app).getRouterVendor(mac));
        // An empty or null MAC yields null rather than starting a lookup.
        assertNull(prefs.getRouterVendor(""));
        assertNull(prefs.getRouterVendor(null));
    }
}
