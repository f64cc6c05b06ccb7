/*
 * Application subclass that configures the mobile ads SDK, creates the app-open ad manager, and
 * stores the push token in preferences at startup. Its companion offers static analytics helpers.
 * Most helpers share one lazily created FirebaseAnalytics instance, so whichever helper runs first
 * supplies the context that creates it. Callers of showAdIfAvailable rely on onCreate having
 * assigned appOpenManager; when it is null the call falls back to relaunching MainActivity.
 */
package com.dalrotra.nysescreener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.dalrotra.nysescreener.ads.AppOpenManager
import com.dalrotra.nysescreener.utils.Common
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.view.activity.MainActivity

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NYSEScreener : Application() {

    companion object {
        /**
         * Assigned in onCreate, so it stays null until the application object has been created.
         */
        var mApplication: NYSEScreener? = null
        var notificationDontAllow: Boolean = false
        /**
         * Shared by the log helpers below; logCustomEvent makes its own local instance instead of
         * using this one.
         */
        var mFirebaseAnalytics: FirebaseAnalytics? = null

        /**
         * The token arrives asynchronously in the completion listener. On failure it logs a
         * warning and saves nothing. On success it stores a non-null token under "pushToken".
         */
        fun getFirebaseToken(context: Context) {
            Firebase.messaging.token.addOnCompleteListener {
                if (!it.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", it.exception)
                    return@addOnCompleteListener
                } else {
                    val token = it.result
                    if (token != null) {
                        NYSEScreenerPrefManager.getInstance(context)
                            .saveStringPref("pushToken", token)
                    }
                    Log.e(TAG, "notifyToken---$token")
                }
            }
        }

        private const val TAG = "NYSEScreener"

        /**
         * The bundle maps eventClickName to appClickName, so the key differs per call. A null
         * context throws at the !! before anything is logged.
         */
        fun logCustomEvent(context: Context?, appClickName: String?,eventName:String, eventClickName:String) {
            var mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            val bundle = Bundle()
            bundle.putString(eventClickName, appClickName )
            mFirebaseAnalytics.logEvent(eventName, bundle)
        }

        fun logBackPressedEvent(context: Context?) {
            // The context is dereferenced only when no shared instance exists yet. After the first
            // helper call, a null context here is not touched.
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            bundle.putString("BackPressed", "fireBackPressed")
            mFirebaseAnalytics!!.logEvent("back_pressed_custom", bundle)
        }

        fun logAdImpressionEvent(context: Context?) {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            bundle.putString("AdImpression", "impression")
            mFirebaseAnalytics!!.logEvent("ad_impression_custom", bundle)
        }

        fun logAdRequestedEvent(context: Context?) {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            bundle.putString("AdRequest", "requested")
            mFirebaseAnalytics!!.logEvent("ad_requested_custom", bundle)
        }

        fun logAdLoadedEvent(context: Context?) {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            bundle.putString("AdLoaded", "loaded")
            mFirebaseAnalytics!!.logEvent("ad_loaded_custom", bundle)
        }

        fun logAdTryShowing(context: Context?) {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            bundle.putString("AdTryShowing", "showing")
            mFirebaseAnalytics!!.logEvent("ad_try_showing", bundle)
        }

        /**
         * Analytics collection is enabled only when this method creates the shared instance. If
         * another helper created it first, that step is skipped.
         */
        fun logAdErrorEvent(context: Context, msg: String? = "") {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
            }
            val bundle = Bundle()

            msg?.let{
                // The match ignores case. For example, "Frequency Cap Reached for unit" logs
                // "ad_load_error_freq_cap_" followed by the app name, then returns without logging
                // the generic event.
                if(it.isNotEmpty() && it.lowercase(Locale.getDefault()).contains("frequency cap reached")){
                    bundle.putString("AdLoadErrorFreq", "loaderrorfrecap")
                    mFirebaseAnalytics!!.logEvent("ad_load_error_freq_cap_"+ context.getString(R.string.app_name), bundle)
                    return
                }
            }

            bundle.putString("AdLoadError", "loaderror")
            // A non-empty message becomes part of the event name. For example, "timeout" gives
            // "ad_load_error_custom_timeout". A null or empty message gives plain
            // "ad_load_error_custom".
            if(!msg.isNullOrEmpty())
                mFirebaseAnalytics!!.logEvent("ad_load_error_custom_$msg", bundle)
            else
                mFirebaseAnalytics!!.logEvent("ad_load_error_custom", bundle)
        }

        fun logAdShowErrorEvent(context: Context?, errorMsg: String?) {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            }
            val bundle = Bundle()
            // errorMsg is stored as the value as-is, so a null message produces a null entry under
            // "AdShowError".
            bundle.putString("AdShowError", errorMsg)
            mFirebaseAnalytics!!.logEvent("ad_show_error_custom", bundle)
        }

    }

    /**
     * Only this class can assign it. It stays null until onCreate reaches the line that constructs
     * it.
     */
    var appOpenManager: AppOpenManager? = null
        private set
    override fun onCreate() {
        super.onCreate()
        mApplication = this

        Log.e("app class on create", "Ad showing app class on create")
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}

        // Eight ids from Common are collected so that requests from those devices are served test
        // ads.
        val testDeviceIds: MutableList<String> = ArrayList()
        testDeviceIds.add(Common.testDeviceId)
        testDeviceIds.add(Common.testDeviceId2)
        testDeviceIds.add(Common.testDeviceId3)
        testDeviceIds.add(Common.testDeviceId4)
        testDeviceIds.add(Common.testDeviceId5)
        testDeviceIds.add(Common.testDeviceId6)
        testDeviceIds.add(Common.testDeviceId7)
        testDeviceIds.add(Common.testDeviceId8)

        val configuration: RequestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        // The configuration is applied before AppOpenManager is built, so requests it makes
        // afterwards use the test-device list.
        MobileAds.setRequestConfiguration(configuration)
        appOpenManager = AppOpenManager(this)

        // Runs after mApplication is assigned, so the !! here cannot fail.
        getFirebaseToken(mApplication!!)
    }


    /**
     * Uses the manager when onCreate has set it. Otherwise the activity is replaced by
     * MainActivity on the main thread.
     */
    fun showAdIfAvailable(activity: Activity) {
        appOpenManager?.let{
            it.showAdIfAvailable(activity)
        } ?: run {
            // No ad manager available: restart at the main screen in a fresh task
            CoroutineScope(Dispatchers.Main).launch {
                // CLEAR_TASK together with NEW_TASK removes the current task's activities, so
                // MainActivity becomes the only screen.
                val intent = Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivityCustom(intent)
            }

        }

    }
}
