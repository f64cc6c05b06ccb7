/*
 * Loads and shows one interstitial ad at a time, gated by a stored string preference and a stored
 * counter of showAd calls. loadAd keeps the caller's callback, skips the request while an ad is
 * held or loading, and requests only once the counter reaches the threshold. The loaded ad lives
 * in the shared interstitialAd field. showAd increments and saves the counter on every call, shows
 * the held ad only when the counter exceeds the threshold, then resets it. Show events go to the
 * callback most recently passed to loadAd, so loadAd should run first.
 */
package com.dalrotra.nysescreener.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility

object InterstitialAdManager {
    /**
     * The single held ad, shared by both methods; non-null means loaded and not yet shown, and it
     * is cleared on dismiss or show failure.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the request until a load callback fires, which blocks duplicate requests.
     */
    private var isLoading = false
    private val TAG = "InterstitialAdManager"
    /**
     * Replaced on every loadAd call, even one that returns early; showAd reports nothing if loadAd
     * never ran.
     */
    private var interstitialAdCallback:InterstitialAdCallback? = null
    interface InterstitialAdCallback {
        fun onAdLoaded()
        fun onAdAlreadyLoaded()
        fun onAdShow()
        fun onAdDismissed()
        fun onAdError(error:String)
        fun onAdShowError(error:String)
    }
    @SuppressLint("StringFormatInvalid")
    fun loadAd(context: Context, interstitialAdCallback: InterstitialAdCallback) {
        this.interstitialAdCallback = interstitialAdCallback

        // A held ad and an in-flight load both report onAdAlreadyLoaded, so the caller cannot tell
        // them apart.
        if (interstitialAd!=null || isLoading ) {
            interstitialAdCallback.onAdAlreadyLoaded()
            Utility.showLogError(TAG,"Ad is already loaded or loading...")
            return
        }

        var interstitialAdPref = NYSEScreenerPrefManager.getInstance(context).getStringPref("interstitialAd")
        // Any value other than exactly "1" stops here without invoking any callback.
        if (interstitialAdPref != "1"){
            Utility.showLogError(TAG,"Interstitial Ad : $interstitialAdPref")
            return
        }

        var interstitialAdCount = NYSEScreenerPrefManager.getInstance(context).getFullScreenAdsCount("interstitialAdCount")
        // With a threshold of 3, loading starts once three showAd calls have been counted since
        // the last shown ad; a lower count also returns without a callback.
        if (interstitialAdCount < Utility.interstitialAdsLoadCount) {
            Utility.showLogError(TAG, "Interstitial Ad lowerCount : $interstitialAdCount ${Utility.interstitialAdsLoadCount}")
            return
        }


        // When a load request for an interstitial ad has been made, do not make any additional
        // requests until the interstitial ad has finished loading.
        NYSEScreener.logAdRequestedEvent(context)
        // Set before the asynchronous load, so a second loadAd during the request takes the early
        // return.
        isLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.interstialId), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                NYSEScreener.logAdLoadedEvent(context)
                interstitialAd = ad
                isLoading = false
                // Uses the callback captured by this call, not the field, so a callback passed to
                // a later loadAd is not told.
                interstitialAdCallback.onAdLoaded()
                Utility.showLogError(TAG, "Ad successfully loaded.")
            }

            @SuppressLint("StringFormatMatches")
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                NYSEScreener.logAdErrorEvent(context,loadAdError.message)

                interstitialAd = null
                isLoading = false
                // The text with domain and code is only logged; the callback gets the bare
                // message.
                val message = "domain: %s, code: %d, message: %s".format(
                    loadAdError.domain, loadAdError.code, loadAdError.message)
                interstitialAdCallback.onAdError(loadAdError.message)
                Utility.showLogError(TAG, "Ad failed to load : $message")
            }
        })
    }

    fun showAd(activity: Activity)
    {
        val interstitialAdPref = NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd")
        if (interstitialAdPref != "1"){
            Utility.showLogError(TAG,"Interstitial Ad disable : $interstitialAdPref")
            interstitialAdCallback?.onAdShowError("Interstitial ads disable")
            return
        }
        // Counts every call, including ones that end without showing an ad.
        var addCount = NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")
        Utility.showLogError(TAG,"AddCount $addCount")
        addCount++
        Utility.showLogError(TAG,"AddCount ++ $addCount")

        NYSEScreenerPrefManager.getInstance(activity).setFullScreenAdsCount(addCount,"interstitialAdCount")

        // With a threshold of 3, calls that raise the count to 1, 2 and 3 decline, and the fourth
        // call (count 4) shows. Because loadAd requests at a count of 3, loading can begin one
        // call before an ad is eligible.
        if (addCount > Utility.interstitialAdsLoadCount ) {
            if (interstitialAd != null) {

                NYSEScreener.logAdTryShowing(activity)
                interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.

                        interstitialAd = null
                        // Clearing this lets the next loadAd request a fresh ad.
                        isLoading = false
                        interstitialAdCallback?.onAdDismissed()
                        Utility.showLogError(TAG, "Ad dismissed")

                    }

                    // The held ad is cleared, so a later loadAd fetches a fresh one.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        NYSEScreener.logAdShowErrorEvent(activity,adError.message)

                        interstitialAdCallback?.onAdShowError(adError.message)

                        Utility.showLogError(TAG, "Ad failed to load , ${adError.message}")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        NYSEScreener.logAdImpressionEvent(activity)
                        Utility.showLogError(TAG, "The ad was shown.")
                    }
                }
                interstitialAd!!.show(activity)
                // Fired right after show() returns rather than from onAdShowedFullScreenContent.
                interstitialAdCallback?.onAdShow()
                // The next ad again needs the threshold number of calls.
                NYSEScreenerPrefManager.getInstance(activity).clearFullScreenAdsCount("interstitialAdCount")
            } else {
                // The counter was already incremented and saved, so a later call can show once an
                // ad loads.
                interstitialAdCallback?.onAdShowError("Ad is not ready")
                Utility.showLogError(TAG, "Attempted to show ad but Ad is not ready")
            }
        } else {

            interstitialAdCallback?.onAdShowError("Ad Count is less")
            Utility.showLogError(TAG, "Attempted to show ad but count is less")

        }

    }
}
