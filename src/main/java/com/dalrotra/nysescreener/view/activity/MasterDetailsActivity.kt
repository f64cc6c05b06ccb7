/*
 * Shows the details of one master portfolio passed in the launching Intent under "masterData": its
 * title, symbol count, daily gain, HTML description and image. It then fetches the portfolio's
 * positions through ScreenerViewModel and lists them in a RecyclerView, with native ads mixed in
 * when enabled. onCreate must run declaration, which fills masterDataModel, before setHeader,
 * which reads it. A banner follows the "bannerAd" preference, and adView is paused, resumed and
 * destroyed with the activity. Tapping a position stores it and opens StockDetailsTabActivity,
 * while leaving goes through InterstitialAdManager when "interstitialAd" is "1".
 */
package com.dalrotra.nysescreener.view.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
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
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.MasterDetailsAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityMasterDetailsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.DividerItemDecorator
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements MasterDetailsAdapter.MasterClickListener so the adapter reports position taps to
 * onMasterClick.
 */
class MasterDetailsActivity : BaseActivity(), MasterDetailsAdapter.MasterClickListener {
    private lateinit var binding: ActivityMasterDetailsBinding
    /**
     * Set only in declaration; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var masterDataModel: MasterResModel.MasterDataModel
    private lateinit var isBannerAds: String
    private var masterDetailsAdapter: MasterDetailsAdapter? = null
    private val TAG = "MasterDetailsActivity"
    private val stockTipsViewModel: ScreenerViewModel by lazy { ViewModelProvider(this)[ScreenerViewModel::class.java] }
    private var source: String? = null
    /**
     * Read again on every back press, so a changed preference takes effect without recreating the
     * screen.
     */
    private var isShowInterstitialAds: String? = null
    private var adView: AdView? = null
    /**
     * Filled only by the load callback in loadInterstitialAds and set back to null once the ad is
     * dismissed or fails to load or show.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Stays -1 until it is read from the stored "interstitialAdCount" preference.
     */
    private var interstitialAdsCount = -1
    private var isInterstitialAds = "";
    /**
     * Set by onMasterClick; navigateToNext does nothing while it is null.
     */
    private var selectedMasterData: MasterResModel.PositionDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMasterDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    private fun setHeader() {
        // Falls back to R.string.master_details when the name is null or empty.
        binding.header.tvCName.text =
            masterDataModel?.name.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.master_details)
        binding.header.ivBack.visibility = View.VISIBLE
        // The back arrow asks the shared ad manager to show an ad; leaving the screen then relies
        // on the callbacks registered in initInterstitialAds.
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this@MasterDetailsActivity)
        }
    }

    private fun declaration() {
        intent?.let { intent ->
            masterDataModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "masterData",
                    MasterResModel.MasterDataModel::class.java
                )!!
            } else {
                (intent.getSerializableExtra("masterData") as MasterResModel.MasterDataModel)
            }
        }

        Log.e(TAG, " MasterDataModel Data : ${Gson().toJson(masterDataModel)}")

        binding.idTvTitle.text = masterDataModel?.name
        binding.idTvSymbols.text = "${masterDataModel?.symbolCount} Symbols"
        // The !! throws if dailyPercentGain is null, which would crash onCreate.
        binding.idTvPercentGain.text =
            "${Utility.roundOffDecimal(masterDataModel?.dailyPercentGain!!)}%"

        // Only negative values are red; zero and positive are green, e.g. -0.5 is red and 0.0 is
        // green.
        if (masterDataModel?.dailyPercentGain!! < 0.0) {
            binding.idTvPercentGain.setTextColor(
                ContextCompat.getColor(this, R.color.red)
            )
        } else {
            binding.idTvPercentGain.setTextColor(
                ContextCompat.getColor(this, R.color.green)
            )
        }
        // Parses the description as HTML so tags render as styled text rather than raw markup.
        binding.idTvDesc.text = Html.fromHtml(masterDataModel?.description, Html.FROM_HTML_MODE_LEGACY)
        // With no URL, Glide is skipped and ivNews keeps its layout default.
        if (!masterDataModel?.originalImageURL.isNullOrEmpty()) {
            Glide.with(this)
                .load(masterDataModel?.originalImageURL)
                .into(binding.ivNews)
        }

        // Example: userId 12 and pfId 7 give "12.GUID.7". The template always holds ".GUID.", so
        // the string is never empty and the check below always passes; a null id appears as the
        // text "null".
        source = "${masterDataModel?.userId}.GUID.${masterDataModel?.pfId}"
        if (!source.isNullOrEmpty()) {
            callMarketDataApi()
        }

        // Both preferences enable a feature only when they hold exactly "1".
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        isInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        
        if (isBannerAds == "1") {
            visible(binding.adContainerView)
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            // The container stays visible while the banner loads, is hidden if loading fails, and
            // is shown again once an ad arrives.
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    gone(binding.adContainerView)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    visible(binding.adContainerView)
                }
            }
        } else {
            gone(binding.adContainerView)
        }

        // Don't load interstitial ads here - initInterstitialAds() will be called in onResume()
    }

    private fun callMarketDataApi() {
        // When offline, shows a toast and returns without fetching; nothing retries later.
        if (!isNetworkAvailable(this)) {
            toastInfo(this, this.getString(R.string.check_connection))
            return
        }

        source?.let {
            // Observes with this activity as lifecycle owner, so updates stop after destroy. Each
            // call adds a new observer.
            stockTipsViewModel.getMasterDetailsApi(this, it).observe(this) { result ->
                when (result.status) {
                    // Descends through finance.data[0], then finalData[0], then positions. A null
                    // or empty level at any step leaves the list unset while still hiding the
                    // progress dialog.
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        if (result.data?.finance?.data?.size != null) {
                            if (result.data?.finance?.data!!.size > 0) {
                                Log.e(
                                    TAG,
                                    " getMasterDetailsApi Data : ${Gson().toJson(result.data?.finance)}"
                                )
                                val model = result.data?.finance?.data!![0]
                                if (model?.finalData?.size != null) {
                                    if (model?.finalData?.size!! > 0) {
                                        val portfolio = model.finalData[0]
                                        if (portfolio != null) {
                                            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                            if (!portfolio.creationDate.isNullOrEmpty()) {
                                                // The date is a string of epoch milliseconds and
                                                // toLong throws on non-numeric text. It is formatted
                                                // in the device time zone, e.g. "0" shows 01/01/1970
                                                // at UTC but 12/31/1969 west of UTC.
                                                val creationDate = sdf.format(Date(portfolio.creationDate!!.toLong()))
                                                binding.idTvCreationDate.text = creationDate
                                            } else {
                                                // A missing date hides its whole row rather than
                                                // leaving an empty label.
                                                gone(binding.idRlCreationDate)
                                            }
                                            if (!portfolio.lastUpdated.isNullOrEmpty()) {
                                                val lastUpdate = sdf.format(Date(portfolio.lastUpdated!!.toLong()))
                                                binding.idTvLastUpdate.text = lastUpdate
                                            } else {
                                                gone(binding.idRlLastUpdate)
                                            }
                                            // The adapter is built only when there is at least one
                                            // position.
                                            portfolio.positions?.let { detailsList ->
                                                if (detailsList?.size!! > 0) {
                                                    setMasterDataAdapter(detailsList)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    HttpStatus.LOADING -> {
                        // The dialog shown here is hidden by the success and error branches.
                        Utility.showProgressDialog(getString(R.string.please_wait), this)
                    }

                    // Errors are only logged; the list stays empty and no message reaches the
                    // user.
                    HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                        Log.e(TAG, "getMasterDetailsApi ERROR: ${result.message}")
                        Utility.hideProgressDialog()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Forwards the pause to the banner so it stops refreshing while the screen is hidden.
        if (adView != null) adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the banner's resources before the activity goes away.
        if (adView != null) adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        
        // Initialize interstitial ads
        initInterstitialAds()
        
        // The interstitial is requested again on every resume, before the banner resumes.
        if (adView != null) adView?.resume()
    }
    
    /**
     * Loads an interstitial ad when enabled and the stored count has reached the load threshold
     */
    private fun loadInterstitialAds(activity: Activity) {
        // Both the enable flag and the stored count gate loading; with a threshold of 3 and a
        // stored count of 2, nothing is requested.
        if (NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd") != "1") return
        
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return
        
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity, activity.getString(R.string.interstialId), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@MasterDetailsActivity.interstitialAd = interstitialAd
                    Log.e(ContentValues.TAG, "onAdLoaded")
                    // Ties the ad to navigation: a dismissed ad or one that fails to show still
                    // opens the stock screen through navigateToNext.
                    this@MasterDetailsActivity.interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            navigateToNext()
                            this@MasterDetailsActivity.interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            this@MasterDetailsActivity.interstitialAd = null
                            navigateToNext()
                            Log.e("TAG", "The ad failed to show. : ${adError.message}")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.e("TAG", "The ad was shown.")
                        }
                    }
                }
                // Clearing the field means showFullScreenAd falls back to navigating directly.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@MasterDetailsActivity.interstitialAd = null
                    val error = "domain: ${adError.domain}, code: ${adError.code}, " + "message: ${adError.message}"
                    Log.e(ContentValues.TAG, error)
                }
            }
        )
    }

    /**
     * Passes only the symbol of the tapped position inside a new ScreenerDataModel, with
     * "searchPass" set to false.
     */
    fun navigateToNext() {
        if (selectedMasterData == null) return
        
        val screenerDataModel = StockScreenerResModel.ScreenerDataModel().apply {
            this.symbol = selectedMasterData!!.symbol
        }
        val intent = Intent(this, StockDetailsTabActivity::class.java).apply {
            putExtra("stocksDetailsData", screenerDataModel)
            putExtra("searchPass", false)
        }
        startActivityCustom(this@MasterDetailsActivity, intent)
    }

    /**
     * Increments and saves the stored count on each call. With a threshold of 3, a stored 2
     * becomes 3 and a loaded ad is shown, resetting the count, while navigation waits for the ad
     * callbacks. A stored 0 becomes 1 and navigates at once, as does reaching the threshold with
     * no ad loaded.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(this).getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount ${interstitialAdsCount}")
        // Count increase
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ ${interstitialAdsCount}")

        // Save and check the count
        NYSEScreenerPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        if (interstitialAdsCount >= Utility.interstitialAdsLoadCount) {
            interstitialAd?.let {
                // Show ad
                it.show(activity)
                NYSEScreenerPrefManager.getInstance(this).clearFullScreenAdsCount("interstitialAdCount")
            } ?: run {
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    private fun setMasterDataAdapter(detailsList: List<MasterResModel.PositionDataModel?>) {
        // The cast to a non-null element list is not checked at runtime, so the list reaches the
        // adapter as is.
        masterDetailsAdapter = MasterDetailsAdapter(this, detailsList as List<MasterResModel.PositionDataModel>, this)
        val itemDecorator = DividerItemDecorator(this.let { ContextCompat.getDrawable(it, R.drawable.divider) })
        // Adds a divider decoration on every call, so each call stacks one more.
        binding.idRvStockScreener.addItemDecoration(itemDecorator)
        binding.idRvStockScreener.adapter = masterDetailsAdapter
        // When native ads are on, the wrapper replaces the plain adapter and places "small" native
        // ads at the interval Utility.nativeAdsNewsLoadCount.
        if (NYSEScreenerPrefManager.getInstance(this).getStringPref("nativeAd") == "1") {
            val mAdapter: AdmobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                .with(
                    getString(R.string.nativeId),
                    masterDetailsAdapter!!,
                    "small"
                )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
            binding.idRvStockScreener.adapter = mAdapter
        }
    }

    /**
     * Taps navigate directly; no interstitial is involved on this path.
     */
    override fun onMasterClick(data: List<MasterResModel.PositionDataModel>, position: Int) {
        selectedMasterData = data[position]
        navigateToNext()
    }

    /**
     * Logs the back event first. When interstitials are enabled, it hands off to the ad manager
     * instead of finishing, and the callbacks in initInterstitialAds complete the back navigation.
     */
    override fun onBackPressed() {
        com.dalrotra.nysescreener.NYSEScreener.logBackPressedEvent(this)

        isShowInterstitialAds =
            NYSEScreenerPrefManager.getInstance(this@MasterDetailsActivity).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    /**
     * Registers callbacks with the shared manager on every resume. Only dismissal and show failure
     * act: both pass a back press to onBackPressedDispatcher so the user leaves after the ad,
     * while every other callback is empty.
     */
    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdError(error: String) {
            }

            override fun onAdShow() {
            }

            override fun onAdDismissed() {
                this@MasterDetailsActivity.onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShowError(error: String) {
                this@MasterDetailsActivity.onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdAlreadyLoaded() {
            }
        })
    }
}
