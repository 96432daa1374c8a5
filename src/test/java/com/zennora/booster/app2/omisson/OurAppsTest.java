package com.zennora.booster.app2.omisson;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.zennora.booster.app2.omisson.TestDevice.run;
import static com.zennora.booster.app2.omisson.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OurAppsTest {
    @Test
    public void cardsOpenTheStorePageAndLogAnEventOrFallBackToTheWebPage() throws Exception {
        TestDevice.sample().install();
        MainActivity activity = TestDevice.startMain();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        // Lets the main looper run half a second so the tab change and its page can settle before
        // the page is looked up.
        run(500);
        View page = TestDevice.page(activity, 3);
        int[] cards = {R.id.our_app_cleaner_layout, R.id.our_app_scanner_layout, R.id.our_app_hacker_layout};
        String[] names = {"Cleaner", "Scanner", "Password tester"};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(names[i], text(page.findViewById(cards[i]), R.id.our_app_name));
        }

        // Activity checking is still off here, so Robolectric records the market intent even
        // though nothing resolves it.
        page.findViewById(R.id.our_app_scanner_layout).performClick();
        assertEquals("market://details?id=com.example.ourapps.scanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The Answers class logs under the tag "Answers" as the event name, a space and its
        // attribute map, which gives "App opened {pcg=...}". Index 0 requires this to be the first
        // Answers entry of the test.
        assertEquals("App opened {pcg=com.example.ourapps.scanner}", ShadowLog.getLogsForTag("Answers").get(0).msg);

        String web = "https://play.google.com/store/apps/details?id=com.example.ourapps.hacker";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on Robolectric throws ActivityNotFoundException for any started intent that no
        // activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.our_app_hacker_layout).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
