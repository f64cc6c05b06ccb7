/*
 * Walks the signals, US IPO and news tabs of MainActivity through their views. tab clicks a
 * bottom-tab item and lays the window out at 1080 by 1920 so pagers and lists create their
 * children. page then waits for a named pager fragment to get a view, and for its list to get an
 * adapter or its no-data view to show. Every click is followed with next, which consumes the
 * started intent and checks its target class before the test builds that activity or reads its
 * extras.
 */
package com.dalrotra.nysescreener

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.signal.view.activity.SignalTabActivity
import com.dalrotra.nysescreener.signal.view.activity.SymbolsActivity
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.stockDetail.view.activity.WebViewActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The signals, US IPO and news tabs driven through their views against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class SignalsIpoNewsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /**
     * Returns the activity itself, so a tab click can be chained into the next lookup.
     */
    private fun FragmentActivity.tab(id: Int) = apply {
        findViewById<View>(id).performClick()
        layout()
    }

    private fun FragmentActivity.layout() {
        // EXACTLY specs give the decor a fixed size; without a layout pass the lists and pagers
        // would create no children.
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
    }

    /** The view of the pager page [name] once its list is filled or its no-data view shows. */
    private fun FragmentActivity.page(name: String, list: Int): View {
        // Pages are matched by class simple name, and the first fragment that matches is used.
        await { supportFragmentManager.fragments.any { it.javaClass.simpleName == name && it.view != null } }
        val v = supportFragmentManager.fragments.first { it.javaClass.simpleName == name }.requireView()
        // Either outcome ends the wait, so a page with no data is returned as well rather than
        // waiting on.
        await { v.findViewById<RecyclerView>(list).adapter != null || noData(v) }
        return v
    }

    private fun noData(v: View) = v.findViewById<View>(R.id.dataNotFound).visibility == View.VISIBLE

    private fun RecyclerView.title(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()

    private fun next(from: android.app.Activity, cls: Class<*>) = shadowOf(from).nextStartedActivity.also {
        assertEquals(cls.name, it.component!!.className)
    }

    private fun openSignals(m: MainActivity): SignalTabActivity {
        val types = m.tab(R.id.menu_signal).findViewById<RecyclerView>(R.id.idRvMarketsType)
        await { (types.adapter?.itemCount ?: 0) > 0 }
        // The second market type is the one expected to open signals for "S&P 500".
        types.row(1).findViewById<View>(R.id.idRlMarket).performClick()
        // SignalTabActivity gets its own layout pass so its pager creates the bearish and bullish
        // pages.
        return Robolectric.buildActivity(SignalTabActivity::class.java, next(m, SignalTabActivity::class.java)).setup().get().apply { layout() }
    }

    @Test
    fun signalsMarketScanSymbolDetails() {
        val signals = openSignals(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals("S&P 500", signals.findViewById<TextView>(R.id.tvCName).text.toString())
        val bear = signals.page("OnBearishFragment", R.id.idRvIndicator).findViewById<RecyclerView>(R.id.idRvIndicator)
        assertEquals("Price below its 20-day average", bear.title(0, R.id.idTvTitle))
        val bull = signals.page("OnBullishFragment", R.id.idRvIndicator).findViewById<RecyclerView>(R.id.idRvIndicator)
        assertEquals("Price above its 20-day average", bull.title(0, R.id.idTvTitle))
        // Native ads are switched on only now, so only SymbolsActivity, created after this, is
        // expected to wrap its list in AdmobNativeAdAdapter.
        shellPrefs.saveStringPref("nativeAd", "1")
        bull.row(0).findViewById<View>(R.id.idRlMarket).performClick()

        val symbols = Robolectric.buildActivity(SymbolsActivity::class.java, next(signals, SymbolsActivity::class.java)).setup().get()
        assertEquals("Price above its 20-day average", symbols.findViewById<TextView>(R.id.tvCName).text.toString())
        val ticks = symbols.findViewById<RecyclerView>(R.id.idRvSymbols)
        assertTrue(ticks.adapter is AdmobNativeAdAdapter)
        // Each of the seven positions must be a symbol row, and the first row then opens
        // DetailsTabActivity for JPM.
        assertEquals(listOf("JPM", "XOM", "WMT", "DIS", "IBM", "BA", "GE"), (0 until ticks.adapter!!.itemCount).map { ticks.title(it, R.id.idTvResultInfo) })
        ticks.row(0).findViewById<View>(R.id.idRlResults).performClick()
        assertEquals("JPM", next(symbols, DetailsTabActivity::class.java).getStringExtra("symbol"))
    }

    @Test
    fun usIpoComingAndLastToDetails() {
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get().tab(R.id.menu_us_ipo)
        val coming = m.page("OnComingIposFragment", R.id.idRvUsIpo).findViewById<RecyclerView>(R.id.idRvUsIpo)
        assertEquals("Clearwater Logistics Corp.", coming.title(0, R.id.idTvName))
        coming.row(0).findViewById<View>(R.id.idllComingIpo).performClick()
        assertEquals("CLRW", next(m, DetailsTabActivity::class.java).getStringExtra("symbol"))
        // Clicking the view of the second tab selects the last-IPOs page.
        m.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        val last = m.page("OnLastIposFragment", R.id.idRvUsIpo).findViewById<RecyclerView>(R.id.idRvUsIpo)
        assertEquals("Harborline Energy Partners", last.title(0, R.id.idTvName))
        last.row(0).findViewById<View>(R.id.idllLastIpo).performClick()
        assertEquals("HBLE", next(m, DetailsTabActivity::class.java).getStringExtra("symbol"))
    }

    @Test
    fun usIpoPagesComeBackAfterRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().tab(R.id.menu_us_ipo).page("OnComingIposFragment", R.id.idRvUsIpo)
        // recreate rebuilds MainActivity, which is laid out again so the restored pager shows the
        // coming-IPO page and its data.
        val m = controller.recreate().get().apply { layout() }
        val coming = m.page("OnComingIposFragment", R.id.idRvUsIpo).findViewById<RecyclerView>(R.id.idRvUsIpo)
        assertEquals("Clearwater Logistics Corp.", coming.title(0, R.id.idTvName))
    }

    @Test
    fun topNewsOpensTheArticleInTheAppAfterTheSwitchDate() {
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get().tab(R.id.menu_news)
        val news = m.findViewById<RecyclerView>(R.id.idRvOptionNews)
        await { (news.adapter?.itemCount ?: 0) > 0 }
        news.row(0).findViewById<View>(R.id.cvBusinessNews).performClick()
        // The top article opens in the app's WebViewActivity, with the article link in the "url"
        // extra.
        assertEquals("https://www.stockstracker.com/articles/1015", next(m, WebViewActivity::class.java).getStringExtra("url"))
    }
}
