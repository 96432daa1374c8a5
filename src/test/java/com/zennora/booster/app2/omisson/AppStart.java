package com.zennora.booster.app2.omisson;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would on a device with the networks of stubs/networks.tsv (the system
 * property networks.file names another file) and writes a screenshot of each tab and of the
 * detail screen of the first network to target/screens/. Run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final String[] TAB_FILES = {"1-booster", "2-networks", "3-signals", "4-our-apps"};

    @Test
    public void start() throws Exception {
        // The networks.file system property can swap in another network list.
        TestDevice device = TestDevice.fromFile(new File(System.getProperty("networks.file", "stubs/networks.tsv")));
        device.install();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        File screens = new File("target/screens");
        TestDevice.run(3000);
        // The network rows must show vendor names in the screenshots, so at least four vendor
        // replies have to arrive first.
        TestDevice.awaitReplies(() -> TestDevice.vendorCount() >= 4);
        for (int i = 0; i < TAB_FILES.length; i++) {
            tabs.getTabAt(i).select();
            TestDevice.run(3000);
            TestDevice.screenshot(activity.getWindow().getDecorView(), new File(screens, TAB_FILES[i] + ".png"));
        }

        tabs.getTabAt(1).select();
        TestDevice.run(1000);
        RecyclerView networks = TestDevice.page(activity, 1).findViewById(R.id.recycler_view);
        // A tap may show the interstitial before starting the detail, so the intent is read only
        // after 500 ms.
        networks.getChildAt(0).performClick();
        TestDevice.run(500);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Main pauses before the detail starts and stops after it. This follows the lifecycle
        // order of a real screen switch.
        controller.pause();
        WifiDetailActivity detailActivity = Robolectric.buildActivity(WifiDetailActivity.class, detail).setup().get();
        controller.stop();
        TestDevice.run(2000);
        TestDevice.screenshot(detailActivity.getWindow().getDecorView(), new File(screens, "5-detail.png"));
    }
}
