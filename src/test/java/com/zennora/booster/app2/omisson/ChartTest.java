/*
 * Tests the Signals tab, page 2. After two seconds the chart holds one data set per enabled sample
 * network, each in its own colour with more than one entry. Unticking CoffeeShop in the "Pick
 * networks" dialog removes its set from the chart and stores it as disabled under its SSID@BSSID
 * key.
 */
package com.zennora.booster.app2.omisson;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zennora.booster.app2.omisson.analyzer.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zennora.booster.app2.omisson.TestDevice.run;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @Test
    public void chartsEachEnabledNetworkInItsColourAndPickNetworksHidesOne() throws Exception {
        TestDevice.sample().install();
        MainActivity activity = TestDevice.startMain();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // Two seconds of sampling give every data set more than one entry.
        run(2000);
        View page = TestDevice.page(activity, 2);
        LineChart chart = page.findViewById(R.id.chart);
        assertEquals(new HashSet<>(asList("HomeNet", "CoffeeShop", "Attic")), labels(chart));
        Set<Integer> colours = new HashSet<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            colours.add(set.getColor());
            assertTrue(set.getEntries().size() > 1);
        }
        assertEquals(3, colours.size());
        // The left axis formats its values instead of printing them raw: the value 52 reads as
        // "-48".
        assertEquals("-48", chart.getAxisLeft().getFormattedLabel(52f));

        page.findViewById(R.id.btn_pick_networks).performClick();
        MaterialDialog picker = TestDevice.latestDialog();
        assertEquals("Pick networks", picker.getTitleView().getText().toString());
        // Every network starts enabled, so all three are preselected.
        assertEquals(3, picker.getSelectedIndices().length);
        ListAdapter items = picker.getListView().getAdapter();
        List<Integer> kept = new ArrayList<>();
        // Items are matched by label rather than position, since the test does not fix the order
        // of the dialog's list.
        for (int i = 0; i < items.getCount(); i++) {
            if (!"CoffeeShop".equals(items.getItem(i).toString())) {
                kept.add(i);
            }
        }
        picker.setSelectedIndices(kept.toArray(new Integer[0]));
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        // This gives the chart time to redraw without CoffeeShop before its labels are read again.
        run(1500);
        assertEquals(new HashSet<>(asList("HomeNet", "Attic")), labels(chart));
        assertFalse(new AppPrefs(activity).isNetworkEnabled("CoffeeShop@3c:84:6a:11:22:33"));
    }

    private static Set<String> labels(LineChart chart) {
        Set<String> labels = new HashSet<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }
}
