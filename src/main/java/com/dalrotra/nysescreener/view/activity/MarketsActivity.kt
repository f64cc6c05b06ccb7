/*
 * Lets the user pick one market from a list that the calling screen passes in as a JSON extra
 * under "marketsData", and returns the choice as JSON under the same key. The Gson-parsed list
 * feeds MarketsListAdapter, and the selection is read back from that adapter when Save is pressed,
 * then sent with RESULT_OK. Banner, native and interstitial ads are each enabled by a "1" value in
 * NYSEScreenerPrefManager. Back and Cancel go through InterstitialAdManager, whose dismiss or
 * show-error callback then dispatches the back action.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.MarketsListAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityMarketsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.viewModels.CommonViewModel

class MarketsActivity : BaseActivity(), MarketsListAdapter.MarketClickListener {
    private lateinit var binding: ActivityMarketsBinding
    private var marketsListAdapter: MarketsListAdapter? = null
    /**
     * Filled only when Save is pressed, from the adapter's current selection.
     */
    private var selectedMarketsData: CriteriaResModel.MarketsDataModel? = null
    /**
     * Stays empty unless the incoming extra holds a non-empty JSON string.
     */
    private var marketsDataList:List<CriteriaResModel.MarketsDataModel> = mutableListOf()
    /**
     * Stays null unless the banner pref is "1", so the pause, resume and destroy overrides skip it
     * when banners are off.
     */
    private var adView: AdView? = null
    private lateinit var isBannerAds : String
    /**
     * Read again from prefs on each back press rather than cached at startup.
     */
    private var isShowInterstitialAds : String? = null
    private val TAG = "MarketsActivity"


    /*ViewModel*/
    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // declaration() needs the binding inflated just above, because it fills the RecyclerView
        // and the ad container.
        setHeader()
        declaration()
        clickEventListener()
    }


    private fun clickEventListener() {
        // Shows the interstitial without checking the "interstitialAd" pref, unlike onBackPressed.
        binding.idBtnCancel.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }

        binding.idBtnSave.setOnClickListener {
            // Is null when no adapter was built (empty or missing input list) or nothing is
            // selected, which leads to the toast below.
            selectedMarketsData = marketsListAdapter?.getSelectedMarkets()

            if (selectedMarketsData != null) {
                val intent = Intent().apply {
                    // The single selected model is serialised, whereas the input under this key
                    // was a list.
                    putExtra("marketsData", Gson().toJson(selectedMarketsData))
                }

                setResult(RESULT_OK, intent)
                finish()
            } else {
                toastInfo(this, getString(R.string.please_select_market))
            }


        }
    }

    private fun declaration() {
        if (intent != null) {
            // A missing extra gives null and is skipped, and an empty string is skipped below, so
            // in both cases the list stays empty.
            intent.getStringExtra("marketsData")?.let {
                val collectionType = object : TypeToken<List<CriteriaResModel.MarketsDataModel>>() {}.type

                if (it.isNotEmpty()) {
                    marketsDataList = Gson().fromJson(it, collectionType)
                }
            }

        }

        /*Ads*/
        isBannerAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        // Any value other than exactly "1", for example "0" or an unset pref, hides the container
        // and leaves adView null.
        if (isBannerAds == "1") {
            visible(binding.adContainerView)
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The container is hidden on load failure so no blank space is left, and it is
                    // shown again once an ad loads.
                    gone(binding.adContainerView)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    visible(binding.adContainerView)
                }
            })
        } else {
            gone(binding.adContainerView)
        }

        // With an empty list no adapter is created, so Save can only show the "please select"
        // toast.
        if (marketsDataList.isNotEmpty()) {
            setDataListAdapter(marketsDataList)
        }

    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.market)
        visible(binding.header.ivBack)
        gone(binding.header.ivIcon)
        binding.header.ivIcon.setOnClickListener {
            val shareBody = "https://play.google.com/store/apps/details?id=" + this.packageName
            Log.e(TAG,"--"+shareBody)
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // Uses a Play Store link built from this app's package name as the subject, body and
            // chooser title.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, shareBody))

        }
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    private fun setDataListAdapter(dataList:List<CriteriaResModel.MarketsDataModel>){
        // The adapter receives a mutable copy, so changes it makes do not touch marketsDataList.
        marketsListAdapter = MarketsListAdapter(this@MarketsActivity, dataList.toMutableList(), this)
        val dividerItemDecoration = DividerItemDecoration(binding.idRvMarkets.context, DividerItemDecoration.VERTICAL)
        // A new divider is added on every call, so this runs once, from declaration().
        binding.idRvMarkets.addItemDecoration(dividerItemDecoration)
        binding.idRvMarkets.adapter = marketsListAdapter

        val isNativeAd = NYSEScreenerPrefManager.getInstance(this).getStringPref("nativeAd")
        if(isNativeAd == "1"){
            // The RecyclerView now shows the native-ad wrapper, but Save still reads the selection
            // from marketsListAdapter, which the wrapper holds inside it.
            binding.idRvMarkets.adapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.nativeId), marketsListAdapter!!, "small")
                .adItemInterval(Utility.nativeAdsNewsLoadCount).build();
        }
    }

    override fun onPause() {
        if (adView != null) {
            adView!!.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
        // The interstitial load is requested on every resume, so one can be ready when the user
        // goes back.
        initInterstitialAds()
    }
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds  = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        // When the pref is "1", leaving is handed to the ad callbacks below instead of calling
        // super here.
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Log.e(TAG,"onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this,object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {

            }

            override fun onAdAlreadyLoaded() {

            }

            override fun onAdError(error: String) {

            }

            override fun onAdShow() {

            }

            override fun onAdDismissed() {
                // Once the ad closes, the back action is sent through the dispatcher so the screen
                // can be left.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShowError(error: String) {
                // A failed show also dispatches back, so the user is not left on this screen.
                onBackPressedDispatcher.onBackPressed()
            }

        })
    }

    override fun onAppOption(data: List<CriteriaResModel.MarketsDataModel>, position: Int) {
    }
}
