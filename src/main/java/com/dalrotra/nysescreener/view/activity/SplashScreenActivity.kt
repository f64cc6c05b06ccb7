/*
 * Shows the launch screen, clears the stored notification type unless started from a notification,
 * then routes to MainActivity. showOpenAppAds compares two stored counters. When the threshold is
 * reached, it registers a listener that shows the app-open ad once loaded and opens MainActivity
 * when the ad completes. Otherwise it opens MainActivity after two seconds.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.ads.AppOpenManager
import com.dalrotra.nysescreener.ads.OnShowAdCompleteListener
import com.dalrotra.nysescreener.databinding.ActivitySplashScreenBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.startActivityCustom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val COUNTER_TIME_MILLISECONDS = 5000L

class SplashScreenActivity : BaseActivity() {

    private lateinit var mApp:NYSEScreener
    private var appOpenManager: AppOpenManager? = null
    private var intFullAdsCount: Int = 0
    private var intFullAdsViewsCount: Int = 0
    private lateinit var binding: ActivitySplashScreenBinding
    /**
     * Read from the isFromNotification extra; false when the extra is absent.
     */
    private var isFromNoti: Boolean = false
    private val TAG = "SplashScreenActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        mApp = (applicationContext as NYSEScreener)


        if (intent != null) {
            isFromNoti = intent.getBooleanExtra("isFromNotification", false)
            // The stored "type" is kept only for launches from a notification and is set to an
            // empty string otherwise.
            if (!isFromNoti) {
                NYSEScreenerPrefManager.getInstance(this).saveStringPref("type", "")
            }
        } else {
            NYSEScreenerPrefManager.getInstance(this).saveStringPref("type", "")
        }
        showOpenAppAds()

    }

    private fun showOpenAppAds() {

        intFullAdsCount = NYSEScreenerPrefManager.getInstance(this).getFullScreenAdsCount("appOpenAdCount")
        intFullAdsViewsCount = 5
        intFullAdsViewsCount =
            NYSEScreenerPrefManager.getInstance(this).getIntPref("appOpenAdViewCount")



        Log.e(
            TAG,
            "splash screen intFullAdsViewsCount $intFullAdsViewsCount intFullAdsCount $intFullAdsCount"
        )
        // The ad path is taken once the count reaches one less than the view count. With a count
        // of 4 and a view count of 5, 4 >= 4 takes the ad path; with a count of 3 the delayed
        // route runs.
        if (intFullAdsCount >= intFullAdsViewsCount - 1) {
            appOpenManager = mApp.appOpenManager
            AppOpenManager.setOnShowAdCompleteListener(object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    Log.e(TAG, "onShowAdComplete")
                    // Navigation is launched on the main dispatcher. The clear-task and new-task
                    // flags leave MainActivity as the only activity in the task, which removes
                    // this screen from the back stack.
                    CoroutineScope(Dispatchers.Main).launch {
                        val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivityCustom(this@SplashScreenActivity, intent)
                    }
                }

                // Once the ad has loaded, the application's showAdIfAvailable is asked to show it
                // over this activity.
                override fun onAdLoaded() {
                    Log.e(TAG, "onAdsLoaded")
                    (application as NYSEScreener).showAdIfAvailable(this@SplashScreenActivity)
                }
            })
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                Log.e("Ad showing Splash navigating","navigating to main")
                startActivityCustom(this, Intent(this, MainActivity::class.java))
                // Finishing keeps back from returning to the splash screen.
                finish()
            }, 2000L)
        }
    }

}
