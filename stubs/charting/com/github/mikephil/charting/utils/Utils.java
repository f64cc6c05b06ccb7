// Small stand-in for MPAndroidChart's Utils: number formatting.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    public static String formatNumber(float number, int digits, boolean sep1000) {
        String pattern = "%" + (sep1000 ? "," : "") + "." + Math.max(0, digits) + "f";
        return String.format(Locale.US, pattern, (double) number);
    }
}
