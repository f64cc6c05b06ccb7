package com.dalrotra.nysescreener

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Lays the list out tall enough for its rows and returns the view of row [i]. */
fun RecyclerView.row(i: Int): View {
    // Allows up to 8000 px of rows; a row that doesn't fit has no holder, so the next line throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 8000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Turns the activity's R.id.viewPager to page [i] and returns that page's view once it exists. */
fun page(activity: FragmentActivity, i: Int): View {
    // Passing false switches the page at once, without a scroll animation.
    activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(i, false)
    // ViewPager2's FragmentStateAdapter tags each page's fragment as "f" plus its item id, which
    // here equals the position.
    await { activity.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
    return activity.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
}

fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

/**
 * Counts only the first data set and gives 0 when the chart has no data.
 */
fun entries(chart: LineChart) = chart.data?.dataSets?.get(0)?.entryCount ?: 0

/** Gives requests time to answer, then runs what they post back. */
fun settle() {
    // A fixed second of real time; slower answers are missed.
    Thread.sleep(1000)
    ShadowLooper.idleMainLooper()
}

/** Runs [block] with the device offline, as the connectivity service reports it. */
fun offline(block: () -> Unit) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val network = manager.activeNetworkInfo
    shadowOf(manager).setActiveNetworkInfo(null)
    try {
        block()
    } finally {
        // Restores the earlier network info even if the block throws.
        shadowOf(manager).setActiveNetworkInfo(network)
    }
}
