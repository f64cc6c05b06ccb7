/*
 * Loads and shows an app-open ad, driven by the process coming to the foreground and by activity
 * lifecycle events. Construction registers for both kinds of callback. Each foreground start bumps
 * a persisted start counter and compares it with a stored threshold. Once the threshold is reached
 * and the splash screen is in front, loadAds requests an ad. showAdIfAvailable then shows it, and
 * dismissal resets the counter. Every outcome is reported through one static listener: onAdLoaded
 * when an ad is ready, and onShowAdComplete when nothing will be shown, a load or show fails, or
 * the ad is dismissed.
 */
package com.dalrotra.nysescreener.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.view.activity.SplashScreenActivity

import java.util.Date

class AppOpenManager(private var myApplication: NYSEScreener) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * A non-null value means a loaded ad that has not been consumed yet. It is set to null on
     * dismissal or on show failure, which is what isAdAvailable checks.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * This holds the most recently started or resumed activity. It is used as the context for both
     * loading and showing, whatever activity a caller passes in.
     */
    private var currentActivity: Activity? = null
    /**
     * This becomes true only once the ad content is actually on screen and false again on
     * dismissal. While it is true, showAdIfAvailable returns early.
     */
    private var isShowingAd = false

    /** Time the current app open ad was loaded.  */
    private var loadTime: Long = 0

    companion object {
        private val LOG_TAG = "AppOpenManager"
        /**
         * The listener is static, so it is shared by every instance, and each call to the setter
         * replaces the previous listener.
         */
        private var onShowAdCompleteListener: OnShowAdCompleteListener? = null
        fun setOnShowAdCompleteListener(onShowAdCompleteListener: OnShowAdCompleteListener) {
            this.onShowAdCompleteListener = onShowAdCompleteListener
        }
    }

    /**
     * Both registrations happen at construction, so the activity callbacks can fill
     * currentActivity before the process ON_START handler needs it.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** LifecycleObserver method that counts app starts and loads the app open ad on the splash screen once the count is reached.  */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        Log.e(LOG_TAG, "onStart")



        // The stored start count is compared with a stored threshold. For example, a count of 2
        // and a threshold of 3 stores 3 and triggers a load, since 3 >= 3. A count of 0 stores 1,
        // which is below 3, so the listener is told the flow is complete.
        val appOpenCount = NYSEScreenerPrefManager.getInstance(myApplication).getFullScreenAdsCount("appOpenAdCount")
        val appOpenViewAdsCount = NYSEScreenerPrefManager.getInstance(myApplication).getIntPref("appOpenAdViewCount")
        Log.e(LOG_TAG, "appOpenViewAdsCount $appOpenViewAdsCount")
        Log.e(LOG_TAG, "AddCount $appOpenCount")
        Log.e(LOG_TAG, "AddCount ++ ${appOpenCount + 1}")
        // The incremented count is saved before the comparison, so every foreground start counts
        // whether or not an ad follows.
        NYSEScreenerPrefManager.getInstance(myApplication).setFullScreenAdsCount(
            appOpenCount+ 1, "appOpenAdCount")

        if ((appOpenCount+ 1) >= appOpenViewAdsCount)
        {

            if (currentActivity != null )
            {
                Log.e(LOG_TAG, "Ad loaded onStart of app manager")

                // Only the splash screen triggers a load. On any other activity nothing happens
                // and the listener is not notified.
                if (currentActivity!! is SplashScreenActivity) {
                    loadAds(currentActivity!!)
                } else {
                    Log.e(LOG_TAG, "ignore as user is not at splash screen")
                }
            }
            else
            {
                // With no tracked activity there is nothing to load against, so the listener is
                // released immediately.
                Log.e(LOG_TAG, "Ad loaded onStart of app manager failed")
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener!!.onShowAdComplete()
                }
            }
        }
        else
        {
            Log.e(LOG_TAG, "count is less")
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    /** Shows the ad if one isn't already showing.  */
    fun showAdIfAvailable(activity : Activity) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (isShowingAd) {
            Log.e(LOG_TAG, "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable) {
            Log.e(LOG_TAG, "The app open ad is not ready yet.")

            loadAds(activity = activity)
            return
        }

        Log.e(LOG_TAG, "Will show ad.")

        val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable returns false.
                appOpenAd = null
                isShowingAd = false

                // Resetting the counter means the threshold of foreground starts must be reached
                // again before the next ad.
                NYSEScreenerPrefManager.getInstance(activity).clearFullScreenAdsCount("appOpenAdCount")

                Log.e(LOG_TAG, "onAdDismissedFullScreenContent")

                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener!!.onShowAdComplete()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent " + adError.message)
                // The failed ad is dropped so that the next call loads a fresh one.
                appOpenAd = null
                onShowAdCompleteListener?.onShowAdComplete()

            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.e(LOG_TAG, "onAdShowedFullScreenContent")
                isShowingAd = true
            }
        }
        if(appOpenAd != null) {
            appOpenAd!!.fullScreenContentCallback = fullScreenCallback

        }
        // The ad is shown on currentActivity rather than on the activity argument. If either
        // currentActivity or the ad is missing, the listener is released instead.
        if(currentActivity!=null && appOpenAd!=null){
            Log.e(LOG_TAG, "Ad showing open app ad")
            appOpenAd!!.show(currentActivity!!)
        } else {
            Log.e(LOG_TAG, "Ad loadAds activity null or openAdRequest null")
            onShowAdCompleteListener?.onShowAdComplete()
        }


    }

    /**
     * The activity parameter is used only for logging. The request itself is made with
     * currentActivity.
     */
    private fun loadAds(activity: Activity) {
        Log.e(LOG_TAG, "loadedActivityName : " + activity.javaClass.simpleName)

        // Do not load ad if there is an unused ad.
        if (isAdAvailable) {
            Log.e(LOG_TAG, "Ad loadAds isAdAvailable")
            // An ad that is already loaded is reported as loaded again, so the caller can proceed
            // to show it without a new request.
            onShowAdCompleteListener?.onAdLoaded()

            return
        }
        val request = adRequest



        if (currentActivity != null) {
            // The ad unit id comes from the appOpenId string resource.
            AppOpenAd.load(currentActivity!!, currentActivity!!.getString(R.string.appOpenId), request,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Called when an app open ad has loaded.
                        Log.e(LOG_TAG, "Ad was loaded.")
                        appOpenAd = ad
                        loadTime = Date().time
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener!!.onAdLoaded()
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load
                        Log.e(LOG_TAG, "onAdFailedToLoad :  " + loadAdError.message + " ")
                        // A failed load leaves appOpenAd null, so the next attempt requests again.
                        onShowAdCompleteListener?.onShowAdComplete()

                    }
                }
            )

        }  else {
            Log.e(LOG_TAG, "Ad loadAds activity null")
            onShowAdCompleteListener?.onShowAdComplete()
        }
    }

    /** Request an ad.  */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Availability depends only on whether a loaded ad reference is held. The load time does not
     * affect it.
     */
    private val isAdAvailable: Boolean
        get() =
                appOpenAd != null


    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    /**
     * Both the started and resumed callbacks record the activity, so currentActivity follows
     * whichever activity is in front.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
