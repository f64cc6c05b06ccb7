/*
 * Shows one news article in a full-screen WebView, with an optional adaptive banner and an
 * interstitial ad on the way out. onCreate inflates the binding and calls declaration, which reads
 * the serializable newsData extra, loads its url when that is non-empty and sets up the banner
 * from the bannerAd preference. setHeader then wires the back arrow. onResume resumes the banner
 * and requests an interstitial each time. The callbacks of that request finish the back navigation
 * through the back dispatcher once the ad is dismissed or fails to show, and the banner follows
 * the activity's pause, resume and destroy calls.
 */
package com.dalrotra.nysescreener.view.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityOptionNewsViewBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.NewsTickerResModel

class OptionNewsViewActivity : BaseActivity() {
    private lateinit var binding: ActivityOptionNewsViewBinding
    /**
     * Stays null when the intent has no newsData extra; then no page is loaded and the WebView
     * stays blank.
     */
    private var newsDataModel: NewsTickerResModel.DataModel? = null
    /**
     * Read again from preferences on every back press, so a changed interstitialAd value takes
     * effect without recreating the screen.
     */
    private var isShowInterstitialAds: String? = null
    private lateinit var isBannerAds: String
    private val TAG = "OptionNewsViewActivity"
    /**
     * Null unless the bannerAd preference is "1"; the lifecycle overrides use safe calls, so they
     * do nothing in that case.
     */
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptionNewsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.news_details)
        binding.header.ivBack.visibility = View.VISIBLE
        // The arrow goes straight to showAd instead of through onBackPressed, so no back-press
        // event is logged and the preference is not read; any exit from here comes from the
        // onAdDismissed or onAdShowError callbacks set in initInterstitialAds.
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    private fun declaration() {
        // The typed getSerializableExtra exists only from API 33 (TIRAMISU); older releases need
        // the untyped call plus a nullable cast, which gives null for a missing extra.
        newsDataModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("newsData", NewsTickerResModel.DataModel::class.java)
        } else {
            intent?.getSerializableExtra("newsData") as NewsTickerResModel.DataModel?
        }

        val url = newsDataModel?.url
        // An absent or empty url skips loadWebView, so the progress dialog is never shown for it.
        if (!url.isNullOrEmpty()) {
            loadWebView(url)
        }

        // Only the exact string "1" enables the banner; any other value hides the container.
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        if (isBannerAds == "1") {
            // Shown before the ad arrives; onAdFailedToLoad hides it again, so a failed request
            // leaves no empty gap at the bottom.
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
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

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(url: String) {
        // Nothing in this class hides this dialog again.
        Utility.showProgressDialog(getString(R.string.please_wait), this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.builtInZoomControls = true
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen, and the built-in zoom controls let the reader zoom back in.
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.webViewClient = WebViewActivity.MyWebViewClient(this)
        binding.webView.loadUrl(url)
    }

    override fun onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it only
        // runs while the activity is in the foreground.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The AdView is not touched again after destroy.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Runs on every resume, so an interstitial is requested again after returning from another
        // screen or from the ad itself.
        initInterstitialAds()
    }

    /**
     * Each back press is logged first; with interstitialAd equal to "1" the ad is shown and
     * leaving waits for the ad callbacks, otherwise the screen closes at once.
     */
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdError(error: String) {
            }

            // Dismissal and show failure both call the back dispatcher, so the back press that led
            // to the ad still ends with leaving the screen; the empty callbacks need no action.
            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShow() {
            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }
}
