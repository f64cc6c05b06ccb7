package com.dalrotra.nysescreener.stockDetail.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityWebviewBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.BaseActivity

class WebViewActivity : BaseActivity() {
    private val TAG = "WebViewActivity"
    private lateinit var binding: ActivityWebviewBinding

    private var webViewUrl: String = ""
    private var isShowInterstitialAds: String? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.news)
        binding.header.ivBack.visibility = View.VISIBLE
        // Handle back button click
        binding.header.ivBack.setOnClickListener {
            // The header back icon only asks InterstitialAdManager to show an ad; leaving the
            // screen then relies on the dismiss or show-error callback.
            InterstitialAdManager.showAd(this)
        }
    }

    private fun declaration() {
        manageBottomAds()
        // Get the extra data passed from previous activity or fragment
        if (intent != null) {
            // The template turns a missing extra into the text "null", so webViewUrl is never
            // empty and loadUrl gets that text.
            webViewUrl = "${intent.getStringExtra("url")}"
        }
        // Set up the WebView
        loadWebView()
    }

    private fun manageBottomAds() {
        // Hide the bottom ad if not enabled
        val isShowBanner =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd") == "1"
        // The banner shows only when the stored "bannerAd" preference is exactly "1"; any other
        // value or a missing one hides the container.
        if (isShowBanner) {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // A failed load collapses the container so no empty ad space stays on screen.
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
    private fun loadWebView() {
        // The progress dialog opened here is closed only in onPageFinished, so a page that never
        // finishes leaves it showing.
        Utility.showProgressDialog(getString(R.string.please_wait), this)
        // Enable JavaScript
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Enable pinch to zoom
        binding.webView.settings.builtInZoomControls = true
        // Wide viewport plus overview mode fits desktop-width pages to the screen at first load.
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // WebViewClient allows you to handle the page rendering and navigation
        binding.webView.webViewClient = MyWebViewClient(this)
        // Load your URL
        binding.webView.loadUrl(webViewUrl)
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Release resources associated with AdMob ads
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Initialize interstitial ads
        initInterstitialAds()
    }

    class MyWebViewClient(val activity: Activity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Load the URL within the WebView itself
            view.loadUrl(url!!)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onPageFinished(view: WebView, url: String) {
            println("on finish")
            Utility.hideProgressDialog()
        }
    }

    /**
     * Handles the back pressed event.
     * If the interstitial ads are enabled, it will show the ad before navigating back.
     * Otherwise, it will perform the default back navigation.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        this.isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // Only "1" routes back through the interstitial; otherwise the default back navigation
        // runs straight away.
        if (isShowInterstitialAds == "1") InterstitialAdManager.showAd(this)
        else {
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    /**
     * Initializes the interstitial ads.
     * Loads the ad and sets a callback to handle ad events.
     */
    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdError(error: String) {
                // No operation
            }

            override fun onAdLoaded() {
                // No operation
            }

            override fun onAdAlreadyLoaded() {
                // No operation
            }

            override fun onAdShow() {
                // No operation
            }

            override fun onAdDismissed() {
                // Going back through the dispatcher after the ad closes finishes the screen the ad
                // delayed.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShowError(error: String) {
                // A failed show still navigates back so the user is not stuck on this screen.
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }
}
