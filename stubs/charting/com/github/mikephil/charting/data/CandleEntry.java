// Small stand-in for MPAndroidChart's CandleEntry: an entry that also carries the candle's high.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * The library's takes high, low, open and close.
     */
    public CandleEntry(float x, float close, float high) {
        super(x, close);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
