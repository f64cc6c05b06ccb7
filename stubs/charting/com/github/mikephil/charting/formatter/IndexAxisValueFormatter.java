// Small stand-in for MPAndroidChart's IndexAxisValueFormatter: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter {
    public IndexAxisValueFormatter() {
    }

    /**
     * Gives the rounded number; MPAndroidChart, holding no labels, gives an empty string.
     */
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(Math.round(value));
    }
}
