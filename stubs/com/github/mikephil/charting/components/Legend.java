/*
 * Stand-in for MPAndroidChart (not served by any registry here): whether the legend of
 * LineChart wraps onto more lines.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean wordWrapEnabled;

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }
}
