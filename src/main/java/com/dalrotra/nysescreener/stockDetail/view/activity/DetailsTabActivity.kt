/*
 * Shows the detail screen for one stock symbol taken from the launching intent, with a six-page
 * tab pager, an optional bottom banner ad and an interstitial ad on leaving. onCreate inflates the
 * binding and runs declaration, which sets up the banner, starts four view-model requests keyed by
 * the symbol and builds the tab adapter. setHeader then fills in the header. Each request is
 * observed as LiveData tied to this activity's lifecycle; results are logged, kept in fields or,
 * for the analysis call, used as the header title. Preference strings equal to "1" turn on the
 * banner and the back-press interstitial, and the lifecycle callbacks pause, resume and destroy
 * the banner view.
 */
package com.dalrotra.nysescreener.stockDetail.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityDetailsTabBinding
import com.dalrotra.nysescreener.stockDetail.adapter.DetailsTabAdapter
import com.dalrotra.nysescreener.stockDetail.model.AnalysisModel
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.BaseActivity
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

class DetailsTabActivity : BaseActivity() {
    private val TAG = DetailsTabActivity::class.java.simpleName
    private lateinit var binding : ActivityDetailsTabBinding
    /**
     * Read once from the "symbol" extra. Every request and the tab adapter receive it through
     * toString(), so a missing extra is passed on as the text "null".
     */
    private var symbolValue: String? = null
    private var adView: AdView? = null
    /**
     * Read again from preferences on every back press, so a changed setting takes effect without
     * recreating the screen.
     */
    private var isShowInterstitialAds: String? = null
    /**
     * Position of the last selected tab, copied into the pager by navigateToNext.
     */
    private var lastTabPosition: Int = 0
    private var analysisDataModel: AnalysisModel? = null
    private var infoDataModel: InfoData? = null
    /**
     * Created on first use by the first request call. ViewModelProvider scopes it to this
     * activity.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(this)[StockTrackerViewModel::class.java]
    }

    /**
     * declaration attaches the observers before setHeader runs, but LiveData delivers nothing
     * until the activity is started. So the company name from the analysis result arrives after
     * the default title set in setHeader and replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    /**
     * The two lists are parallel by index: tabFragArray holds the page keys "1" to "6" passed to
     * DetailsTabAdapter, and tabTitArray holds the titles the mediator looks up by position.
     * Adding or reordering a tab means changing both in step; for example, position 2 gets key "3"
     * and the analysis title.
     */
    private fun initTabAdapter() {
        val tabTitArray = ArrayList<String>()
        val tabFragArray = ArrayList<String>()
        tabFragArray.add("1")
        tabTitArray.add(getString(R.string.overview))
        tabFragArray.add("2")
        tabTitArray.add(getString(R.string.option_news))
        tabFragArray.add("3")
        tabTitArray.add(getString(R.string.anlysis))
        tabFragArray.add("4")
        tabTitArray.add(getString(R.string.earnings))
        tabFragArray.add("5")
        tabTitArray.add(getString(R.string.corp_actions))
        tabFragArray.add("6")
        tabTitArray.add(getString(R.string.insiders));
        val tabAdapter = DetailsTabAdapter(this, tabFragArray, symbolValue)
        // Keeps one page on each side of the visible page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = tabAdapter
        TabLayoutMediator(binding.tabLayout,binding.viewPager) { tab, position ->
            tab.text = tabTitArray[position]
        }.attach()
        // Copies each newly selected tab's position into the pager through lastTabPosition.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                lastTabPosition = tab?.position!!
                navigateToNext()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Selects the first tab so the screen opens on the overview page.
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun navigateToNext() {
        binding.viewPager.currentItem = lastTabPosition
    }

    /**
     * The symbol is read first because all four requests and the adapter use it. Each request
     * checks connectivity itself and returns early when offline, while the tabs are built either
     * way.
     */
    private fun declaration() {
        if (intent!=null){
            symbolValue = intent.getStringExtra("symbol")
        }

        manageBottomAds()

        callChartDataApi()
        callInfoApi()
        callAnalysisApi()
        callNewDataApi()

        initTabAdapter()
    }

    /**
     * A banner appears only when the "bannerAd" preference is exactly "1"; null or any other value
     * hides the container. The container is made visible before loading and hidden again if the ad
     * fails, so a failed request leaves no empty space.
     */
    private fun manageBottomAds() {
        val isShow = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd")
        val isShowFlag = isShow == "1"
        if (isShowFlag){
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError : LoadAdError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError)
                    binding.adContainerView.gone()
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }
            }
        }else{
            binding.adContainerView.gone()
        }
    }

    /**
     * Sets the default title, shows the back arrow and hides the share icon. The share listener
     * stays attached but cannot be tapped while the icon is gone.
     */
    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.stock_detail)
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivIcon.setOnClickListener {
            // Builds a store listing address from the package name and sends it as both subject
            // and text of a plain-text share through a chooser.
            val shareUrl : String = "https://play.google.com/store/apps/details?id=" + this.packageName
            Utility.showLogError(TAG, "--$shareUrl")
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, shareUrl)
            i.putExtra(Intent.EXTRA_TEXT, shareUrl)
            startActivity(Intent.createChooser(i, shareUrl))
        }
        binding.header.ivBack.setOnClickListener {
            // The back arrow only asks the interstitial manager to show an ad. It does not check
            // the "interstitialAd" preference that onBackPressed checks.
            InterstitialAdManager.showAd(this)
        }
    }

    /**
     * rangeValue defaults to "1d". The chart result is only logged, not stored.
     */
    private fun callChartDataApi(rangeValue: String = "1d") {
        // When offline, shows a long toast, hides any progress dialog and returns, so no observer
        // is attached for this call.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
            return
        }

        val livedata = trackerViewModel.getChartDataApi(this, symbolValue.toString(), rangeValue)
        // LOADING shows the progress dialog and every other status hides it. The observer is bound
        // to this activity, so updates stop once it is destroyed.
        livedata.observe(this) { resource ->
            when(resource.status){
                HttpStatus.LOADING ->{
                    Utility.showProgressDialog(getString(R.string.please_wait), this)
                }
                HttpStatus.SUCCESS ->{
                    Utility.hideProgressDialog()
                    val chartResult = resource.data
                    if (chartResult!= null){
                        Utility.showLogError(TAG, "getChartDataApi SUCCESS: ${Gson().toJson(chartResult)}")

                    }
                }
                HttpStatus.ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getChartDataApi ERROR: ${resource.message}")
                }
                HttpStatus.NETWORK_ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getChartDataApi ERROR: ${resource.message}")
                }
            }
        }
    }

    private fun callInfoApi() {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
            return
        }

        val livedata = trackerViewModel.getInfoApi(this, symbolValue.toString())
        livedata.observe(this) { resource ->
            when(resource.status){
                HttpStatus.LOADING ->{
                    Utility.showProgressDialog(getString(R.string.please_wait), this)
                }
                HttpStatus.SUCCESS ->{
                    Utility.hideProgressDialog()
                    val infoResult = resource.data
                    if (infoResult!= null){
                        // Only the infoData part of the response is kept. A null result leaves the
                        // previous value unchanged.
                        infoDataModel = infoResult.infoData
                        Utility.showLogError(TAG, "getInfoApi SUCCESS: ${Gson().toJson(infoResult)}")
                    }
                }
                HttpStatus.ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getInfoApi ERROR: ${resource.message}")
                }
                HttpStatus.NETWORK_ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getInfoApi ERROR: ${resource.message}")
                }
            }
        }
    }

    private fun callAnalysisApi() {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
            return
        }

        val livedata = trackerViewModel.getAnalysisApi(this, symbolValue.toString())
        livedata.observe(this) { resource ->
            when(resource.status){
                HttpStatus.LOADING ->{
                    Utility.showProgressDialog(getString(R.string.please_wait), this)
                }
                HttpStatus.SUCCESS ->{
                    Utility.hideProgressDialog()
                    val analysisResult = resource.data
                    if (analysisResult!= null){
                        // The header title becomes compName2 when it is present; otherwise the
                        // title from setHeader stays.
                        analysisDataModel = analysisResult.analysisModel
                        val compName = analysisDataModel?.compName2
                        if (compName!= null){
                            binding.header.tvCName.text = compName
                        }
                        Utility.showLogError(TAG, "getAnalysisApi SUCCESS: ${Gson().toJson(analysisResult)}")
                    }
                }
                HttpStatus.ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getAnalysisApi ERROR: ${resource.message}")
                }
                HttpStatus.NETWORK_ERROR ->{
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getAnalysisApi ERROR: ${resource.message}")
                }
            }
        }
    }

    /**
     * Unlike the other three requests, this one asks for "companyNews" and reports being offline
     * through toastInfo without hiding the dialog. It also has no LOADING case, so it never shows
     * the progress dialog, though it still hides it on every final status.
     */
    private fun callNewDataApi() {
        if (!isNetworkAvailable(this)) {
            val msg = getString(R.string.check_connection)
            toastInfo(this, msg)
            return
        }
        val livedata = trackerViewModel.getNewDataApi(this, "companyNews", symbolValue.toString())
        livedata.observe(this) { resource ->
            when(resource.status){
                HttpStatus.SUCCESS ->{
                    Utility.hideProgressDialog()
                    val newsDataModel = resource.data
                    Utility.showLogError(TAG, "getNewDataApi SUCCESS: ${Gson().toJson(newsDataModel)}")
                }
                HttpStatus.ERROR ->{
                    Utility.showLogError(TAG, "getNewDataApi ERROR: ${resource.message}")
                    Utility.hideProgressDialog()
                }
                HttpStatus.NETWORK_ERROR ->{
                    Utility.showLogError(TAG, "getNewDataApi ERROR: ${resource.message}")
                    Utility.hideProgressDialog()
                }
                else -> {}
            }
        }
    }

    /**
     * The banner is paused before the base pause and destroyed before the base destroy below, but
     * resumed after the base resume.
     */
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
        // Requests an interstitial each time the screen resumes, including after returning from
        // another screen.
        initInterstitialAds()

    }

    /**
     * Logs the event, then re-reads the "interstitialAd" preference. When it is "1", the back
     * press shows an ad instead of leaving; otherwise the base back handling closes the screen.
     */
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1"){
            InterstitialAdManager.showAd(this)
        }else{
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    /**
     * Only dismissal and show failure act: both forward a back press to onBackPressedDispatcher,
     * so navigation can continue once the ad is closed or cannot be shown. The other callbacks do
     * nothing.
     */
    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdShow() {
            }

            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdError(error: String) {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }
}
