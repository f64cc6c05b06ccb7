/*
 * Robolectric tests that drive the app's activities after StubServerProcess.start has run once for
 * the class. They cover the masters dashboard flow, replacement of a stale cached masters list,
 * the four stock detail tabs and an offline power page. Each test builds activities with
 * Robolectric.buildActivity, takes the intent a screen started from
 * shadowOf(...).nextStartedActivity and passes it to the next buildActivity call, so navigation is
 * followed screen by screen. Asynchronous loads are waited on with await, which idles the main
 * looper until a view condition holds or the timeout passes.
 */
package com.dalrotra.nysescreener

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.activity.GraphActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.dalrotra.nysescreener.view.activity.MasterDetailsActivity
import com.dalrotra.nysescreener.view.activity.OptionNewsViewActivity
import com.dalrotra.nysescreener.view.activity.StockDetailsTabActivity
import com.dalrotra.nysescreener.view.fragment.DashFragment
import com.dalrotra.nysescreener.view.fragment.OnDashMarketFragment
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MastersTest {
    companion object {
        /**
         * BeforeClass needs a static method, hence JvmStatic on the companion member; it runs once
         * before any test in the class.
         */
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * Builds the same extras that StockScreenerListActivity.onStockScreenClick sends, so the
     * details screen takes its screener-row branch. setup drives the activity through create,
     * start and resume.
     */
    private fun stock(symbol: String): StockDetailsTabActivity {
        val data = StockScreenerResModel.ScreenerDataModel().apply { this.symbol = symbol }
        val intent = Intent(RuntimeEnvironment.getApplication(), StockDetailsTabActivity::class.java)
            .putExtra("stocksDetailsData", data).putExtra("searchPass", false)
        return Robolectric.buildActivity(StockDetailsTabActivity::class.java, intent).setup().get()
    }

    @Test
    fun typeTwoPushOpensMastersThenPortfolioThenPosition() {
        // The type preference is saved before MainActivity starts, and the test expects that value
        // to make the dashboard an OnDashMarketFragment.
        NYSEScreenerPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveStringPref("type", "2")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.supportFragmentManager.findFragmentById(R.id.frame_layout) is OnDashMarketFragment }
        val masters = main.findViewById<RecyclerView>(R.id.idRvDashMarket)
        await { masters.childCount > 0 }
        assertEquals("Dividend Staples", text(masters.getChildAt(0), R.id.idTvTitle))
        masters.getChildAt(0).findViewById<View>(R.id.idCvMarket).performClick()
        // Robolectric records started activities without launching them, so the recorded intent is
        // handed to a real MasterDetailsActivity here.
        val portfolio = Robolectric.buildActivity(MasterDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val positions = portfolio.findViewById<RecyclerView>(R.id.idRvStockScreener)
        // The test expects exactly four position rows for the first master.
        await { positions.childCount == 4 }
        assertEquals("KO", text(positions.getChildAt(0), R.id.idTvSymbol))
        positions.getChildAt(0).findViewById<View>(R.id.llNewsData).performClick()
        val next = shadowOf(portfolio).nextStartedActivity
        assertEquals(StockDetailsTabActivity::class.java.name, next.component?.className)
        // The default of true makes this check fail when the extra is missing, not only when it is
        // true.
        assertFalse(next.getBooleanExtra("searchPass", true))
        // Back on the main screen is expected to finish it straight away.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun newDayDropsCachedMastersSoTheServersListShows() {
        val prefs = NYSEScreenerPrefManager.getInstance(RuntimeEnvironment.getApplication())
        // Seeds a cached masters list together with an old stored date, so MainActivity should
        // treat the cache as stale.
        prefs.saveDataList(NYSEScreenerPrefManager.KEY_MASTER, listOf(MasterResModel.MasterDataModel().apply { name = "Yesterday's Masters" }))
        prefs.saveStringPref(NYSEScreenerPrefManager.KEY_MASTER_DATA_DATE, "2000-01-01")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { main.supportFragmentManager.findFragmentById(R.id.frame_layout) is DashFragment }
        // After startup the stored date must equal today's date, which shows the cache date was
        // refreshed.
        assertEquals(Utility.getTodayDate(), prefs.getStringPref(NYSEScreenerPrefManager.KEY_MASTER_DATA_DATE))
        prefs.saveStringPref("type", "2")
        // pause followed by resume is expected to make MainActivity pick up the changed type
        // preference without being rebuilt.
        controller.pause().resume()
        await { main.supportFragmentManager.findFragmentById(R.id.frame_layout) is OnDashMarketFragment }
        val masters = main.findViewById<RecyclerView>(R.id.idRvDashMarket)
        await { masters.childCount > 0 }
        // The first row shows the title from the server instead of the seeded one, so the stale
        // cache did not reach the list.
        assertEquals("Dividend Staples", text(masters.getChildAt(0), R.id.idTvTitle))
    }

    @Test
    fun stockDetailsPagesShowNewsPowerChainAndOverview() {
        val act = stock("KO")
        val news = page(act, 0).findViewById<RecyclerView>(R.id.idRvOptionNews)
        await { news.childCount > 0 }
        // Tapping the first news card starts the article screen; building that screen from the
        // recorded intent checks that the url reaches the WebView through the newsData extra.
        news.getChildAt(0).findViewById<View>(R.id.cvBusinessNews).performClick()
        val article = shadowOf(act).nextStartedActivity
        val articleView = Robolectric.buildActivity(OptionNewsViewActivity::class.java, article).setup().get()
        assertTrue(shadowOf(articleView.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith("https://www.stockstracker.com/articles/"))

        val power = page(act, 1).findViewById<RecyclerView>(R.id.idRvPower)
        await { power.childCount > 0 }
        assertEquals("12-11-2026", text(power.getChildAt(0), R.id.idTvName))

        val chain = page(act, 2).findViewById<RecyclerView>(R.id.idRvChain)
        await { chain.childCount > 0 }
        assertEquals("60", text(chain.getChildAt(0), R.id.idTvStrike))
        // Every adapter position is collected so that both the first row and the last row can be
        // checked.
        val rows = (0 until chain.adapter!!.itemCount).map { chain.row(it) }
        val (bid, ask) = listOf(R.id.ivTvBid, R.id.idTvAsk).map { text(rows[0], it).toDouble() }
        // Mid must equal the rounded average of the displayed bid and ask; for example, bid 1.10
        // and ask 1.30 give (1.10 + 1.30) / 2 = 1.2 before Utility.roundOffDecimal is applied.
        assertEquals(Utility.roundOffDecimal((bid + ask) / 2), text(rows[0], R.id.idTvMid))
        assertEquals("", text(rows.last(), R.id.idTvChangeVol)) // far out of the money: last 0, no percent of it

        val overview = page(act, 3)
        // The overview page counts as ready only once both the name text and at least one chart
        // entry are present.
        await { text(overview, R.id.idTvStockName) == "The Coca-Cola Company" && entries(overview.findViewById(R.id.lineChart)) > 0 }
        overview.findViewById<View>(R.id.lineChart).performClick()
        val graph = Robolectric.buildActivity(GraphActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        val chart = graph.findViewById<LineChart>(R.id.lineChart)
        await { entries(chart) > 0 }
        assertEquals("KO", text(graph.window.decorView, R.id.tvCName))
        // The one-day entry count is kept so the five-year tap can be shown to load a longer
        // series with more entries.
        val oneDay = entries(chart)
        graph.findViewById<View>(R.id.idTvFiveYear).performClick()
        await { entries(chart) > oneDay }

        val dates = page(act, 2).findViewById<Spinner>(R.id.spnDate)
        dates.onItemSelectedListener!!.onItemSelected(dates, null, 1, 0) // a restored selection comes with no view
    }

    @Test
    fun offlinePowerPageRequestsNothing() {
        // The power page is built and the looper settled inside offline; zero rows afterwards
        // shows that no data was bound.
        offline {
            val power = page(stock("KO"), 1).findViewById<RecyclerView>(R.id.idRvPower)
            settle()
            assertEquals(0, power.childCount)
        }
    }
}
