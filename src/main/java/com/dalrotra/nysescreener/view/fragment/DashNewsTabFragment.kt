/*
 * Shows the news screen: a header titled News above a pager of ten news categories with a tab
 * strip. Each tab selection records the chosen position, increments an interstitial counter kept
 * through NYSEScreenerPrefManager, and then moves the pager to that tab. A separate loader fetches
 * an interstitial only when a string preference enables it and the counter has reached
 * Utility.interstitialAdsLoadCount. Its dismiss and show-failure callbacks also move the pager.
 */
package com.dalrotra.nysescreener.view.fragment

import android.app.Activity
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.DashNewsTabAdapter
import com.dalrotra.nysescreener.databinding.DashNewsTabFragmentBinding
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility

open class DashNewsTabFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private var interstitialAd: InterstitialAd? = null

    private lateinit var binding: DashNewsTabFragmentBinding

    /**
     * Local copy of the counter stored under the key interstitialAdCount, re-read from the
     * preference before each use.
     */
    private var interstitialAdsCount = 0
    private var lastTabPosition = 0

    private var titleName: String? = null
    /**
     * Stays -1 until the first tab selection and is then 1, which is what allows navigateToNext to
     * move the pager.
     */
    private var clickToNavigate = -1

    private val TAG = "DashNewsTabFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DashNewsTabFragmentBinding.inflate(inflater, container, false)
        declaration()
        return binding.root
    }

    private fun initHeader() {
        binding.header.tvCName.text = getString(R.string.news)
        binding.header.ivBack.visibility = View.GONE
    }

    private fun declaration() {
        initHeader()
        initTabAdapter()
    }

    private fun initTabAdapter() {
        // The two lists are filled in step, so index i of categoryIdList is the category for the
        // title at index i of tabList. The adapter gets the ids and the mediator gets the titles,
        // so adding a tab needs one entry in each list at the same place.
        val tabList: MutableList<String> = ArrayList()
        val categoryIdList: MutableList<String> = ArrayList()
        categoryIdList.add("9")
        tabList.add(getString(R.string.stock_market))
        categoryIdList.add("32")
        tabList.add(getString(R.string.most_popular))
        categoryIdList.add("74")
        tabList.add(getString(R.string.cryptocurrency))
        categoryIdList.add("8")
        tabList.add(getString(R.string.commodities))
        categoryIdList.add("7")
        tabList.add(getString(R.string.forex))
        categoryIdList.add("11")
        tabList.add(getString(R.string.economy))
        categoryIdList.add("36")
        tabList.add(getString(R.string.politics))
        categoryIdList.add("34")
        tabList.add(getString(R.string.world))
        categoryIdList.add("39")
        tabList.add(getString(R.string.sports_general))
        categoryIdList.add("10")
        tabList.add(getString(R.string.economic_indicator))
        binding.viewPager.adapter = DashNewsTabAdapter(requireActivity(), categoryIdList)

        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position -> tab.text = tabList[position] }.attach()
        binding.tabLayout.setOnTabSelectedListener(this)
        // Starts on the first category.
        binding.tabLayout.getTabAt(0)?.select()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is stored before navigating so that navigateToNext targets this tab.
        lastTabPosition = tab!!.position
        clickToNavigate = 1

        showFullScreenAd(requireActivity())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    private fun showFullScreenAd(activity: Activity) {
        // Read, increment and write back: a stored 3 becomes 4 in both the field and the
        // preference, once per tab selection.
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(requireActivity()).getFullScreenAdsCount("interstitialAdCount")

        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++

        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity()).setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        navigateToNext()
    }

    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        // First gate: the string preference interstitialAd must equal "1", otherwise nothing is
        // requested.
        if (NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd") != "1") return

        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")

        // Second gate: a stored count below Utility.interstitialAdsLoadCount skips loading.
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(activity, activity.getString(R.string.interstialId), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAds: InterstitialAd) {
                interstitialAd = interstitialAds
                Log.e(ContentValues.TAG, "onAdLoaded")

                interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        navigateToNext()
                        // An interstitial can be shown only once, so the reference is dropped
                        // after dismissal, just as it is on a show failure.
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        navigateToNext()
                        Log.e("TAG", "The ad failed to show. : " + adError.message)
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e("TAG", "The ad was shown.")
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load leaves no ad and does not move the pager.
                interstitialAd = null
                val error = String.format("domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message)
                Log.e(TAG, error)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun navigateToNext() {
        // Before any selection clickToNavigate is -1 and this does nothing. After that it sets the
        // pager to the last selected tab, which changes nothing when the pager is already there.
        if (clickToNavigate == 1) {
            binding.viewPager.currentItem = lastTabPosition
        }
    }

}
