/*
 * Robolectric tests that walk the app's search and stock-details screens against the local server,
 * which is started once before the class. Robolectric only records the activities an activity
 * starts, so each step reads the intent from shadowOf(...).nextStartedActivity and builds the next
 * activity from it. Data arrives asynchronously, so each check hands its condition to await, and
 * pages of the details ViewPager2 are reached by index through page.
 */
package com.dalrotra.nysescreener

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.stockDetail.view.activity.GraphActivity
import com.dalrotra.nysescreener.stockDetail.view.activity.WebViewActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.dalrotra.nysescreener.view.activity.SearchActivity
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StockDetailsTest {
    /**
     * Runs once before the class's tests; start returns at once if the server already answers, so
     * classes in one JVM share one server.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    private fun details(symbol: String): DetailsTabActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsTabActivity::class.java).putExtra("symbol", symbol)
        return Robolectric.buildActivity(DetailsTabActivity::class.java, intent).setup().get()
    }

    @Test
    fun searchIconFindsCompanyAndOpensItsDetails() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search icon lives in the fragment in frame_layout, so that fragment's view must
        // exist before the click.
        await { main.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view != null }
        main.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.requireView()
            .findViewById<View>(R.id.ivIcon).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.idSearch).setText("nokia")
        val rv = search.findViewById<RecyclerView>(R.id.idRvSearch)
        // Waits until the list has rows and the first is NOK, then checks its name; clicking that
        // row's card must start the details screen with the same "symbol" extra that details uses.
        await { rv.childCount > 0 && text(rv.getChildAt(0), R.id.idTvSymbol) == "NOK" }
        assertEquals("Nokia Oyj", text(rv.getChildAt(0), R.id.idTvName))
        rv.getChildAt(0).findViewById<View>(R.id.cvSearch).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(DetailsTabActivity::class.java.name, next.component?.className)
        assertEquals("NOK", next.getStringExtra("symbol"))
        search.findViewById<View>(R.id.idLLCancel).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun detailsTabsShowTheServerFigures() {
        val act = details("JPM")
        val overview = page(act, 0)
        // Waits for two things: the header name, looked up anywhere in the window rather than
        // inside the page, and a chart with entries. Only then are the overview texts checked.
        await { text(act.window.decorView, R.id.tvCName) == "JPMorgan Chase & Co." && entries(overview.findViewById(R.id.lineChart)) > 0 }
        assertEquals("NYSE", text(overview, R.id.idTvExchange))
        assertEquals("118.2", text(overview, R.id.idTvBookvalue))
        assertEquals("Financials", text(overview, R.id.idTvSector))
        val chart = overview.findViewById<LineChart>(R.id.lineChart)
        // Counts the one-day points so the five-year click is checked by growth: with 20 points
        // before the click, the wait ends only once more than 20 are shown.
        val oneDay = entries(chart)
        overview.findViewById<View>(R.id.idTvFiveYear).performClick()
        await { entries(chart) > oneDay }

        // By index, page 1 holds news, 2 analysis, 3 earnings, 4 splits and dividends, and 5
        // insiders.
        val news = page(act, 1).findViewById<RecyclerView>(R.id.idRvOptionNews)
        await { news.childCount > 0 }
        news.getChildAt(0).findViewById<View>(R.id.cvBusinessNews).performClick()
        val article = shadowOf(act).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, article.component?.className)
        assertTrue(article.getStringExtra("url")!!.startsWith("https://www.stockstracker.com/articles/"))

        val analysis = page(act, 2)
        await { text(analysis, R.id.idTvBetaGValue) == "1.08" }
        val earnings = page(act, 3).findViewById<RecyclerView>(R.id.idRvEarning)
        // These equalities need exactly 5 earnings rows, then 2 split, 4 dividend and 2 insider
        // rows attached for this symbol.
        await { earnings.childCount == 5 }
        val corp = page(act, 4)
        await { corp.findViewById<RecyclerView>(R.id.idRvSplits).childCount == 2 && corp.findViewById<RecyclerView>(R.id.idRvDividend).childCount == 4 }
        val insiders = page(act, 5).findViewById<RecyclerView>(R.id.idRvInsiders)
        await { insiders.childCount == 2 }
    }

    @Test
    fun emptyListsAndUnknownSymbolsShowNoData() {
        // For each of both symbols, pages 3 to 5 must each show their dataNotFound view.
        for (symbol in listOf("HBLE", "MMM")) {
            val act = details(symbol)
            for (i in 3..5) {
                val view = page(act, i)
                await { view.findViewById<View>(R.id.dataNotFound).visibility == View.VISIBLE }
            }
        }
    }

    @Test
    fun chartTapOpensFullChartWithRangesAndMarker() {
        val act = details("JPM")
        val overview = page(act, 0)
        await { text(act.window.decorView, R.id.tvCName) == "JPMorgan Chase & Co." && entries(overview.findViewById(R.id.lineChart)) > 0 }
        // Tapping the chart starts GraphActivity, which is built from that intent and must show
        // the same company name.
        overview.findViewById<View>(R.id.lineChart).performClick()
        val graph = Robolectric.buildActivity(GraphActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        val chart = graph.findViewById<LineChart>(R.id.lineChart)
        await { entries(chart) > 0 }
        assertEquals("JPMorgan Chase & Co.", text(graph.window.decorView, R.id.tvCName))
        // Given an 800×400 size and drawn once so that the touch has an area to land in; x 10, y
        // 200 is near the left edge at mid height.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 800, 400)
        chart.draw(Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)))
        chart.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 200f, 0))
        // The tap must leave a marker that is a View, and its date text must end with the asserted
        // year suffix.
        assertTrue(text(chart.marker as View, R.id.tvDate).endsWith(", 2026"))
        val oneDay = entries(chart)
        graph.findViewById<View>(R.id.idTvFiveYear).performClick()
        await { entries(chart) > oneDay }
    }
}
