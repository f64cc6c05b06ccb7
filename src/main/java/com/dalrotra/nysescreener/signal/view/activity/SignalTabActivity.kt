/*
 * Shows one market's bullish and bearish signal lists in two swipeable tabs, with optional banner
 * and interstitial ads. onCreate inflates the layout, then declaration reads the MarketTypeModel
 * from the launching intent, sets up the banner, requests signal data through
 * StockTrackerViewModel and builds the tabs. setHeader runs after that because it displays the
 * market label that declaration stores. The tab strip and the pager stay in step through
 * TabLayoutMediator plus a listener that records the chosen position in lastTabPosition. An
 * interstitial is loaded on every resume and shown on back navigation, and the ad callbacks
 * complete the back press once the ad is closed or fails to show.
 */
package com.dalrotra.nysescreener.signal.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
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
import com.dalrotra.nysescreener.databinding.ActivitySignalTabBinding
import com.dalrotra.nysescreener.signal.adapter.SignalTabAdapter
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.BaseActivity
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel
import androidx.lifecycle.ViewModelProvider

class SignalTabActivity : BaseActivity() {
    private lateinit var binding: ActivitySignalTabBinding
    private val TAG = SignalTabActivity::class.java.simpleName
    private var marketName: String? = null
    private var marketType: String? = null
    private var symbolValue: String? = null
    private var marketTypeModel: MarketTypeModel? = null
    private var adView: AdView? = null
    /**
     * Index of the most recently selected tab, written by the tab listener and read by
     * navigateToNext to move the pager.
     */
    private var lastTabPosition: Int = 0
    /**
     * Read fresh from preferences on each back press, so a changed "interstitialAd" setting
     * applies without restarting the screen.
     */
    private var isShowInterstitialAds: String? = null

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(this)[StockTrackerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignalTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Must run before setHeader, which reads the marketName field that this call fills from
        // the intent.
        declaration()
        setHeader()
    }
    private fun initTabAdapter() {
        val tabTitles = ArrayList<String>()
        val tabIds = ArrayList<String>()
        // Ids and titles are added in pairs so index 0 is the bullish tab with id "1" and index 1
        // is the bearish tab with id "2"; the mediator looks up titles by the same position.
        tabIds.add("1")
        tabTitles.add(getString(R.string.bullish_indicator))
        tabIds.add("2")
        tabTitles.add(getString(R.string.bearish_indicator))
        // The adapter gets the id list, not the titles, plus symbolValue, which nothing in this
        // class assigns, so it is passed as null.
        val signalTabAdapter = SignalTabAdapter(this, tabIds, symbolValue)
        // Keeps one neighbouring page alive, so with only two tabs both pages stay created after
        // the first swipe.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = signalTabAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = tabTitles[position]
                }
            }
        ).attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Stores the position first because navigateToNext reads the field rather than
                // taking it as an argument.
                lastTabPosition = tab!!.position
                navigateToNext()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Makes the bullish tab the starting tab once the listener is attached.
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun navigateToNext() {
        binding.viewPager.currentItem = lastTabPosition
    }

    private fun declaration() {
        if (intent != null) {
            // From Android 13 the typed getSerializable overload is used; older versions use the
            // untyped call and a nullable cast. If the extras or the "marketsTypeData" key are
            // missing, the model and both fields derived from it remain null.
            marketTypeModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(
                    "marketsTypeData",
                    MarketTypeModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable("marketsTypeData") as MarketTypeModel?
            }
            marketName = marketTypeModel?.label
            marketType = marketTypeModel?.mkt
        }
        // Order matters: marketType must already be set before callSignalApi sends it, and the
        // tabs are built last.
        manageBottomAds()
        callSignalApi()
        initTabAdapter()
    }

    private fun manageBottomAds() {
        // The banner is shown only when the "bannerAd" preference equals exactly "1"; a missing or
        // any other value hides the container.
        val isAdEnabled = NYSEScreenerPrefManager.getInstance(this@SignalTabActivity)
            .getStringPref("bannerAd") == "1"
        if (isAdEnabled) {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.let { bannerAdView ->
                bannerAdView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Hides the empty container so a failed banner load leaves no blank strip
                        // at the bottom.
                        binding.adContainerView.gone()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        binding.adContainerView.visible()
                    }
                }
            }
        } else {
            binding.adContainerView.gone()
        }
    }

    private fun setHeader() {
        // With no model in the intent, marketName is null and Kotlin's toString() yields the text
        // "null" for the title.
        binding.header.tvCName.text = marketName.toString()
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivIcon.setOnClickListener {
            val appPackageName: String = this.packageName
            val link = "https://play.google.com/store/apps/details?id=$appPackageName"
            Utility.showLogError(TAG, "--$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, link)
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(shareIntent, link))
        }
        binding.header.ivBack.setOnClickListener {
            // The header back arrow always tries to show an interstitial, regardless of the
            // "interstitialAd" preference that onBackPressed checks.
            InterstitialAdManager.showAd(this)
        }
    }

    private fun callSignalApi(){
        // Without a connection the request is skipped and any progress dialog is closed, so the
        // screen does not sit behind a spinner.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            Utility.hideProgressDialog()
            return
        }

        // A null marketType is sent as the text "null". The observer is bound to this activity's
        // lifecycle, so updates stop once it is destroyed.
        trackerViewModel.getSignalApi(this, marketType.toString()).observe(this) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    it.data?.let { resource ->
                        Utility.showLogError(TAG, "getSignalApi SUCCESS: ${Gson().toJson(resource)}")
                    }
                }

                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getSignalApi ERROR: ${it.message}")
                }

                // LOADING opens the dialog; both the success and error branches close it, so every
                // request that leaves LOADING also hides the dialog.
                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), this)
                }

                else -> {}
            }
        }
    }
    override fun onPause() {
        // The banner's pause, resume and destroy follow the activity lifecycle so it does no ad
        // work off-screen.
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
        // Requests an interstitial on every resume, so one is ready for the next back navigation.
        initInterstitialAds()
    }
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this@SignalTabActivity)
            .getStringPref("interstitialAd")

        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            // Without the ad, the default back handling finishes the screen directly.
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdShow() {
            }

            override fun onAdError(error: String) {
            }

            override fun onAdDismissed() {
                // Back navigation continues only after the ad is dismissed or fails to show, so
                // the user still leaves the screen either way.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }


        })
    }
}
