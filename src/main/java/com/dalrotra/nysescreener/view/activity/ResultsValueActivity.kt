/*
 * Lists the ticker symbols carried in a result criteria object and opens the details screen for a
 * tapped one. onCreate calls declaration, which parses the JSON resultsData extra with Gson and
 * binds its resDataList to the RecyclerView. It then calls setHeader, which titles the screen from
 * that same object, and manageBottomAds. A tap reaches onResultValueData through the adapter's
 * listener interface and starts DetailsTabActivity with that symbol. The banner follows the
 * activity lifecycle, an interstitial is requested on every resume, and dismissing that ad or
 * failing to show it completes the back navigation.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.ResultValueListAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityResultsValueBinding
import com.dalrotra.nysescreener.responseBean.ResultCriteriaDataModel
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible

class ResultsValueActivity : BaseActivity(), ResultValueListAdapter.ResultValueListener {
    private lateinit var binding: ActivityResultsValueBinding
    /**
     * Null when the extra is missing or empty; every reader uses safe calls, so the screen then
     * shows no list and the default title.
     */
    private var resultCriteriaDataModel: ResultCriteriaDataModel? = null
    private var resultValueListAdapter: ResultValueListAdapter? = null
    /**
     * Assigned only in onBackPressed, just before its only read.
     */
    private lateinit var isShowInterstitialAds: String
    private lateinit var isBannerAds: String
    private var adView: AdView? = null
    private val TAG = "ResultsValueActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultsValueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // declaration must run before setHeader, because the title comes from the model parsed
        // there.
        declaration()
        setHeader()
        manageBottomAds()
    }

    private fun manageBottomAds() {
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        if (isBannerAds == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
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
            val data = intent.getStringExtra("resultsData")
            if (!data.isNullOrEmpty()) {
                // Gson fills the model's fields by name from the JSON string.
                resultCriteriaDataModel = Gson().fromJson(data, ResultCriteriaDataModel::class.java)
            }
        }
        // Logs the parsed model, or the JSON text null when nothing was parsed, at error level.
        Log.e(TAG, "resultsData : ${Gson().toJson(resultCriteriaDataModel)}")

        val dataList = resultCriteriaDataModel?.resDataList
        // A null list and an empty list both hide the results card, so no adapter is created for
        // an empty result.
        if (!dataList.isNullOrEmpty()) {
            binding.idCvResultValue.visible()
            setResultValueAdapter(dataList)
        } else {
            binding.idCvResultValue.gone()
        }
    }

    private fun setHeader() {
        // takeIf turns an empty title into null, so a missing title and an empty one both fall
        // back to the generic results string.
        binding.header.tvCName.text =
            resultCriteriaDataModel?.title.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.results)
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    private fun setResultValueAdapter(dataList: List<String>) {
        // Copies the list into a new MutableList; this activity is passed as the listener that
        // receives row taps.
        resultValueListAdapter = ResultValueListAdapter(this, dataList.toMutableList(), this)
        binding.idRvResultsValue.adapter = resultValueListAdapter
    }

    override fun onPause() {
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
        initInterstitialAds()
    }

    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // Only "1" shows the interstitial and leaves the exit to its callbacks; any other value
        // closes the screen directly.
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

            override fun onAdShow() {
            }

            // Dismissal and show failure call the back dispatcher, so the pending exit still
            // happens; the other callbacks do nothing.
            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdError(error: String) {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdAlreadyLoaded() {
            }
        })
    }

    /**
     * position indexes the list the adapter passes back, so it has to lie within that list's
     * bounds.
     */
    override fun onResultValueData(data: MutableList<String>, position: Int) {
        navigateToNext(data[position])
    }

    private fun navigateToNext(symbol: String) {
        // The symbol is the only extra the details screen receives from here.
        startActivityCustom(Intent(this, DetailsTabActivity::class.java).putExtra("symbol", symbol))
    }
}
