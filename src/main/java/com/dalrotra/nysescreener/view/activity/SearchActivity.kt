/*
 * Lets the user search listed companies by name and open the details screen for the chosen one. On
 * create it reads a bundled CSV into companyDataList and builds a CompanySearchAdapter over it,
 * which may be wrapped with native ads. Each change in the search box goes to the adapter's
 * filter. The listener callback onSearchOption stores the picked company and starts
 * DetailsTabActivity with its symbol. Interstitial ads are loaded on every resume, back and cancel
 * may show one, and the ad's dismissal or show error re-dispatches back navigation.
 */
package com.dalrotra.nysescreener.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.CompanySearchAdapter
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.databinding.ActivityNewSearchBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.stockDetail.view.activity.DetailsTabActivity
import com.dalrotra.nysescreener.utils.DividerItemDecorator
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.SearchEditText
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.hideKeyboardFrom
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.Company

class SearchActivity : BaseActivity(), CompanySearchAdapter.CompanyListener {


    private lateinit var binding: ActivityNewSearchBinding
    /**
     * Holds the interstitialAd preference as last read in onBackPressed; only the string "1"
     * counts as enabled.
     */
    private var isShowInterstitialAds: String? = null
    private lateinit var screenSearchAdapter: CompanySearchAdapter
    /**
     * Company picked in onSearchOption; navigateToNext reads its symbol, so it must be set first.
     */
    private var searchOptionData: Company? = null
    /**
     * Full list parsed from the CSV; it stays empty until onCreate, and searchCompaniesByName
     * filters it.
     */
    private var companyDataList: List<Company> = listOf()
    private val TAG = "SearchActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        // Must run before setScreenerDataAdapter, which builds the adapter from this list.
        companyDataList = readCompaniesFromCsv(this, "listed_companies.csv")

        setScreenerDataAdapter(companyDataList)

        binding.idSearch.setQueryTextChangeListener(this, object : SearchEditText.QueryTextListener {
            override fun onQueryTextSubmit(query: String) {
                // Do nothing
            }

            override fun onQueryTextChange(newText: String) {
                // Filters the inner CompanySearchAdapter even when the RecyclerView shows the
                // native-ad wrapper, then reveals the list, which starts hidden.
                screenSearchAdapter.filter.filter(newText)
                visible(binding.idRvSearch)
            }
        })

        // Cancel shows the interstitial loaded in onResume; the callbacks registered there then
        // run back navigation.
        binding.idLLCancel.setOnClickListener {
            InterstitialAdManager.showAd(this)
            overridePendingTransition(0,0)
        }
    }

    override fun onResume() {
        super.onResume()

        // Loads on every resume so an ad is ready for back or cancel.
        initInterstitialAds()
    }

    /**
     * Sets the list up hidden until the first query change. When the nativeAd preference is "1",
     * the RecyclerView gets an AdmobNativeAdAdapter wrapping the search adapter, with ad rows
     * spaced by Utility.nativeAdsNewsLoadCount. screenSearchAdapter stays the adapter that gets
     * filtered.
     */
    private fun setScreenerDataAdapter(detailsList: List<Company>) {
        hideKeyboardFrom(this, binding.idSearch)
        val dividerItemDecoration = DividerItemDecorator(
            ContextCompat.getDrawable(
                this, R.drawable.divider
            )
        )
        binding.idRvSearch.addItemDecoration(dividerItemDecoration)
        screenSearchAdapter = CompanySearchAdapter(this, detailsList, this)
        binding.idRvSearch.adapter = screenSearchAdapter
        gone(binding.idRvSearch)

        if (NYSEScreenerPrefManager.getInstance(this).getStringPref("nativeAd") == "1") {

            val adId = getString(R.string.nativeId)

            val adapter = AdmobNativeAdAdapter.Builder.with(
                adId, screenSearchAdapter, "small"
            ).adItemInterval(Utility.nativeAdsNewsLoadCount).build()
            binding.idRvSearch.adapter = adapter
        }

    }


    private fun navigateToNext() {
        val intent = Intent(this, DetailsTabActivity::class.java).putExtra("symbol",
            searchOptionData?.symbol
        )
        startActivityCustom(this, intent)

    }

    /**
     * When the interstitialAd preference is "1", back shows the ad instead of leaving, and the
     * screen then closes through the callbacks from initInterstitialAds. Any other value,
     * including null, leaves at once.
     */
    override fun onBackPressed() {

        NYSEScreener.logBackPressedEvent(this)


        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")

        if(isShowInterstitialAds == "1") {

            InterstitialAdManager.showAd(this)

        } else {
            super.onBackPressed() // Handles back press if ad is not shown
            Log.e(TAG,"onBackPressed")
        }
    }

    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdShow() {
            }

            // Back is dispatched after the ad closes or fails to show, so the user still leaves
            // the screen.
            override fun onAdDismissed() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onAdError(error: String) {
            }

            override fun onAdAlreadyLoaded() {
            }

            override fun onAdShowError(error: String) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * Reads the asset line by line and skips the header. Each row needs at least two
     * comma-separated fields: the first is trimmed as the name and the second as the symbol, so
     * "Acme Corp, ACM" gives Company("ACM", "Acme Corp"). Rows with fewer fields, such as blank
     * lines, are dropped, and useLines closes the reader when done.
     */
    fun readCompaniesFromCsv(context: Context, fileName: String): List<Company> {
        val inputStream = context.assets.open(fileName)
        val companyList = mutableListOf<Company>()

        inputStream.bufferedReader().useLines { lines ->
            lines.drop(1).forEach { line -> // Skip header
                val parts = line.split(",")
                if (parts.size >= 2) {
                    val name = parts[0].trim()
                    val symbol = parts[1].trim()
                    companyList.add(Company(symbol, name))
                }
            }
        }

        return companyList
    }

    /**
     * Case-insensitive substring match on name: "app" matches "Apple Inc", and an empty query
     * matches every company.
     */
    fun searchCompaniesByName(query: String): List<Company> {
        return companyDataList.filter { it.name.contains(query, ignoreCase = true) }
    }


    /**
     * data is the list the adapter passes in, so position is looked up there rather than in
     * companyDataList.
     */
    override fun onSearchOption(data: List<Company>, position: Int) {
        this.searchOptionData = data[position]
        navigateToNext()
    }

}
