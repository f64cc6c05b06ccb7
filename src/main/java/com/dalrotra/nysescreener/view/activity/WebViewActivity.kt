/*
 * Displays a news item's link inside an embedded WebView, with an optional adaptive banner and
 * interstitial ads tied to leaving the screen. onCreate inflates the binding, and declaration then
 * reads the serialized news item from the intent, starts loading its link and sets up the banner
 * from stored preferences. A progress dialog opened before loading is closed by the nested
 * WebViewClient once a page finishes. The header arrow always, and a system back press only when
 * the interstitial preference is "1", call InterstitialAdManager.showAd. The dismiss or show-error
 * callbacks registered in onResume then dispatch the back navigation.
 */
package com.dalrotra.nysescreener.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import com.dalrotra.nysescreener.view.model.NewsResModel

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var businessNewsModel: NewsResModel.NewsDataModel
    /**
     * Re-read from preferences on every back press, so a changed setting takes effect without
     * recreating the screen.
     */
    private var isShowInterstitialAds: String? = null
    private lateinit var isBannerAds: String
    private var isInterstitialAds: String? = null
    private val TAG = "WebViewActivity"
    private var adView: AdView? = null
    private var interstitialAdsCount = -1
    /**
     * Stays empty unless the news item has a non-empty link, and only then is loadWebView called.
     */
    private var webViewUrl: String = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.news_details)
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener {
            // Unlike the system back press, this skips the preference check; leaving the screen
            // depends on the ad callbacks set up in initInterstitialAds.
            InterstitialAdManager.showAd(this)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun declaration() {
        businessNewsModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed overload is used; the !! throws if the extra is
            // absent.
            intent?.getSerializableExtra("businessNewsData", NewsResModel.NewsDataModel::class.java)!!
        } else {
            (intent.getSerializableExtra("businessNewsData") as NewsResModel.NewsDataModel)
        }

        // The !! throws when newsLink is null; an empty link skips loading, so no page and no
        // progress dialog appear.
        if (businessNewsModel.newsLink!!.length > 0) {
            webViewUrl = businessNewsModel.newsLink.toString()
            loadWebView()
        }

        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        isInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")

        // The banner is shown only when the stored value is exactly "1"; any other value hides the
        // container.
        if (isBannerAds.equals("1")) {
            binding.adContainerView.visible()
            this.adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            // Hides the container when loading fails, so no blank strip remains, and shows it
            // again once an ad loads.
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


    class MyWebViewClient(val activity: Activity) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Keeps every in-page navigation inside this WebView rather than opening another app;
            // returning true marks the load as handled.
            view.loadUrl(url!!)

            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }

        override fun onPageFinished(view: WebView, url: String) {
            println("on finish")
            // Closes the dialog opened in loadWebView, and may run again for each later page or
            // redirect.
            Utility.hideProgressDialog()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        // Shown before the settings are applied so the user sees feedback while the first page
        // loads.
        Utility.showProgressDialog(getString(R.string.please_wait), this)
        try {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.builtInZoomControls = true
            // Together with loadWithOverviewMode, this zooms the page out so its full width fits
            // the screen.
            binding.webView.settings.useWideViewPort = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            binding.webView.webViewClient = MyWebViewClient(this)
            binding.webView.loadUrl(webViewUrl)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Lifecycle calls are forwarded to the banner so it pauses, resumes and releases with the
        // activity.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()

        // Loads the interstitial on every resume, binding its callbacks to this activity before
        // any back press needs them.
        initInterstitialAds()
    }

    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        if (isShowInterstitialAds.equals("1")) {
            // The ad callbacks perform the actual back navigation
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed" )
        }
    }


    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {

            }

            override fun onAdError(error: String) {

            }

            override fun onAdDismissed() {
                // Dismissing the ad completes the back navigation that onBackPressed or the header
                // arrow handed off.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShow() {

            }

            override fun onAdAlreadyLoaded() {

            }

            override fun onAdShowError(error: String) {
                // A failed show still navigates back, so the user is not left stuck on the screen.
                onBackPressedDispatcher.onBackPressed()
            }


        })
    }

}
