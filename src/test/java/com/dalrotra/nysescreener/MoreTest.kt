/*
 * Robolectric tests for the More tab of MainActivity: the disclaimer dialog, sending feedback, the
 * about screen's app list and store links, the earnings calendar row and the notification
 * permission row. more launches the main screen and taps the More tab. open clicks a row and
 * returns the intent that click started, so a test can either inspect that intent or build the
 * target activity from it. StubServerProcess.start runs once before the class, and store builds
 * the Play Store details link that the tests compare against.
 */
package com.dalrotra.nysescreener

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionGroupInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.utils.CommonDialog
import com.dalrotra.nysescreener.view.activity.AboutUsActivity
import com.dalrotra.nysescreener.view.activity.FeedbackActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.permissionx.guolindev.dialog.RationaleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServerProcess.start()
    }

    /**
     * A getter, so each use asks RuntimeEnvironment for the current application instead of keeping
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun more(): MainActivity = launchMain().apply { tapTab(R.id.menu_more) }

    private fun MainActivity.open(rowId: Int): Intent {
        // The non-null assertion fails the test at once if the row is not in the current layout.
        findViewById<View>(rowId)!!.performClick()
        // Robolectric only records started activities; this takes one recorded intent off that
        // record and returns it.
        return shadowOf(this).nextStartedActivity
    }

    private fun store(pkg: String) = "https://play.google.com/store/apps/details?id=$pkg"

    @Test fun disclaimerShowsItsText() {
        val main = more()
        main.findViewById<View>(R.id.llDisclaimer)!!.performClick()
        // The dialog fragment is committed asynchronously, so the looper is idled before the
        // fragment is looked up by tag.
        ShadowLooper.idleMainLooper()
        val view = (main.supportFragmentManager.findFragmentByTag("DisclaimerDialog") as CommonDialog).requireView()
        assertEquals(
            listOf(R.string.info_title, R.string.disclaimer_info, R.string.ok).map { app.getString(it) },
            listOf(R.id.tvTitle, R.id.tvMessage, R.id.tvPositive).map { view.findViewById<TextView>(it).text.toString() }
        )
        // Only a positive button is expected; the negative one must be gone.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvNegative).visibility)
        view.findViewById<View>(R.id.tvPositive).performClick()
        ShadowLooper.idleMainLooper()
        // Dismissal is also committed asynchronously, hence the second idle before checking that
        // the fragment is gone.
        assertNull(main.supportFragmentManager.findFragmentByTag("DisclaimerDialog"))
    }

    @Test fun feedbackIsSentAndTheScreenCloses() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, more().open(R.id.llFeedback)).setup().get()
        // Submitting with an empty field must only show the error toast.
        feedback.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertEquals(app.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.et_feedback)!!.setText("Add a dividend filter")
        feedback.findViewById<View>(R.id.btn_submit)!!.performClick()
        // The screen finishes after the send completes on a background thread, so the test waits
        // for that instead of asserting straight away.
        await { feedback.isFinishing }
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        // The last entry stubReceived gives for feedback must carry the app id and the typed
        // message.
        val sent = stubReceived("feedback").last()
        assertEquals(listOf("nysescreener", "Add a dividend filter"), listOf(sent["app_id"].asString, sent["message"].asString))
    }

    @Test fun aboutUsShowsTheTextAndAppsAndLinksToTheStore() {
        // With nativeAd set to "1" before the screen is built, the app list is expected to be
        // wrapped in AdmobNativeAdAdapter.
        shellPrefs.saveStringPref("nativeAd", "1")
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, more().open(R.id.llAbout)).setup().get()
        val list = about.findViewById<RecyclerView>(R.id.idRvAppList)!!
        await { list.adapter != null }
        assertEquals("NYSE Screener", about.findViewById<TextView>(R.id.idTvTitle)!!.text.toString())
        assertTrue(list.adapter is AdmobNativeAdAdapter)
        // A manual measure and layout at 1080 by 1920 binds the rows, so
        // findViewHolderForAdapterPosition can return a view for each position.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(
            listOf("Upcoming Earnings", "Market Alerts", "Dividend Planner", app.getString(R.string.view_all_apps)),
            rows.map { it.findViewById<TextView>(R.id.idTvAppTitle).text.toString() }
        )
        // Icons load asynchronously, so the test waits for the first one to appear.
        await { rows[0].findViewById<ImageView>(R.id.ivAppIcon).drawable != null }
        rows[1].findViewById<View>(R.id.llApp).performClick()
        // Tapping an app row opens the store page for that app's package.
        assertEquals(store("com.example.marketalerts"), shadowOf(about).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.idTvRating)!!.performClick()
        assertEquals(store(app.packageName), shadowOf(about).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.ivIcon)!!.performClick()
        // The share action carries its send intent under EXTRA_INTENT, as a chooser intent does,
        // so the inner intent is read from there.
        @Suppress("DEPRECATION")
        val share = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(store(app.packageName), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun earningsCalendarOpensTheAppOrItsStorePage() {
        val main = more()
        // While the app is not installed, the row must open its store page.
        assertEquals(store("com.upcomingearnings"), main.open(R.id.idLLEarnignCalendar).dataString)
        val pm = shadowOf(app.packageManager)
        // Installing the package and registering a launcher activity for it makes the same row
        // start that app instead.
        pm.installPackage(PackageInfo().apply { packageName = "com.upcomingearnings" })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.upcomingearnings"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.upcomingearnings"; name = "Start" } }
        )
        assertEquals("com.upcomingearnings", main.open(R.id.idLLEarnignCalendar).component!!.packageName)
    }

    @Test fun notificationRowAsksAndVersionLineShowsTheVersion() {
        // Registers a notifications permission group labelled with the app name before the
        // rationale dialog is shown.
        shadowOf(app.packageManager).addPermissionGroupInfo(
            PermissionGroupInfo().apply { name = "android.permission-group.NOTIFICATIONS"; labelRes = R.string.app_name }
        )
        val main = more()
        // The version line is expected to show the label followed by the version name.
        assertEquals("Version : 1.0", main.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
        main.findViewById<View>(R.id.idAllowNoti)!!.performClick()
        // The rationale dialog appears after the looper runs; confirming it must lead to a request
        // for POST_NOTIFICATIONS alone.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as RationaleDialog).positiveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }
}
