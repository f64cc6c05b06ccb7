/*
 * Shows one news item passed in through the "dash_news_data" extra, filling the title, HTML body,
 * optional image, source and a relative date, and opening the full story from the read-more
 * button. onCreate inflates the binding and calls declaration, which fills the views and sets up a
 * banner ad, and then setHeader. Each onResume asks InterstitialAdManager to load an interstitial.
 * When the "interstitialAd" preference is "1", a back press shows that interstitial, and the
 * manager's dismiss and show-error callbacks then carry out the back navigation.
 */
package com.dalrotra.nysescreener.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityDashNewsDetailsBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.invisible
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.NewsResModel
import java.time.LocalDate

class DashNewsDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityDashNewsDetailsBinding
    /**
     * Set only in declaration and read by every later step; a missing or mistyped extra ends in an
     * exception there rather than a half-filled screen.
     */
    private lateinit var businessNewsModel: NewsResModel.NewsDataModel
    private val TAG = "DashNewsDetailsActivity"
    var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private var interstitialAdsCount = -1
    /**
     * Holds the "bannerAd" preference; only the value "1" turns the banner on.
     */
    private lateinit var isBannerAds: String
    private var isInterstitialAds: String = ""
    private var isShowInterstitialAds: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashNewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // declaration must run first because setHeader's back arrow and the read-more button both
        // rely on views and data it prepares.
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.news_details)

        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener {
            // The header's back arrow goes straight to the interstitial, without the preference
            // check that onBackPressed makes.
            InterstitialAdManager.showAd(this)
        }
    }

    private fun declaration() {

        intent?.let {
            // The typed getSerializableExtra overload exists only from API 33, so older devices
            // use the untyped call and a cast.
            businessNewsModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "dash_news_data",
                    NewsResModel.NewsDataModel::class.java
                )!!
            } else {
                intent.getSerializableExtra("dash_news_data") as NewsResModel.NewsDataModel
            }
        }

        // Logs the whole model as JSON at error level, so the full item shows up in logcat.
        Log.e(TAG, " Business Data : ${Gson().toJson(businessNewsModel)}")

        binding.idTvTitle.text = businessNewsModel.headline
        val value = businessNewsModel.descriptionData
        // FROM_HTML_MODE_LEGACY renders the description's HTML tags as styled text and separates
        // block elements with blank lines.
        binding.idTvDesc.text = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)

        // The photo section shows only for a non-null, non-empty big image URL; otherwise gone()
        // removes it so it takes no space.
        if (businessNewsModel.relatedImageBig != null && businessNewsModel.relatedImageBig!!.isNotEmpty()) {
            Glide.with(this).load(businessNewsModel.relatedImageBig).into(binding.ivNews)
            binding.idLLPhotos.visible()
        } else {
            binding.idLLPhotos.gone()
        }

        if (businessNewsModel.newsProviderName != null && businessNewsModel.newsProviderName!!.isNotEmpty()) {
            // With no provider name the author view keeps whatever text the layout gives it.
            binding.idTvAuthor.text = "Source : " + businessNewsModel.newsProviderName
        }

        if (businessNewsModel.date != null && businessNewsModel.date!!.isNotEmpty()) {
            val date = businessNewsModel.date
            // Trimming strips surrounding spaces so the date parses against the fixed pattern.
            val formatDate = date?.trim()

            val formatDesiredInput = "yyyy-MM-dd HH:mm:ss"
            val formatDesired = "yyyy-M-dd HH:mm:ss"
            // Reformats the input pattern into the one Utility.getTimesAgoDate is handed, which
            // turns it into the relative text shown.
            val convertParseDate: String? =
                Utility.convertParseDate(formatDate, formatDesiredInput, formatDesired)
            // If reformatting yields null or empty, the raw, untrimmed date is shown instead.
            val timesAgo: String =
                if (convertParseDate != null && convertParseDate.isNotEmpty()) Utility.getTimesAgoDate(
                    convertParseDate
                ).toString()
                else date.toString()

            Log.e(TAG, "timesAgo : $timesAgo")

            binding.idTvDate.text = timesAgo
            binding.idLLTime.visible()
        } else {
            // invisible() rather than gone() keeps the time row's space in the layout when there
            // is no date.
            binding.idLLTime.invisible()
        }

        // Read more does nothing when newsLink is missing or empty.
        binding.idBtnReadMore.setOnClickListener {
            // The check covers both null and empty, since the safe call yields null and null ==
            // true is false.
            if (businessNewsModel.newsLink?.isNotEmpty() == true) {
                navigateToNext()
            }
        }

        //FOR BANNER ADVERTISEMENTS
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")

        isInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")

        // Any value other than "1", including a missing preference, hides the banner container.
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)

            // The container is shown again on load and hidden on failure, so a failed request
            // leaves no empty ad slot.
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

    override fun onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, matching the
        // activity's visible span.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Destroys the banner before the activity goes away so it stops its work.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after coming back from
        // WebViewActivity or from an ad.
        initInterstitialAds()
        adView?.resume()
    }

    private fun loadInterstitialAds(activity: Activity) {
        if (NYSEScreenerPrefManager.getInstance(activity)
                .getStringPref("interstitialAd") != "1"
        ) {
            return
        }

        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount");

        if (interstitialAdsCount < Utility.getInterstitialAdsLoadCount()) {
            return
        }

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    this@DashNewsDetailsActivity.interstitialAd = interstitialAds
                    Log.e("ContentValues", "onAdLoaded")

                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                navigateToNext()
                                interstitialAd = null
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null
                                navigateToNext()
                                Log.e("TAG", "The ad failed to show. : " + adError.message)
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.e("TAG", "The ad was shown.")
                            }
                        }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.domain,
                        adError.code,
                        adError.message
                    )
                    Log.e("ContentValues", error)
                }
            })
    }

    /**
     * Chooses where the full story opens; the read-more button calls it only after finding a
     * non-empty link.
     */
    fun navigateToNext() {
        // API 26 itself falls to the else branch and always opens WebViewActivity; only newer
        // devices check the date.
        if (Build.VERSION.SDK_INT > 26) {

            val date12: LocalDate = LocalDate.now()

            // After 2025-06-25 the news opens in the in-app WebView, until then in the browser
            if (LocalDate.of(2025, 6, 25).isBefore(date12)) {
                Log.e(TAG, "isbefore true, inside app")
                // The WebView path passes the whole model under "businessNewsData" and does not
                // check the link itself.
                startActivityCustom(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("businessNewsData", businessNewsModel)
                )
            } else {
                Log.e(TAG, "isbefore false opening outside app")
                // The browser path starts an intent only for a non-null, non-empty link, and
                // otherwise does nothing.
                if (businessNewsModel.newsLink != null) {
                    if (businessNewsModel.newsLink!!.isNotEmpty()) {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(businessNewsModel.newsLink))
                        // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task.
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(i)
                    }
                }
            }
        } else {
            startActivityCustom(
                Intent(this, WebViewActivity::class.java)
                    .putExtra("businessNewsData", businessNewsModel)
            )
        }
    }

    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(this@DashNewsDetailsActivity)
            .getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount " + interstitialAdsCount)

        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount)

        NYSEScreenerPrefManager.getInstance(this@DashNewsDetailsActivity)
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")

        if (interstitialAdsCount >= Utility.getInterstitialAdsLoadCount()) {
            interstitialAd?.let {
                interstitialAd!!.show(activity)
                NYSEScreenerPrefManager.getInstance(this@DashNewsDetailsActivity)
                    .clearFullScreenAdsCount("interstitialAdCount")
            } ?: run {
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    override fun onBackPressed() {
        // Each back press is logged through NYSEScreener before any ad logic runs.
        NYSEScreener.logBackPressedEvent(this)
        // The preference is read again at press time, so a change made while this screen is open
        // takes effect here.
        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this)
                .getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            // Only the no-ad path calls super, which finishes the activity right away.
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        // Passes a callback whose load and show events are ignored; only the dismiss and
        // show-error events act.
        InterstitialAdManager.loadAd(this,
            object : InterstitialAdManager.InterstitialAdCallback {
                override fun onAdLoaded() {

                }

                override fun onAdAlreadyLoaded() {
                }

                override fun onAdError(error: String) {
                }

                override fun onAdDismissed() {
                    // Back navigation runs through the dispatcher once the ad is closed, so the
                    // screen is left only after the ad.
                    onBackPressedDispatcher.onBackPressed()
                }

                override fun onAdShowError(error: String) {
                    // A failed show still completes the back navigation, so the user is not kept
                    // on this screen.
                    onBackPressedDispatcher.onBackPressed()
                }

                override fun onAdShow() {
                }

            })
    }


}
