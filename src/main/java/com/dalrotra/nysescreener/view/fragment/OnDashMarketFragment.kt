/*
 * Shows a list of master entries and opens a details screen for the one the user taps. On view
 * creation it fills the list from the cached "masterData" preference list, or fetches it through
 * ScreenerViewModel, caches the result and then fills the list. A tap stores the chosen entry in
 * selectedMasterData, raises a click counter persisted under "interstitialAdCount", and starts
 * MasterDetailsActivity with that entry. Interstitial loading depends on the same counter and on
 * an "interstitialAd" preference flag, and both of its ad callbacks also end in navigateToNext.
 */
package com.dalrotra.nysescreener.view.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.MarketsAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentDashMarketBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.MasterDetailsActivity
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel

/**
 * Receives row taps from MarketsAdapter through onMasterClick, because the fragment passes itself
 * as the listener in setMarketAdapter.
 */
class OnDashMarketFragment : Fragment(), MarketsAdapter.MasterClickListener {
    private lateinit var binding: FragmentDashMarketBinding
    private val TAG = "OnDashMarketFragment"
    private var marketAdapter: MarketsAdapter? = null
    /**
     * Set when a load succeeds and cleared after the ad is dismissed, fails to show or fails to
     * load, because an interstitial can be shown only once.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * navigateToNext sends this value as its extra, so it must be assigned before any navigation
     * starts.
     */
    private var selectedMasterData: MasterResModel.MasterDataModel?= null
    /**
     * Working copy of the persisted counter; it is reread from preferences before each use rather
     * than trusted across calls.
     */
    private var interstitialAdsCount = 0
    private val stockTipsViewModel: ScreenerViewModel by lazy {
        ViewModelProvider(this)[ScreenerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every later method relies on this assignment having run.
        binding = FragmentDashMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        declaration()
        clickEventListener()
    }

    private fun declaration() {
        setHeader()
        // Use the cached master list when available, otherwise fetch it
        val masterList = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getDataList("masterData")
        // An empty cached list also goes to the API. If the last response was empty, the empty
        // list saved below leads to a new fetch the next time the view is created.
        if (masterList != null && masterList.isNotEmpty()) {
            setMarketAdapter(masterList)
        } else {
            callMarketDataApi()
        }
    }

    private fun callMarketDataApi() {
        if (requireActivity().isNetworkAvailable()) {
            // The observer is tied to the fragment's view, so it is removed with the view and a late
            // result never touches binding or requireActivity().
            stockTipsViewModel.getMasterDataApi(requireActivity()).observe(viewLifecycleOwner) {
                when (it.status) {
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        // Only the first element of finance.data is used. When finance.data is
                        // null or empty, the dialog is hidden and neither the list nor the error
                        // view changes.
                        if (it.data?.finance?.data != null && it.data.finance?.data!!.isNotEmpty()) {
                            val response = it.data.finance?.data!![0].finalData
                            if (response != null && response.isNotEmpty()) {
                                NYSEScreenerPrefManager.getInstance(requireActivity())
                                    .saveDataList("masterData", response)
                                setMarketAdapter(response)
                            } else {
                                // Caches an empty list so the preference holds a value, then swaps
                                // the RecyclerView for the no-data view.
                                NYSEScreenerPrefManager.getInstance(requireActivity())
                                    .saveDataList("masterData", java.util.ArrayList())
                                binding.headerNoData.llErrorData.visible()
                                binding.idRvDashMarket.gone()
                            }
                        }

                    }

                    HttpStatus.LOADING -> {
                        // Each status that follows LOADING hides this same dialog, so SUCCESS and
                        // both error statuses must all reach hideProgressDialog.
                        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                    }

                    // Errors are only logged. The list and the no-data view are left as they were,
                    // with no message to the user.
                    HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                        Log.e(TAG, "getStockChainDetailApi ERROR: ${it.message}")
                        Utility.hideProgressDialog()
                    }
                }
            }
        } else {
            // This branch is reached only when the cache was empty, so offline the screen shows no
            // entries and only a toast.
            requireActivity().toastInfo(getString(R.string.check_connection))
        }
    }

    /**
     * Reads the persisted count, adds one and writes it back before navigating. For example, a
     * stored 2 becomes 3, which is what loadInterstitialAds later compares with its threshold.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getFullScreenAdsCount(
                "interstitialAdCount"
            )
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(
                interstitialAdsCount,
                "interstitialAdCount"
            )
        navigateToNext()
    }

    /**
     * Returns early unless the "interstitialAd" preference equals "1" and the persisted count has
     * reached Utility.interstitialAdsLoadCount. For example, with a count of 2 and a threshold of
     * 3, nothing is requested.
     */
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        val interstitialAdEnable = NYSEScreenerPrefManager.getInstance(activity)
            .getStringPref("interstitialAd")
        if (!interstitialAdEnable.equals("1")) {
            return
        }

        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount(
            "interstitialAdCount"
        )
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(activity,
            activity.getString(R.string.interstialId),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e(ContentValues.TAG, "onAdLoaded")
                    // Both dismissal and a failure to show call navigateToNext, so a tap that
                    // leads to an ad still opens the details screen.
                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                navigateToNext()
                                interstitialAd = null
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                // Called when ad fails to show.
                                interstitialAd = null
                                navigateToNext()
                                Log.e("TAG", "The ad failed to show. : ${adError.message}")
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.e("TAG", "The ad was shown.")
                            }
                        }

                }

                // A failed load only clears the reference and logs the domain, code and message,
                // and it does not navigate.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain,
                        loadAdError.code,
                        loadAdError.message
                    )
                    Log.e(TAG, error)
                }
            })
    }


    /**
     * Calls requireActivity, so it throws if it runs after the fragment is detached, for example
     * from a late ad callback.
     */
    fun navigateToNext() {
        requireActivity().startActivityCustom(
            Intent(
                requireActivity(),
                MasterDetailsActivity::class.java
            ).putExtra("masterData", selectedMasterData)
        )
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.masters)
        binding.header.ivIcon.visibility = View.GONE
    }

    /**
     * Installs the plain adapter first. When the "nativeAd" preference equals "1", it replaces it
     * with a wrapper built around that adapter, which inserts native ads at the interval
     * Utility.nativeAdsNewsLoadCount.
     */
    private fun setMarketAdapter(detailsList: List<MasterResModel.MasterDataModel>) {
        marketAdapter = MarketsAdapter(requireActivity(), detailsList, this)
        binding.idRvDashMarket.adapter = marketAdapter
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd")
                .equals("1")
        ) {
            val adapter = AdmobNativeAdAdapter.Builder
                .with(
                    getString(R.string.nativeId),
                    marketAdapter!!, "small"
                )
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
            binding.idRvDashMarket.adapter = adapter
        }

    }

    private fun clickEventListener() {
    }

    /**
     * Stores the tapped entry before showFullScreenAd, because that method ends in navigateToNext,
     * which reads selectedMasterData.
     */
    override fun onMasterClick(data: List<MasterResModel.MasterDataModel>, position: Int) {
        selectedMasterData=data[position]
        showFullScreenAd(requireActivity())
    }
}
