// Small stand-in for MPAndroidChart's Description: the chart's description component.
package com.github.mikephil.charting.components;

/**
 * No setText here.
 */
public class Description extends ComponentBase {
}
