/*
 * Covers the app shell: splash timing and its app-open path, the bottom tabs, the version check
 * and the ad settings it stores, the update dialogs, device registration and the notification
 * permission request. The top-level helpers are shared with the other test classes. shellPrefs
 * reads the app's preference manager for the running test, launchMain goes through the splash as a
 * launcher tap would, and stubReceived asks the server started by StubServerProcess what it was
 * sent. Preferences are written before launch to steer the app and read back afterwards to check
 * what it stored.
 */
package com.dalrotra.nysescreener

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.dalrotra.nysescreener.signal.view.fragment.MarketsTypeFragment
import com.dalrotra.nysescreener.stockNews.view.DashNewsFragment
import com.dalrotra.nysescreener.usIpo.view.fragment.UsIpoTabFragment
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.activity.FeedbackActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.dalrotra.nysescreener.view.activity.SplashScreenActivity
import com.dalrotra.nysescreener.view.fragment.DashFragment
import com.dalrotra.nysescreener.view.fragment.MoreFragment
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Fetched on every read, so it binds to the application of the running test.
 */
val shellPrefs: NYSEScreenerPrefManager get() = NYSEScreenerPrefManager.getInstance(RuntimeEnvironment.getApplication())

/**
 * Starts the splash with the MAIN/LAUNCHER intent a home-screen tap sends, rather than a
 * notification's intent as in PushTest.
 */
fun launcherSplash(): SplashScreenActivity = Robolectric.buildActivity(
    SplashScreenActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
).setup().get()

/** The launcher's start: the splash, its two seconds, then the main screen it hands over to. */
fun launchMain(): MainActivity {
    val splash = launcherSplash()
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    // Main is built from the intent the splash started, so any flags and extras the splash set
    // reach it.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/**
 * The fragment in frame_layout, or null when the frame is empty.
 */
fun MainActivity.frame() = supportFragmentManager.findFragmentById(R.id.frame_layout)

/**
 * A bottom tab's fragment switch lands only after the looper runs, so tapTab idles before
 * returning.
 */
fun MainActivity.tapTab(menuId: Int) {
    findViewById<View>(menuId)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** What the stub server was sent: "devices", "notify" or "feedback". */
fun stubReceived(kind: String): List<JsonObject> {
    // A blocking call whose response is closed by use; the !! fails if the response has no body.
    val body = OkHttpClient().newCall(Request.Builder().url("https://common-api.example/_stub/received").build())
        .execute().use { it.body!!.string() }
    // getAsJsonArray returns null for a kind missing from the response, and the map call then
    // throws.
    return JsonParser.parseString(body).asJsonObject.getAsJsonArray(kind).map { it.asJsonObject }
}

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServerProcess.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * After one second nothing has started yet, and peek does not consume the intent. The second
     * second starts MainActivity and finishes the splash.
     */
    @Test fun splashOpensMainAfterTwoSeconds() {
        val splash = launcherSplash()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    // A sandbox of its own is a fresh process; the host does not install the manifest's providers, so this test
    // installs ProcessLifecycleOwner's as the platform does at process start.
    @Config(instrumentedPackages = ["androidx.lifecycle"])
    @Test fun splashAtTheAppOpenThresholdOpensMainThroughTheAppOpenManager() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // With the stored count at 4, this launch is expected to take the app-open path: the count
        // rises to 5 and main is started with FLAG_ACTIVITY_CLEAR_TASK.
        shellPrefs.setFullScreenAdsCount(4, "appOpenAdCount")
        val splash = launcherSplash()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Masking the flags compares only the CLEAR_TASK bit, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(5, shellPrefs.getFullScreenAdsCount("appOpenAdCount"))
    }

    /**
     * Each tab click replaces the fragment in frame_layout, and back from the US IPO tab finishes
     * main.
     */
    @Test fun bottomTabsOpenTheirScreensAndBackCloses() {
        val main = launchMain()
        assertTrue(main.frame() is DashFragment)
        main.tapTab(R.id.menu_signal)
        assertTrue(main.frame() is MarketsTypeFragment)
        main.tapTab(R.id.menu_news)
        assertTrue(main.frame() is DashNewsFragment)
        main.tapTab(R.id.menu_more)
        assertTrue(main.frame() is MoreFragment)
        main.tapTab(R.id.menu_us_ipo)
        assertTrue(main.frame() is UsIpoTabFragment)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test fun versionCheckStoresAdSettingsAndOffersTheUpdate() {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        // Counts and ad preferences are set to known values first, so the assertions below show
        // that the version check overwrote them.
        Utility.setInterstitialAdsLoadCount(0)
        Utility.setNativeAdsNewsLoadCount(0)
        listOf("bannerAd", "nativeAd", "interstitialAd").forEach { shellPrefs.saveStringPref(it, "0") }
        shellPrefs.saveIntPref("appOpenAdViewCount", 5)
        val main = launchMain()
        // The dialog shows only after the check's response arrives, hence the wait.
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(listOf("1", "1", "1"), listOf("bannerAd", "nativeAd", "interstitialAd").map { shellPrefs.getStringPref(it) })
        assertEquals(3, shellPrefs.getIntPref("appOpenAdViewCount"))
        assertEquals(listOf(3, 5), listOf(Utility.interstitialAdsLoadCount, Utility.nativeAdsNewsLoadCount))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            "A new version of NYSE Screener is available with faster screens and more scans.",
            dialog.findViewById<TextView>(R.id.tvUpdateInfo)!!.text.toString()
        )
        dialog.findViewById<View>(R.id.tvCancel)!!.performClick()
        assertFalse(dialog.isShowing)
        // The banner AdView is added to its container even though the container stays GONE.
        val banner = main.findViewById<FrameLayout>(R.id.adContainerView)!!
        assertTrue(banner.getChildAt(0) is AdView)
        assertEquals(View.GONE, banner.visibility)

        // "1" as the last argument makes the dialog forced: both cancel controls are hidden and it
        // cannot be cancelled. Its update button opens the store listing for the package, and the
        // dialog stays up.
        Utility.showAppUpdateDialog(main, "Required", "1")
        val force = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(View.GONE, force.findViewById<View>(R.id.tvCancel)!!.visibility)
        assertEquals(View.GONE, force.findViewById<View>(R.id.ivCancel)!!.visibility)
        assertFalse(shadowOf(force).isCancelable)
        force.findViewById<View>(R.id.tvUpdate)!!.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(force.isShowing)
    }

    @Test fun registersTheDeviceWithItsPushToken() {
        launchMain()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val token = shellPrefs.getStringPref("pushToken")
        // old_push_token equal to the current token marks that registration has finished, after
        // which the server must hold a device record with that token.
        await { shellPrefs.getStringPref("old_push_token") == token }
        assertTrue(shellPrefs.getBooleanPreference("deviceAdd"))
        // last takes the most recent device record sent with this token.
        val device = stubReceived("devices").last { it["push_token"].asString == token }
        assertEquals(
            listOf("nysescreener", "Android", "${Build.MANUFACTURER} ${Build.MODEL}", Build.VERSION.RELEASE, "1.0", "1"),
            listOf("app_id", "os", "model_name", "os_version", "app_version", "app_version_code").map { device[it].asString }
        )
    }

    @Test fun asksForNotificationsWhenTheyAreOff() {
        // With the don't-allow flag cleared and notifications disabled, main is expected to
        // request POST_NOTIFICATIONS.
        NYSEScreener.notificationDontAllow = false
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = launchMain()
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList()
        )
    }

    @Test fun backAsksForAnInterstitialAndLeavesThroughItsCallback() {
        // Interstitials are switched on and the stored count is set to
        // Utility.interstitialAdsLoadCount, so FeedbackActivity is expected to request an ad when
        // created, logged as ad_requested_custom.
        shellPrefs.saveStringPref("interstitialAd", "1")
        shellPrefs.setFullScreenAdsCount(Utility.interstitialAdsLoadCount, "interstitialAdCount")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.first == "ad_requested_custom" })
        // Back is expected to leave through the interstitial's callback, which finishes the
        // activity once the looper runs.
        feedback.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(feedback.isFinishing)
    }
}
