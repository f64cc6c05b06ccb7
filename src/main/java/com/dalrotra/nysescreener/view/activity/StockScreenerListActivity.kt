/*
 * Fetches a stock screener list for the screener value carried by a HomeScreenModel extra, shows
 * it, and opens StockDetailsTabActivity for a tapped row. declaration decodes stockHomeData and,
 * when its value is non-empty, calls callStockScreenerApi. That method checks connectivity,
 * observes the result of ScreenerViewModel.getStockScreenerApi, shows a progress dialog while
 * loading and binds the adapter on success. setHeader builds the title from the model's main_title
 * and name. A row tap sends the tapped ScreenerDataModel with searchPass false, and the banner and
 * interstitial follow the same lifecycle as the other screens.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.ScreenerDetailsAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityStockScreenerListBinding
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.HomeScreenModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel

class StockScreenerListActivity : BaseActivity(), ScreenerDetailsAdapter.StockScreenerClickListener {
    private lateinit var binding: ActivityStockScreenerListBinding
    private var homeScreenModel: HomeScreenModel? = null
    private var screenerDetailsAdapter: ScreenerDetailsAdapter? = null
    private lateinit var isShowInterstitialAds: String
    private lateinit var isBannerAds: String
    private var adView: AdView? = null
    private val TAG = "StockScreenerListActivity"
    /**
     * Built lazily through ViewModelProvider on first use, so it is scoped to this activity and
     * created only when a request is made.
     */
    private val stockTipsViewModel: ScreenerViewModel by lazy { ViewModelProvider(this)[ScreenerViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockScreenerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // declaration may already start the request before setHeader and manageBottomAds run; the
        // response arrives later through the observer.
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
        // Uses the typed getSerializableExtra from API 33 (TIRAMISU) and a nullable cast before
        // that, so a missing extra leaves the model null.
        intent?.let { intent ->
            homeScreenModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("stockHomeData", HomeScreenModel::class.java)
            } else {
                intent.getSerializableExtra("stockHomeData") as HomeScreenModel?
            }
        }
        Log.e(TAG, "stockHomeData : ${Gson().toJson(homeScreenModel)}")

        // A null model, or a null or empty value, skips the request and leaves the list empty.
        homeScreenModel?.value?.takeIf { it.isNotEmpty() }?.let { callStockScreenerApi(it) }
    }

    private fun setHeader() {
        // main_title and name are joined with a space and then trimmed. For example, "Top" and an
        // empty name give "Top" with no trailing space. A null model, or a result that ends up
        // empty, falls back to the generic screener string.
        binding.header.tvCName.text =
            homeScreenModel?.let { "${it.main_title} ${it.name}".trim() }.takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.screener)
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    private fun callStockScreenerApi(screener: String) {
        // When offline, the user sees a toast and no request is made, so no progress dialog
        // appears either.
        if (!isNetworkAvailable(this)) {
            toastInfo(this, getString(R.string.check_connection))
            return
        }

        // The observer is bound to this activity as its lifecycle owner, and each status below
        // drives the progress dialog.
        stockTipsViewModel.getStockScreenerApi(this, screener).observe(this) { result ->
            when (result.status) {
                // Success hides the dialog; a null or empty list creates no adapter and the list
                // stays empty.
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    val dataList = result.data?.data
                    if (!dataList.isNullOrEmpty()) {
                        Log.e(TAG, "getStockScreenerApi Data : ${Gson().toJson(dataList)}")
                        setScreenerAdapter(dataList)
                    }
                }

                // LOADING shows the dialog, and SUCCESS and both error states hide it, so the
                // dialog only goes away once a request reaches one of those states.
                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), this)
                }

                // Errors are only logged; the user sees no message and the list stays empty.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Log.e(TAG, "getStockScreenerApi ERROR: ${result.message}")
                    Utility.hideProgressDialog()
                }
            }
        }
    }

    private fun setScreenerAdapter(dataList: List<StockScreenerResModel.ScreenerDataModel>) {
        // The activity is both the adapter's context and its click listener, which is how
        // onStockScreenClick gets called.
        screenerDetailsAdapter = ScreenerDetailsAdapter(this, dataList, this)
        binding.idRvStockScreener.adapter = screenerDetailsAdapter
    }

    /**
     * Sends the tapped row under stocksDetailsData with searchPass false, so
     * StockDetailsTabActivity reads it back as a ScreenerDataModel and uses its symbol as the
     * title.
     */
    override fun onStockScreenClick(data: List<StockScreenerResModel.ScreenerDataModel>, position: Int) {
        val intent = Intent(this, StockDetailsTabActivity::class.java).apply {
            putExtra("stocksDetailsData", data[position])
            putExtra("searchPass", false)
        }
        startActivityCustom(this, intent)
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

    /**
     * Only "1" shows the interstitial and leaves the exit to its callbacks; any other value closes
     * the screen directly.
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

            override fun onAdShow() {
            }

            // Dismissal and show failure call the back dispatcher, so the pending exit completes;
            // the other callbacks do nothing.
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
}
