/*
 * Builds the "More" screen and routes its taps to a disclaimer dialog, a notification-permission
 * request, an external earnings app or its Play Store page, and the Feedback and About screens.
 * The Feedback and About taps first store a target code in clickToNavigate, then call
 * showFullScreenAd, which bumps a persisted interstitial counter and calls navigateToNext to open
 * the screen that matches the code. loadInterstitialAds can fetch an interstitial when a
 * preference flag and the counter allow it, and its dismiss or show-failure callbacks also end in
 * navigateToNext. So clickToNavigate must always be set before either path runs.
 */
package com.dalrotra.nysescreener.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.FragmentMoreBinding
import com.dalrotra.nysescreener.utils.CommonDialog
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.AboutUsActivity
import com.dalrotra.nysescreener.view.activity.FeedbackActivity
import com.permissionx.guolindev.PermissionX

/**
 * Implements CommonDialog.CommonDialogHandler so the disclaimer dialog can report back through
 * commonResponse.
 */
class MoreFragment : Fragment(), CommonDialog.CommonDialogHandler {

    private val TAG = "MoreFragment"
    private lateinit var binding: FragmentMoreBinding
    /**
     * Created on the first disclaimer tap and reused afterwards.
     */
    private var commonDialog: CommonDialog? = null
    /**
     * Stays -1 until read from preferences; it mirrors the persisted "interstitialAdCount" value.
     */
    private var interstitialAdsCount = -1
    /**
     * Set when an ad loads and cleared to null after it is dismissed or fails to show or load.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Target code read by navigateToNext: 5 opens Feedback, 4 opens About, and -1 or any other
     * value opens nothing. It is never reset, so later calls reuse the last code.
     */
    private var clickToNavigate = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentMoreBinding.inflate(inflater, container, false)

        // Both helpers use binding, so they must run after the inflate above.
        setHeader()
        declaration()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from Feedback or About logs another visit.
        NYSEScreener.logCustomEvent(requireActivity(),"more_click","morefragment_visit","more_click")
    }

    private fun showDisclaimerInfoDialog() {
        // The handler is registered only once, when the dialog is first built.
        if (commonDialog == null) {
            commonDialog = CommonDialog(
                getString(R.string.info_title),
                getString(R.string.disclaimer_info),
                getString(R.string.ok),
                "",
                "DisclaimerDialog"
            )
            commonDialog!!.setResponseHandler(this)
        }
        // Skips show() while the dialog is already visible, so a second tap does not stack another
        // copy.
        if (!commonDialog!!.isVisible) commonDialog!!.show(
            requireActivity().supportFragmentManager, "DisclaimerDialog"
        )
    }

    private fun checkNotificationPermission() {
        // The runtime notification permission exists only from API 33, so older devices do nothing
        // here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // PermissionX shows the reason dialog before asking and points to Settings after a
            // permanent denial. The result lambda is empty, so the allow row's visibility changes
            // only when declaration runs again.
            PermissionX.init(requireActivity()).permissions(
                    Manifest.permission.POST_NOTIFICATIONS
                ).explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Allow notification permission to stay updated with the latest news, updates and announcement",
                        "Allow",
                        "Cancel"
                    )
                }.onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "Please allow following permissions in settings to stay updated with the latest news and daily updates of your favourite stock",
                        "OK"
                    )
                }.request { allGranted, grantedList, deniedList ->

                }
        }
    }

    private fun declaration() {
        setVersionInfo()

        binding.llDisclaimer.setOnClickListener {
            showDisclaimerInfoDialog()
        }
        binding.llFeedback.setOnClickListener {
            // The code must be set before showFullScreenAd, because that method ends in
            // navigateToNext, which reads it.
            clickToNavigate = 5
            showFullScreenAd(requireActivity())
        }

        // Below API 33 the allow-notification row keeps whatever visibility the layout gives it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                visible(binding.idViewAllowNoti)
                visible(binding.idAllowNoti)
            } else {
                gone(binding.idViewAllowNoti)
                gone(binding.idAllowNoti)
            }
        }

        binding.idAllowNoti.setOnClickListener {
            checkNotificationPermission()
        }

        binding.llAbout.setOnClickListener {
            // Code 4 makes navigateToNext open AboutUsActivity.
            clickToNavigate = 4
            showFullScreenAd(requireActivity())
        }

        binding.idLLEarnignCalendar.setOnClickListener {
            // If the app is installed but has no launch intent, the let block is skipped and the
            // tap does nothing.
            if (Utility.appInstalledOrNot(requireActivity(), "com.upcomingearnings")) {
                val upcomingEarnings =
                    requireActivity().packageManager.getLaunchIntentForPackage("com.upcomingearnings")

                upcomingEarnings?.let { startActivityCustom(requireActivity(), upcomingEarnings) }
            } else {
                // Falls back to the app's store listing when the package is not installed.
                Utility.navigateToAppPlayStore(
                    requireActivity(),
                    "https://play.google.com/store/apps/details?id=com.upcomingearnings"
                )
            }
        }
    }

    private fun setVersionInfo() {
        // If the fragment has no activity, pInfo is null and the label reads "Version : null".
        val pInfo = getActivity()?.let { Utility.getPackageInfo(it) }
        val version = pInfo?.versionName
        binding.tvVersion.text = "Version : $version"
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.more)
    }

    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        // Ads are loaded only when the stored flag is exactly "1".
        if (NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd") != "1")
            return
        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")
        // Skips loading below the threshold; for example, with a threshold of 3, a stored count of
        // 2 returns here.
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return

        val adRequest = AdRequest.Builder().build()

        // The load is asynchronous, so interstitialAd is filled in later by the callback.
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e("ContentValues", "onAdLoaded")
                    // Both exit callbacks call navigateToNext, so the tapped screen still opens
                    // after the ad closes or fails.
                    interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            navigateToNext()
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                            interstitialAd = null
                            navigateToNext()
                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage())
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.e("TAG", "The ad was shown.")
                        }
                    }
                }

                // A load failure only logs and does not navigate.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message
                    )
                    Log.e(TAG, error)
                }
            })
    }

    /**
     * Public, because the ad callbacks and showFullScreenAd both route through it.
     */
    fun navigateToNext() {
        when (clickToNavigate) {
            5 -> {
                startActivityCustom(
                    requireActivity(),
                    Intent(requireActivity(), FeedbackActivity::class.java)
                )
            }
            4 -> {
                startActivityCustom(
                    requireActivity(), Intent(requireActivity(), AboutUsActivity::class.java)
                )
            }
            else->{

            }
        }
    }

    /**
     * Reads the stored count, adds one and saves it back, so a stored 2 becomes 3, then navigates
     * at once without showing interstitialAd.
     */
    private fun showFullScreenAd(activity: Activity ) {
         interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(requireActivity()).getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        navigateToNext()
    }

    /**
     * The disclaimer only has an OK button, and its response is not acted on.
     */
    override fun commonResponse(response: Boolean, infoDialogTAG: String) {

    }

}
