/*
 * Collects free-text feedback and posts it through CommonViewModel, while showing optional banner
 * and interstitial ads based on the string prefs "bannerAd" and "interstitialAd". onCreate
 * inflates the binding, then wires the header and the submit button. Every onResume reloads the
 * interstitial with a callback that goes back once the ad is dismissed or fails to show. The back
 * press, the header arrow and a successful submit all call InterstitialAdManager.showAd, so
 * leaving the screen often depends on that callback.
 */
package com.dalrotra.nysescreener.view.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityFeedbackBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.viewModels.CommonViewModel

class FeedbackActivity : BaseActivity() {
    private val TAG = "FeedbackActivity"
    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var isBannerAds: String
    private lateinit var isInterstitialAds: String
    /**
     * Lazy, so the ViewModel is only fetched on the first submit that passes the network and text
     * checks.
     */
    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }
    /**
     * Null unless the banner pref is "1", which is why the lifecycle methods below use safe calls.
     */
    private var adView: AdView? = null
    /**
     * Re-read on every back press, so a pref change takes effect without recreating the activity.
     */
    private lateinit var isShowInterstitialAds: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        setHeader()
        declaration()
    }

    private fun declaration() {
        binding.btnSubmit.setOnClickListener {
            callSendFeedbackApi()
        }
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        isInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // Only the exact string "1" enables the banner; any other stored value hides the
        // container.
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            // The container is shown before loading and hidden again on failure, so a failed ad
            // leaves no empty space.
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.adContainerView.gone()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }
            }
        } else {
            binding.adContainerView.gone()
        }
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.feedback_title)
        binding.header.ivBack.visibility = View.VISIBLE
        // Unlike onBackPressed, this calls showAd without checking the interstitial pref.
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this)
            .getStringPref("interstitialAd")
        // With interstitials on, the default back is skipped here; the screen is closed by the
        // onAdDismissed or onAdShowError callback instead.
        if (isShowInterstitialAds  == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        // Leave the screen once the interstitial is closed or fails to show
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {

            }
            override fun onAdError(error: String) {

            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShow() {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    private fun callSendFeedbackApi() {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.check_connection), Toast.LENGTH_SHORT).show()
            return
        } else {
            val feedbackText = binding.etFeedback.text.toString()
            // Whitespace-only input such as "   " is blank, so it gets the feedback_error toast
            // and no request is sent.
            if (feedbackText.isNotEmpty() && !feedbackText.isBlank()) {
                // Each valid tap starts a new request and a new observer bound to this activity's
                // lifecycle.
                commonViewModel.sendFeedbackApi(this, Utility.APPID,"","", feedbackText).observe(this) {
                    when (it.status) {
                        HttpStatus.SUCCESS -> {
                            Utility.hideProgressDialog()
                            // A SUCCESS status is assumed to carry data; a null body would throw
                            // here.
                            val successResponseBean = it.data!!
                            // The server's success flag is compared as the string "1"; any other
                            // value is only logged and the user sees nothing.
                            if (successResponseBean.success == "1") {
                                Toast.makeText(this, "${successResponseBean.msg}", Toast.LENGTH_SHORT).show()
                                InterstitialAdManager.showAd(this)
                            } else {
                                Log.e(TAG, "sendFeedbackApi--" + successResponseBean.msg)
                            }
                        }

                        // The dialog shown here is hidden by the SUCCESS and error branches, so a
                        // status that ends in the else branch leaves it on screen.
                        HttpStatus.LOADING -> {
                            Utility.showProgressDialog(getString(R.string.please_wait), this)
                        }

                        // Errors are only logged, with no message to the user.
                        HttpStatus.ERROR,
                        HttpStatus.NETWORK_ERROR -> {
                            Utility.hideProgressDialog()
                            Log.e(TAG, "FetchTokenApi ERROR: " + it.message)
                        }

                        else -> {

                        }

                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.feedback_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Utility.showLogError(TAG, "onResume")
        adView?.resume()
        // Runs on every resume, so the dismiss and show-error callbacks are registered again
        // before any later showAd call.
        initInterstitialAds()
    }

}
