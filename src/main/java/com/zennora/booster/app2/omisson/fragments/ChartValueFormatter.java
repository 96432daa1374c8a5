/*
 * Formats chart Y-axis labels as whole numbers offset from the plotted values.
 */
package com.zennora.booster.app2.omisson.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartValueFormatter implements YAxisValueFormatter {
    final ChartFragment fragment;

    ChartValueFormatter(final ChartFragment chartFragment) {
        this.fragment = chartFragment;
    }

    // Axis values are shown shifted down by 100.
    @Override
    public String getFormattedValue(final float value, final YAxis yAxis) {
        // The float is truncated toward zero before the shift, so 35.7 becomes 35 and is shown as
        // -65.
        return String.valueOf((int) value - 100);
    }
}
