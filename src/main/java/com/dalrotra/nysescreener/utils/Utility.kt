/*
 * Shared Android helpers kept in one object: ad-count settings, a single tracked progress dialog,
 * banner ad setup, fragment navigation, package and store lookups, an update prompt, and number
 * and date formatting. showProgressDialog and hideProgressDialog share the progressDialog
 * reference, so only the latest dialog is tracked.
 */
package com.dalrotra.nysescreener.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.UpdateAppLayoutBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utility {

    const val APPID = "nysescreener"

    @JvmField
    var interstitialAdsLoadCount: Int = 3

    @JvmField
    var nativeAdsNewsLoadCount: Int = 5

    @JvmField
    var nativeAdsLoadCount: Int = 5

    private var appOpenAdsLoadCount: Int = 5

    private var progressDialog: ProgressDialog? = null

    fun getAPPID(): String = APPID

    fun getInterstitialAdsLoadCount(): Int = interstitialAdsLoadCount

    fun setInterstitialAdsLoadCount(count: Int) {
        interstitialAdsLoadCount = count
    }

    fun getNativeAdsNewsLoadCount(): Int = nativeAdsNewsLoadCount

    fun setNativeAdsNewsLoadCount(count: Int) {
        nativeAdsNewsLoadCount = count
    }

    fun setAppOpenAdsLoadCount(count: Int) {
        appOpenAdsLoadCount = count
    }

    fun showLogError(tag: String?, msg: String) {
        Log.e(tag, msg)
    }

    fun showProgressDialog(msg: String, activity: Activity) {
        // Dismisses any earlier dialog first, and shows nothing on a finishing activity, where
        // adding a window can fail.
        hideProgressDialog()
        if (activity.isFinishing) return
        progressDialog = ProgressDialog(activity).apply {
            setMessage(msg)
            setCancelable(false)
            show()
        }
    }

    fun hideProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                try {
                    it.dismiss()
                } catch (e: IllegalArgumentException) {
                    showLogError("Utility", "hideProgressDialog : ${e.message}")
                }
            }
        }
        progressDialog = null
    }

    fun setAdaptiveBannerAd(container: FrameLayout, activity: Activity): AdView? {
        val adView = AdView(activity)
        container.removeAllViews()
        container.addView(adView)
        val metrics = activity.resources.displayMetrics
        var adWidthPixels = container.width.toFloat()
        // A container that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = metrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp for the adaptive size: 1080 px at density 2.625 gives 411.
        val adWidth = (adWidthPixels / metrics.density).toInt()
        adView.adUnitId = activity.getString(R.string.bannerId)
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth))
        adView.loadAd(AdRequest.Builder().build())
        return adView
    }

    fun loadFragment(fragment: Fragment, activity: FragmentActivity, tag: String) {
        // Replaces whatever is in frame_layout and records the transaction under tag, so Back
        // returns to the previous fragment.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun getAndroidDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPackageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    fun appInstalledOrNot(context: Context, packageName: String): Boolean =
        try {
            // Only the lookup matters here: if the package manager resolves packageName, the
            // result is true.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun navigateToAppPlayStore(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showLogError("Utility", "navigateToAppPlayStore : ${e.message}")
        }
    }

    fun showAppUpdateDialog(activity: Activity, updateText: String?, isForceUpdate: String) {
        val dialogBinding = UpdateAppLayoutBinding.inflate(activity.layoutInflater)
        // Only the exact string "1" forces the update: the dialog cannot be cancelled, the cancel
        // controls are hidden, and tapping update leaves it open.
        val isForce = isForceUpdate == "1"
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogBinding.root)
            .setCancelable(!isForce)
            .create()
        dialogBinding.tvUpdateInfo.text = updateText
        if (isForce) {
            dialogBinding.tvCancel.gone()
            dialogBinding.ivCancel.gone()
        }
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.ivCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvUpdate.setOnClickListener {
            navigateToAppPlayStore(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
            if (!isForce) dialog.dismiss()
        }
        if (!activity.isFinishing) dialog.show()
    }

    fun roundOffDecimal(number: Double): String {
        // Up to two decimals, trailing zeros dropped and a dot separator whatever the device
        // locale: 1.236 gives "1.24" and 2.0 gives "2".
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(number)
    }

    /**
     * Returns null for null input or for text that does not match inputFormat; both formats use
     * the US locale, so month and day names come out in English.
     */
    fun convertParseDate(date: String?, inputFormat: String, outputFormat: String): String? {
        if (date == null) return null
        return try {
            val parsed = SimpleDateFormat(inputFormat, Locale.US).parse(date) ?: return null
            SimpleDateFormat(outputFormat, Locale.US).format(parsed)
        } catch (e: ParseException) {
            showLogError("Utility", "convertParseDate : ${e.message}")
            null
        }
    }

    fun getTimesAgoDate(date: String): CharSequence? {
        return try {
            // The single M accepts one- or two-digit months, and the result is relative to now at
            // minute resolution, such as "5 minutes ago"; unparseable input gives null.
            val time = SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.US).parse(date)?.time ?: return null
            DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        } catch (e: ParseException) {
            showLogError("Utility", "getTimesAgoDate : ${e.message}")
            null
        }
    }

    /**
     * Formatted in the device's default time zone.
     */
    fun getTodayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
