package com.dalrotra.nysescreener.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.dalrotra.nysescreener.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Marker popup for an MPAndroidChart chart: shows the highlighted value as a whole number and the
 * entry's x value read as epoch seconds, formatted as a date.
 */
@SuppressLint("SetTextI18n")
class MyMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvContent: TextView
    private val tvDate: TextView
    private val mFormat: SimpleDateFormat
     override fun refreshContent(e: Entry, highlight: Highlight) {

        // Candle entries show their high, since e.y alone does not carry the high of the candle;
        // every other entry shows its y value.
        if (e is CandleEntry) {
            tvContent.text = Utils.formatNumber(e.high, 0, true)
            // The x value is epoch seconds, as the charts' axis formatters read it. Because x is a
            // Float, large values lose precision before this conversion, so the date shown can
            // drift from the exact stored time.
            val milliseconds: Long = e.getX().toLong() * 1000
            val resultDate = Date(milliseconds)
            // The format uses the device locale and default style, so the date text changes with
            // the system language.
            val df: DateFormat =
                DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault())
            tvDate.text = df.format(resultDate)
        } else {

            tvContent.text = Utils.formatNumber(e.y, 0, true)
            val milliseconds: Long = e.getX().toLong() * 1000
            val resultDate = Date(milliseconds)
            val df: DateFormat =
                DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault())
            tvDate.setText(df.format(resultDate))

        }
        // The superclass call comes last, after both TextViews are set, so the marker is measured
        // and laid out with its final text.
        super.refreshContent(e, highlight)

    }

    // Centers the marker horizontally above the highlighted point
    override fun getOffset(): MPPointF {
        // With x = -width/2 and y = -height, a marker 200 px wide and 80 px tall is drawn 100 px
        // left of the point and 80 px above it.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }

    init {
        tvContent = findViewById(R.id.tvPrice)
        tvDate = findViewById(R.id.tvDate)
        // mFormat is built here but refreshContent never uses it.
        mFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    }
}
