/*
 * Hosts a four-tab pager for one stock (option news, option power, option chain and overview),
 * with the same banner and interstitial handling as the other screens. declaration reads the
 * searchPass flag and uses it to decode stocksDetailsData as either a search result or a screener
 * row. At most one of those two fields is set, and both go to DetailsTabAdapter together with the
 * flag. setHeader then takes the title from the company of a search result or from the symbol of a
 * screener row. The banner and the tabs are both set up inside declaration, after the extras have
 * been read.
 */
package com.dalrotra.nysescreener.view.activity

import android.os.Build
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.DetailsTabAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityStockDetailTabBinding
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel.ScreenerDataModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class StockDetailsTabActivity : BaseActivity() {
    private val TAG = StockDetailsTabActivity::class.java.simpleName
    private lateinit var binding: ActivityStockDetailTabBinding
    /**
     * Decides which of the two data fields is filled and which value setHeader uses as the title;
     * it is false when the extra is absent.
     */
    private var isSearchPass: Boolean = false
    private var stockDetailsData: SearchStockResModel? = null
    private var stockCompanyDetailsData: ScreenerDataModel? = null
    private var adView: AdView? = null
    private var isShowInterstitialAds: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockDetailTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        declaration()
        setHeader()
    }

    private fun declaration() {
        if (intent != null) {
            isSearchPass = intent.getBooleanExtra("searchPass", false)
            // The same extra key carries a different Serializable type depending on searchPass.
            // Reading it as the wrong type gives null on API 33 and later, and a
            // ClassCastException from the cast on older releases.
            if (isSearchPass) {
                stockDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("stocksDetailsData", SearchStockResModel::class.java)
                } else {
                    intent.getSerializableExtra("stocksDetailsData") as SearchStockResModel?
                }
            } else {
                stockCompanyDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("stocksDetailsData", ScreenerDataModel::class.java)
                } else {
                    intent.getSerializableExtra("stocksDetailsData") as ScreenerDataModel?
                }
            }
        }

        // Called only after the extras are read, because the tab adapter needs the decoded data.
        manageBottomAds()
        initTabAdapter()
    }

    private fun initTabAdapter() {
        // The mediator labels each tab with the entry at its position, so this order decides which
        // label each adapter page gets.
        val tabTitArray = ArrayList<String>()
        tabTitArray.add(getString(R.string.option_news))
        tabTitArray.add(getString(R.string.option_power))
        tabTitArray.add(getString(R.string.option_chain))
        tabTitArray.add(getString(R.string.overview))
        val detailsTabAdapter = DetailsTabAdapter(
            this,
            tabTitArray,
            stockDetailsData,
            stockCompanyDetailsData,
            isSearchPass
        )
        // Keeps one page on each side of the current one alive, so a neighbouring tab is already
        // built before the user swipes to it.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = detailsTabAdapter
        // attach links tab selection and page scrolling both ways, and it requires the adapter to
        // be set first, as it is on the line above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitArray[position]
        }.attach()
    }

    private fun manageBottomAds() {
        // The flag is not kept in a field here; only "1" shows the banner.
        if (NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd") == "1") {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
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

    private fun setHeader() {
        // With searchPass true the company name is used, otherwise the ticker symbol; a null or
        // empty value falls back to the generic stock detail string.
        val title = if (isSearchPass) stockDetailsData?.company else stockCompanyDetailsData?.symbol
        binding.header.tvCName.text = title.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.stock_detail)
        binding.header.ivBack.visible()
        binding.header.ivIcon.gone()
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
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
     * Only "1" shows the interstitial and leaves the exit to its callbacks; otherwise the screen
     * closes and the press is logged through Utility.
     */
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdShow() {
            }

            // Dismissal and show failure call the back dispatcher, so the back press that opened
            // the ad still leaves the screen.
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
