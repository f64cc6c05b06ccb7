/*
 * Shows a titled list of symbols passed in through the launching intent and opens a details screen
 * for the one the user taps. onCreate inflates the binding. Then declaration parses the intent's
 * JSON array into dataList and picks between the list and the empty-state view, setHeader fills in
 * the title, and manageBottomAds sets up the banner. Preference strings equal to "1" turn on the
 * banner, the native ads mixed into the list, and the interstitial shown on back. Each onResume
 * reloads the interstitial with callbacks that pass back navigation to the dispatcher when the ad
 * is dismissed or fails to show.
 */
package com.dalrotra.nysescreener.signal.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivitySymbolsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.signal.adapter.SymbolsAdapter
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.activity.BaseActivity

/**
 * Acts as its own SymbolsListener, so taps in the adapter come back through onSymbolData.
 */
class SymbolsActivity : BaseActivity(), SymbolsAdapter.SymbolsListener {
    private lateinit var binding: ActivitySymbolsBinding
    private var titleData: String? = null
    /**
     * Starts as an empty list, so the emptiness check in declaration still works when no "symbol"
     * extra is present.
     */
    private var dataList: List<String> = ArrayList()
    private var dataListAdapter: SymbolsAdapter? = null
    /**
     * Only assigned and read inside onBackPressed, which sets it before use.
     */
    private lateinit var isShowInterstitialAds : String
    private var adView: AdView? = null
    private lateinit var isBannerAds : String
    private val TAG = "SymbolsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySymbolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
        manageBottomAds()
    }

    private fun manageBottomAds() {
        // The banner is shown only when the stored "bannerAd" preference is exactly "1"; any other
        // value hides the container.
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        if(isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView,this)
            // The container is made visible before loading and hidden again if the load fails, so
            // a failed banner leaves no empty space.
            adView?.adListener = object: AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.adContainerView.gone()
                }
            }
        } else {
            binding.adContainerView.gone()
        }
    }

    private fun declaration() {
        if (intent != null) {
            titleData = intent.getStringExtra("title")
            // The symbols arrive as a JSON array of strings
            val data = intent.getStringExtra("symbol")
            // A null or empty extra leaves dataList empty, which leads to the empty-state view
            // below.
            if(!data.isNullOrEmpty()) {
                val type = object : TypeToken<List<String>>() {}.type
                // For example, the extra ["ABC","XYZ"] becomes a two-item list.
                dataList = Gson().fromJson(data, type)
            }
        }

        if(dataList.isNotEmpty()) {
            binding.idCvSymbols.visible()
            binding.dataNotFound.llErrorData.gone()
            setDataListAdapter(dataList)
        } else {
            binding.idCvSymbols.gone()
            binding.dataNotFound.llErrorData.visible()
        }
    }

    private fun setHeader() {
        binding.header.tvCName.text = titleData
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivBack.setOnClickListener {
            // The header back icon always calls showAd, and leaving the screen afterwards relies
            // on the callbacks registered in initInterstitialAds.
            InterstitialAdManager.showAd(this)
        }
    }

    private fun setDataListAdapter(dataList: List<String>) {
        // The adapter gets a mutable copy of the list rather than the activity's own list.
        dataListAdapter = SymbolsAdapter(this, dataList.toMutableList(), this)
        binding.idRvSymbols.adapter = dataListAdapter

        if(NYSEScreenerPrefManager.getInstance(this).getStringPref("nativeAd") == "1") {
            // When native ads are on, the plain adapter is wrapped and the wrapper replaces it on
            // the RecyclerView, while dataListAdapter still refers to the inner adapter.
            binding.idRvSymbols.adapter = AdmobNativeAdAdapter.Builder.with(
                this.getString(R.string.nativeId),
                dataListAdapter!!,
                "small"
            ).adItemInterval(Utility.nativeAdsNewsLoadCount).build()
        }

    }

    // AD Manage Code Started from here
    override fun onPause() {
        // The banner follows the activity lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroy.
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
        // Loading runs on every resume so an interstitial can be ready before the next back press.
        initInterstitialAds()
    }

    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // With interstitials on, the ad is shown instead of finishing, and the screen closes later
        // from onAdDismissed or onAdShowError.
        if(isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG,"onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdShow() {

            }

            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }
            // A load error does nothing; back navigation happens only when the ad is dismissed or
            // fails to show.
            override fun onAdError(error: String) {  }
            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }
            override fun onAdAlreadyLoaded() {
            }
        })
    }

    override fun onSymbolData(data: List<String>, position: Int) {
        // position indexes into the list the adapter passes back, so it must be within that list's
        // bounds.
        navigateToNext(data[position])
    }

    private fun navigateToNext(symbol: String) {
        // The chosen symbol goes to DetailsTabActivity under the same "symbol" key this screen
        // reads, but as a single string rather than a JSON array.
        startActivityCustom(Intent(this, DetailsTabActivity ::class.java).putExtra("symbol", symbol))
    }
}
