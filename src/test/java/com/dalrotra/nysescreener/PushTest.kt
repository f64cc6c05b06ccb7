/*
 * Drives push notifications end to end under Robolectric. deliver hands a data message to
 * MyFirebaseMessagingService and checks the single notification it posts. It then replays that
 * notification's content intent into SplashScreenActivity, idles past the splash delay and builds
 * MainActivity from what the splash started. Each test then walks the screen picked by the message
 * "type", using row to bind a RecyclerView position before reading or clicking it. The last two
 * tests post a nested JSON payload and open a news detail screen directly while the default time
 * zone is shifted and later restored.
 */
package com.dalrotra.nysescreener

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.notification.MyFirebaseMessagingService
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.view.activity.DashNewsDetailsActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.dalrotra.nysescreener.view.activity.SplashScreenActivity
import com.dalrotra.nysescreener.view.activity.StockDetailsTabActivity
import com.dalrotra.nysescreener.view.activity.StockScreenerListActivity
import com.dalrotra.nysescreener.view.activity.WebViewActivity
import com.dalrotra.nysescreener.view.fragment.DashNewsTabFragment
import com.dalrotra.nysescreener.view.fragment.HomeFragment
import com.dalrotra.nysescreener.view.model.HomeScreenModel
import com.dalrotra.nysescreener.view.model.NewsResModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServerProcess.start()
    }

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric has set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The host delivers a data message, the user taps the notification, the splash hands over to main. */
    private fun deliver(type: String): MainActivity {
        // Building and creating the service through Robolectric gives it its context and lifecycle
        // before onMessageReceived is called directly.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "sender"); putString("type", type); putString("title", "Screens"); putString("message", "New today")
        }))
        // single() fails the test unless exactly one notification was posted, so a message that
        // posts nothing or posts twice is caught here.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Screens", posted.extras.getString(Notification.EXTRA_TITLE))
        // The splash receives the very intent stored in the notification's PendingIntent, as a tap
        // would send it, so the extras the service put there reach the splash.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // Advances the main looper two seconds, the splash's delay before it starts the next
        // screen, which ShellTest checks separately.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // MainActivity is built from the intent the splash started, so the message type carried
        // through decides which fragment it shows.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Runs work posted during setup, such as fragment transactions, before the caller looks up
        // the shown fragment.
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * Scrolling alone does not create the view holder; the measure and layout pass binds rows
     * around pos, and the !! fails the test if pos is still not laid out.
     */
    private fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        rv.measure(1080, 600); rv.layout(0, 0, 1080, 600)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * A list with no adapter yet counts as 0, so await conditions such as count > 0 keep waiting
     * instead of throwing.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    /**
     * Casts whatever sits in frame_layout to F; another fragment type throws ClassCastException
     * and an empty frame fails the non-null cast.
     */
    private inline fun <reified F : Fragment> MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.frame_layout) as F

    /**
     * Type "1" lands on HomeFragment with 12 categories. Tapping the second category shows two
     * screen types, and the first type opens the list with the "VolumeHigh" preset.
     */
    @Test fun type1OpensHomePresetsListAndStockDetails() {
        val main = deliver("1")
        val home = main.shown<HomeFragment>().requireView()
        val categories = home.findViewById<RecyclerView>(R.id.idRvScreen)
        assertEquals(12, count(categories))
        row(categories, 1).findViewById<View>(R.id.idCvScreen).performClick()
        val types = home.findViewById<RecyclerView>(R.id.idRvScreenType)
        assertEquals(2, count(types))
        row(types, 0).findViewById<View>(R.id.idCvScreenType).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals("VolumeHigh", (open.getSerializableExtra("stockHomeData") as HomeScreenModel).value)
        // The list is built from the captured intent, so it gets the same HomeScreenModel extra
        // the home screen sent.
        val list = Robolectric.buildActivity(StockScreenerListActivity::class.java, open).setup().get()
        val stocks = list.findViewById<RecyclerView>(R.id.idRvStockScreener)
        await { count(stocks) > 0 }
        val first = row(stocks, 0)
        first.findViewById<View>(R.id.idCvScreener).performClick()
        val details = shadowOf(list).nextStartedActivity
        assertEquals(StockDetailsTabActivity::class.java.name, details.component!!.className)
        // The symbol shown in the tapped row must equal the one in the serialized extra, which
        // ties the click to that row's own data.
        assertEquals(first.findViewById<TextView>(R.id.idTvSymbol).text.toString(),
            (details.getSerializableExtra("stocksDetailsData") as StockScreenerResModel.ScreenerDataModel).symbol)
    }

    /**
     * The first tap changes the label asynchronously, hence the await; a second tap on the changed
     * button only shows the you_notified_info toast.
     */
    @Test fun notifyMePostsOnceThenToasts() {
        val home = deliver("1").shown<HomeFragment>().requireView()
        val button = home.findViewById<TextView>(R.id.idBtnNotifyMe)
        assertEquals(app.getString(R.string.notify_me), button.text.toString())
        button.performClick()
        await { button.text.toString() == app.getString(R.string.you_notified) }
        button.performClick()
        assertEquals(app.getString(R.string.you_notified_info), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Type "3" opens DashNewsTabFragment with ten tabs. tab(i) selects a tab, finds its page
     * fragment by the tag "f" plus the index, and waits for its list to fill.
     */
    @Test fun type3OpensNewsTabsPagingAndDetails() {
        val main = deliver("3")
        val tabLayout = main.shown<DashNewsTabFragment>().requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(10, tabLayout.tabCount)
        fun tab(i: Int): RecyclerView {
            tabLayout.getTabAt(i)!!.select()
            ShadowLooper.idleMainLooper()
            val rv = main.supportFragmentManager.findFragmentByTag("f$i")!!.requireView().findViewById<RecyclerView>(R.id.idRvDashNews)
            await { count(rv) > 0 }
            return rv
        }
        val stockMarket = tab(0)
        assertEquals(11, count(stockMarket)) // ten articles and the loading footer; paging stops on the empty page after the last
        // Binding the last row inside offline is the scroll that asks for the next page, and the
        // check_connection toast shows that this request failed.
        offline { row(stockMarket, count(stockMarket) - 1) }
        assertEquals(app.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        // Each await rebinds the last row so the scroll-driven load is retried. The count first
        // grows to 16 and then falls to 15, and the drop of one matches the footer going once
        // paging stops.
        await { row(stockMarket, count(stockMarket) - 1); count(stockMarket) == 16 }
        await { row(stockMarket, count(stockMarket) - 1); count(stockMarket) == 15 }
        (1 until 10).forEach { tab(it) }
        // All ten tabs are selected once before the fifth tab is read again.
        val forex = tab(4)
        // Rows 0 and 1 are clicked in turn, taking each started intent before the next click,
        // because nextStartedActivity consumes it.
        val opened = (0..1).map { row(forex, it).findViewById<View>(R.id.cvBusinessNews).performClick(); shadowOf(main).nextStartedActivity }
        assertEquals(DashNewsDetailsActivity::class.java.name, opened[0].component!!.className)
        // For the second row's intent only the data, the article link, is checked.
        assertEquals("https://www.stockstracker.com/articles/1021", opened[1].dataString)
        val details = Robolectric.buildActivity(DashNewsDetailsActivity::class.java, opened[0]).setup().get()
        assertEquals("Dollar slips against the euro before policy meeting", details.findViewById<TextView>(R.id.idTvTitle).text.toString())
        // Read More starts WebViewActivity, which is built from that intent to check the URL its
        // WebView last loaded.
        details.findViewById<View>(R.id.idBtnReadMore).performClick()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals("https://www.stockstracker.com/articles/1020", shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test fun nestedDataPayloadWithATextSiblingIsPosted() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "sender"); putString("note", "sent daily, by the desk")
            putString("data", """{"type":"3","title":"Screens","message":"New today"}""")
        }))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Screens", posted.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test fun afternoonNewsTimeAndNoLinkReadMore() {
        val zone = TimeZone.getDefault()
        // The offset makes local time always hour 18. With UTC hour h the offset is (54 - h) % 24
        // - 12: h = 10 gives 44 % 24 - 12 = +8, so 10 + 8 = 18, and h = 23 gives 31 % 24 - 12 =
        // -5, so 23 - 5 = 18. Half an hour earlier then stays on the same day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((54 - ZonedDateTime.now(ZoneOffset.UTC).hour) % 24 - 12)))
        try {
            val news = NewsResModel.NewsDataModel().apply {
                headline = "Afternoon"; descriptionData = "Body"
                // The timestamp is formatted in the shifted default zone, 30 minutes before now.
                date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 30 * 60_000))
            }
            // Only headline, body and date are set, with no link, so the Read More tap below must
            // start no activity.
            val open = Intent(app, DashNewsDetailsActivity::class.java).putExtra("dash_news_data", news)
            val details = Robolectric.buildActivity(DashNewsDetailsActivity::class.java, open).setup().get()
            assertEquals("30 minutes ago", details.findViewById<TextView>(R.id.idTvDate).text.toString())
            details.findViewById<View>(R.id.idBtnReadMore).performClick()
            assertNull(shadowOf(details).nextStartedActivity)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
