/*
 * Exercises the screener tab through its views. visiting builds MainActivity with native ads
 * switched on and waits until the market label is filled. The helpers tap list rows and follow
 * started intents. pick opens the activity the caller started, lets the test act in it, then
 * returns its result code and intent to the caller, as the platform's activity-result round trip
 * would. The tests build and apply a filter and open its results, swipe criteria and saved filters
 * away, and check that a saved filter and its dialog survive new visits and recreation.
 */
package com.dalrotra.nysescreener

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.view.activity.CriteriaActivity
import com.dalrotra.nysescreener.view.activity.CriteriaChoicesActivity
import com.dalrotra.nysescreener.view.activity.MainActivity
import com.dalrotra.nysescreener.view.activity.MarketsActivity
import com.dalrotra.nysescreener.view.activity.ResultsValueActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The screener tab (DashFragment) driven through its views against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ScreenerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /** A visit: MainActivity opens on the screener tab, native ads on as the server sets them, and waits for the master criteria. */
    private fun visit(): MainActivity = visiting().get()

    /**
     * The "nativeAd" preference is written between buildActivity and setup, so it is in place when
     * the activity is created. The controller is returned so a test can recreate the activity.
     */
    private fun visiting() = Robolectric.buildActivity(MainActivity::class.java).also { shellPrefs.saveStringPref("nativeAd", "1") }.setup().also { c ->
        await { c.get().findViewById<TextView>(R.id.idTvMarketValue).text.isNotBlank() }
    }

    /**
     * Reads the text of view text at every adapter position, binding each row first; a list with
     * no adapter reads as empty.
     */
    private fun Activity.list(id: Int, text: Int = R.id.idTvTitle): List<String> = findViewById<RecyclerView>(id).let { rv ->
        (0 until (rv.adapter?.itemCount ?: 0)).map { rv.row(it).findViewById<TextView>(text).text.toString() }
    }

    private fun Activity.tap(list: Int, row: Int, target: Int) = findViewById<RecyclerView>(list).row(row).findViewById<View>(target).performClick()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Follows the caller's next intent into [cls], taps there and hands its result back as the host does. */
    private fun <T : AppCompatActivity> pick(caller: Activity, cls: Class<T>, act: T.() -> Unit) {
        // nextStartedActivity consumes the intent, so each pick handles exactly one started
        // activity and fails if it targets another class.
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        a.act()
        // This must run after act, because the result code and intent are read from the picked
        // activity only once the taps have set them.
        shadowOf(caller).receiveResult(intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)
    }

    /**
     * Each criterion is added through CriteriaActivity, whose list is wrapped in
     * AdmobNativeAdAdapter because visiting turned native ads on.
     */
    private fun addCriterion(m: Activity, row: Int) {
        m.click(R.id.idRlAddCriteria)
        pick(m, CriteriaActivity::class.java) {
            assertTrue(findViewById<RecyclerView>(R.id.idRvCriteria).adapter is AdmobNativeAdAdapter)
            tap(R.id.idRvCriteria, row, R.id.idRlCriteria); click(R.id.idBtnSave)
        }
    }

    private fun swipeLeft(rv: RecyclerView, i: Int) {
        val row = rv.row(i)
        // The whole gesture runs along the row's vertical centre.
        val y = (row.top + row.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, x: Int) = MotionEvent.obtain(t, t, action, x.toFloat(), y, 0).also { rv.dispatchTouchEvent(it) }
        ev(MotionEvent.ACTION_DOWN, 1000)
        // Moves from x 1000 down to 100 in steps of 50, which makes 19 move events between the
        // down and the up.
        for (x in 1000 downTo 100 step 50) ev(MotionEvent.ACTION_MOVE, x)
        ev(MotionEvent.ACTION_UP, 100)
        // Two seconds of looper time let the swipe animation and the removal of the row finish
        // before the list is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun buildApplyAndOpenAResult() {
        val m = visit()
        addCriterion(m, 0)
        m.findViewById<RecyclerView>(R.id.idRvNewFilter).row(0).findViewById<EditText>(R.id.idEdtMaxValue).setText("100")
        addCriterion(m, 4)
        m.tap(R.id.idRvNewFilter, 1, R.id.idRlNewFilter)
        // The second criterion's value comes from CriteriaChoicesActivity; choice 6 is what the
        // filter list then shows as "Information Technology".
        pick(m, CriteriaChoicesActivity::class.java) { tap(R.id.idRvCriteria, 6, R.id.idRlCriteria); click(R.id.idBtnSave) }
        assertEquals(listOf("Price ($)", "Information Technology"), m.list(R.id.idRvNewFilter))

        m.click(R.id.idBtnApply)
        // Applying loads results asynchronously, and exactly one result group is expected.
        await { m.findViewById<RecyclerView>(R.id.idRvResults).adapter?.itemCount == 1 }
        assertEquals(listOf("Result (0 - 1)"), m.list(R.id.idRvResults, R.id.idTvResultInfo))
        m.tap(R.id.idRvResults, 0, R.id.idRlResults)
        // Results lead to ResultsValueActivity, whose single NOK row opens DetailsTabActivity with
        // NOK in the "symbol" extra.
        val values = Robolectric.buildActivity(ResultsValueActivity::class.java, shadowOf(m).nextStartedActivity).setup().get()
        assertEquals(listOf("NOK"), values.list(R.id.idRvResultsValue, R.id.idTvResultInfo))
        values.tap(R.id.idRvResultsValue, 0, R.id.idRlResults)
        val details = shadowOf(values).nextStartedActivity
        assertEquals(DetailsTabActivity::class.java.name, details.component!!.className)
        assertEquals("NOK", details.getStringExtra("symbol"))
    }

    @Test
    fun emptyChoicesEmptyAnswerSwipeAndReset() {
        val m = visit()
        m.click(R.id.idBtnApply)
        // Applying with no criteria only toasts and loads nothing.
        assertEquals(m.getString(R.string.please_add_atleast_one_criteria), toast())
        m.click(R.id.idRlMarket)
        // Saving the market picker with nothing selected only toasts. Selecting the second row and
        // saving returns S&P 500 to the label.
        pick(m, MarketsActivity::class.java) {
            assertTrue(findViewById<RecyclerView>(R.id.idRvMarkets).adapter is AdmobNativeAdAdapter)
            click(R.id.idBtnSave)
            assertEquals(getString(R.string.please_select_market), toast())
            tap(R.id.idRvMarkets, 1, R.id.idRlMarket)
            click(R.id.idBtnSave)
        }
        assertEquals(": S&P 500", m.findViewById<TextView>(R.id.idTvMarketValue).text.toString())

        addCriterion(m, 1)
        addCriterion(m, 0)
        val filters = m.findViewById<RecyclerView>(R.id.idRvNewFilter)
        // As the next assertion shows, swiping row 0 removes the criterion added from row 1 and
        // leaves Price.
        swipeLeft(filters, 0)
        assertEquals(listOf("Price ($)"), m.list(R.id.idRvNewFilter))
        // A maximum of 0 leaves nothing to match, so applying ends in the result_data_not_found
        // toast.
        filters.row(0).findViewById<EditText>(R.id.idEdtMaxValue).setText("0")
        m.click(R.id.idBtnApply)
        await { toast() == m.getString(R.string.result_data_not_found) }

        // Reset clears every criterion and puts the market label back to NYSE Composite.
        m.click(R.id.idBtnReset)
        assertEquals(emptyList<String>(), m.list(R.id.idRvNewFilter))
        assertEquals(": NYSE Composite", m.findViewById<TextView>(R.id.idTvMarketValue).text.toString())
    }

    @Test
    fun saveReopenAndDeleteAFilterAcrossVisits() {
        val m = visit()
        addCriterion(m, 0)
        m.click(R.id.idBtnSave)
        ShadowLooper.idleMainLooper()
        // Save opens a dialog fragment tagged filter_save_tag, which can be found only after the
        // looper has committed it.
        val dialog = m.supportFragmentManager.findFragmentByTag(m.getString(R.string.filter_save_tag))!!.requireView()
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        // Confirming without a name only toasts and leaves the dialog open for the name.
        assertEquals(m.getString(R.string.please_enter_filter_name), toast())
        dialog.findViewById<EditText>(R.id.idEdtFilterName).setText("Cheap")
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        assertEquals(listOf("Cheap"), m.list(R.id.idRvSavedFilter))

        val again = visit()
        // A fresh visit lists the saved filter again, so it outlives the activity that saved it.
        assertEquals(listOf("Cheap"), again.list(R.id.idRvSavedFilter))
        again.tap(R.id.idRvSavedFilter, 0, R.id.idllSaveFilter)
        // Tapping the saved filter loads its name into the title and its criteria into the filter
        // list.
        assertEquals("Cheap", again.findViewById<TextView>(R.id.idTvNewFilterTitle).text.toString())
        assertEquals(listOf("Price ($)"), again.list(R.id.idRvNewFilter))
        swipeLeft(again.findViewById(R.id.idRvSavedFilter), 0)
        assertEquals(emptyList<String>(), again.list(R.id.idRvSavedFilter))

        // A third visit confirms the swipe deleted the filter from storage, not just from the list
        // on screen.
        assertEquals(emptyList<String>(), visit().list(R.id.idRvSavedFilter))
    }

    @Test
    fun saveDialogComesBackAfterRecreation() {
        val controller = visiting()
        addCriterion(controller.get(), 0)
        controller.get().click(R.id.idBtnSave)
        ShadowLooper.idleMainLooper()
        // recreate destroys and rebuilds the activity; the dialog fragment comes back under its
        // tag, and its negative button then dismisses it once the looper runs.
        val m = controller.recreate().get()
        val tag = m.getString(R.string.filter_save_tag)
        m.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.tvNegative).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(m.supportFragmentManager.findFragmentByTag(tag))
    }
}
