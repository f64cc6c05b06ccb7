/*
 * Shows an option chain for one stock, chosen from the fragment arguments. onViewCreated reads a
 * serialized stock model whose type depends on the searchPass flag and takes a ticker or symbol
 * from it into source. declaration then fetches the available expiry dates through
 * ScreenerViewModel and fills a spinner with them. Each spinner selection fetches the call list
 * for that date and binds it to a RecyclerView, optionally wrapped in a native ad adapter. A
 * separate path counts navigations in preferences, may show an interstitial ad, and afterwards
 * opens GraphActivity with the same model.
 */
package com.dalrotra.nysescreener.view.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.ChainAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentOptionChainBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.DividerItemDecorator
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.GraphActivity
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel

class OnOptionChainFragment : Fragment() , ChainAdapter.ChainDataClickListener {

    /**
     * Assigned in onCreateView; the observers and the spinner listener that use it are registered
     * only after the view exists.
     */
    private lateinit var binding: FragmentOptionChainBinding
    private var chainAdapter: ChainAdapter? = null
    private var stockName: String? = null
    /**
     * Raw yyyyMMdd value sent to the chain detail API; the spinner listener overwrites it before
     * each detail request, and the detail observer compares against it.
     */
    private var selectedDate: String = "20240119"
    /**
     * Filled by the load callback and set back to null once the ad is dismissed or fails to show,
     * so showFullScreenAd falls back to direct navigation next time.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Working copy of the counter stored in preferences under "interstitialAdCount"; it is re-read
     * before use rather than trusted across calls.
     */
    private var interstitialAdsCount: Int = 0
    private var selectedMarket: String? = null
    private var stockDetailsData: SearchStockResModel? = null
    private var stockCompanyDetailsData: StockScreenerResModel.ScreenerDataModel? = null
    /**
     * Nullable, but every check uses == true, so a null value behaves like false.
     */
    private var isSearchPass: Boolean? = false
    /**
     * navigateToNext only starts GraphActivity when this equals 1; it starts at -1.
     */
    private var clickToNavigate: Int = -1
    private val TAG: String = "OnOptionChainFragment"
    /**
     * Ticker or symbol used for both API calls; while it stays empty no request is made.
     */
    private var source:String=""
    /**
     * Created on first access and scoped to this fragment, so both API calls share one ViewModel
     * instance.
     */
    private val stockTipsViewModel: ScreenerViewModel by lazy {
        ViewModelProvider(this)[ScreenerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOptionChainBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("key")
        isSearchPass = arguments?.getBoolean("searchPass", false)
        // The same "stocksDetailsData" key carries a different model type depending on searchPass,
        // so only one of the two fields is filled.
        if (isSearchPass == true) {
            stockDetailsData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable("stocksDetailsData", SearchStockResModel::class.java)
                } else {
                    arguments?.getSerializable("stocksDetailsData") as SearchStockResModel?
                }
        } else {
            stockCompanyDetailsData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable("stocksDetailsData", StockScreenerResModel.ScreenerDataModel::class.java)
                } else {
                    arguments?.getSerializable("stocksDetailsData") as StockScreenerResModel.ScreenerDataModel?
                }
        }


        // If stockDetailsData is non-null but its ticker is empty, the let block still returns
        // Unit rather than null, so the symbol fallback does not run and source stays empty.
        stockDetailsData?.let {
            if (it.ticker?.isNotEmpty()==true){
                source= it.ticker!!
            }

        }
            ?: run {
                stockCompanyDetailsData?.let {
                    if (it.symbol != null) {
                        source= it.symbol!!
                    }
                }
            }
        // Must come after source is resolved, because declaration only starts the date request
        // when source is not empty.
        declaration()
        clickEventListener()
    }

    /**
     * Switches the view between the selected and unselected button drawables.
     */
    private fun changeBtnBackground(isSelected: Boolean, view: TextView) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.bg_btn_selected)
        } else {
            view.setBackgroundResource(R.drawable.bg_btn_unselected)
        }
    }

    private fun declaration() {

        // With no ticker or symbol, neither the spinner nor the chain list is filled.
        if (source.isNotEmpty()) {
            callStocksDateApi(source)
        }

    }
    private fun callStocksDetailsApi(
        source: String,
        date: String
    ) {

        // When offline, a toast is shown and no LiveData is created, so nothing is observed for
        // this selection.
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }
        val getStockDetailsListApi = stockTipsViewModel.getStockChainDetailApi(
            requireActivity(),
            source,
            date
        )
        // This observer uses the fragment's view as lifecycle owner, and a new LiveData and observer
        // are added on every spinner selection; a result for a date no longer selected is dropped.
        getStockDetailsListApi.observe(viewLifecycleOwner) {

            when (it.status) {

                HttpStatus.LOADING -> {

                    // Each terminal branch (success, error, network error) hides this dialog
                    // again.
                    Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())

                }

                HttpStatus.SUCCESS -> {

                    Utility.hideProgressDialog()
                    if (it !=null && date == selectedDate){
                        // An empty or missing call list shows the no-data toast and hides the chain.

                            val callList = it.data?.data?.callList
                            if (callList != null && callList.size > 0) {

                                binding.idllChainData.visible()

                                setChainAdapter(callList)

                            } else {
                                requireActivity().toastInfo(
                                    getString(
                                        R.string.no_data_found
                                    )
                                )
                                binding.idllChainData.gone()
                            }

                    }

                }

                HttpStatus.ERROR -> {

                    // Errors are only logged; the chain list keeps whatever the previous selection
                    // showed.
                    Log.e(TAG, "getStockChainDetailApi ERROR: ${it.message}")
                    Utility.hideProgressDialog()
                }

                HttpStatus.NETWORK_ERROR -> {

                    Log.e(TAG, "getStockChainDetailApi ERROR: ${it.message}")
                    Utility.hideProgressDialog()
                }

                else -> {
                }

            }
        }
    }
    private fun callStocksDateApi(
        source: String,
    ) {

        // Same offline guard as the detail call; without a connection the spinner is never
        // populated.
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }
        // This observer is tied to the fragment's view, so it is removed with the view and cannot
        // reach binding after it is gone.
        stockTipsViewModel.getStockChainDataApi(
            requireActivity(),
            source
        ).observe(
            viewLifecycleOwner
        ) {

            when (it.status) {

                HttpStatus.LOADING -> {

                    // The detail request started later by the spinner shows the same dialog, so
                    // the two calls share one progress indicator.
                    Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())

                }

                HttpStatus.SUCCESS -> {

                    Utility.hideProgressDialog()
                    if (it !=null){
                        // The spinner is only filled when the response contains at least one date.
                        if (it.data?.dates!=null && it.data?.dates!!.size>0) {

                            val dates = it.data?.dates
                            if (dates != null && dates.size > 0) {

                                // Filling the spinner triggers its first selection, which is what
                                // starts the first chain detail request.
                                setDateAdapter(dates)

                            } else {
                                binding.idCvDate.gone()
                                requireActivity().toastInfo(
                                    getString(
                                        R.string.no_data_found
                                    )
                                )
                            }

                        }

                    }

                }

                HttpStatus.ERROR -> {

                    // Errors are logged and the dialog is hidden; the spinner stays as it was.
                    Log.e(TAG, "getStockChainDetailApi ERROR: ${it.message}")
                    Utility.hideProgressDialog()
                }

                HttpStatus.NETWORK_ERROR -> {

                    Log.e(TAG, "getStockChainDetailApi ERROR: ${it.message}")
                    Utility.hideProgressDialog()
                }

                else -> {
                }

            }
        }
    }

    private fun showFullScreenAd(activity: Activity) {
        // The counter is read, incremented and written back on every call. If the stored value
        // were 2 and interstitialAdsLoadCount were 3, it becomes 3, the ad (if loaded) is shown,
        // and the counter is cleared so counting starts again.
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount += 1
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        if (interstitialAdsCount >= Utility.interstitialAdsLoadCount) {
            // When an ad is shown, navigation waits for the dismiss or failure callback; when none
            // is loaded, navigation happens at once and the counter is not cleared.
            if (interstitialAd != null) {
                interstitialAd!!.show(activity)
                NYSEScreenerPrefManager.getInstance(requireActivity())
                    .clearFullScreenAdsCount("interstitialAdCount")
            } else {
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        // Loading happens only when the "interstitialAd" preference is exactly "1".
        if (NYSEScreenerPrefManager.getInstance(activity)
                .getStringPref("interstitialAd") != "1"
        ) {
            return
        }
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity)
            .getFullScreenAdsCount("interstitialAdCount")
        // The ad is only requested once the stored count has reached the threshold, the same test
        // showFullScreenAd uses before showing.
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Stores the ad and attaches callbacks so that dismissal or a failed show both
                // continue to GraphActivity.
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e(ContentValues.TAG, "onAdLoaded")
                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Navigation follows the ad here rather than in showFullScreenAd,
                                // since show returns before the user closes the ad.
                                navigateToNext()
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

                // Clearing the field makes showFullScreenAd navigate directly instead of waiting
                // for an ad.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain, loadAdError.code, loadAdError.message
                    )
                    Log.e(
                        TAG,
                        error
                    )

                }
            }
        )


    }

    /**
     * Passes the same model type and "stocksDetailsData" key this fragment received, together with
     * searchPass, so GraphActivity can read it the same way onViewCreated does.
     */
    fun navigateToNext() {
        if (clickToNavigate == 1) {
            if (isSearchPass == true) {
                requireActivity().startActivityCustom(
                    Intent(
                        requireActivity(),
                        GraphActivity::class.java
                    ).putExtra(
                        "stocksDetailsData",
                        stockDetailsData
                    )
                        .putExtra("searchPass", isSearchPass)
                )
            } else {
                requireActivity().startActivityCustom(
                    Intent(
                        requireActivity(),
                        GraphActivity::class.java
                    ).putExtra(
                        "stocksDetailsData",
                        stockCompanyDetailsData
                    )
                        .putExtra("searchPass", isSearchPass)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
    /**
     * Builds a new ChainAdapter for each selected date, with this fragment as its click listener.
     */
    private fun setChainAdapter(callList:List<StockChainDetailResModel.CallModel>){
        chainAdapter= ChainAdapter(requireActivity(),callList,this)
        val verticalDecoration = DividerItemDecorator(ContextCompat.getDrawable(requireActivity(), R.drawable.divider))
        binding.idRvChain.addItemDecoration(verticalDecoration)
        binding.idRvChain.adapter = chainAdapter

        // When the "nativeAd" preference is "1", the chain adapter is wrapped so native ads appear
        // every nativeAdsNewsLoadCount items, and the wrapper replaces the plain adapter just set.
        if (NYSEScreenerPrefManager.getInstance(requireActivity())
                .getStringPref("nativeAd") == "1") {
            val adapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.nativeId), chainAdapter!!, "small")
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
            binding.idRvChain.adapter = adapter
        }


    }

    /**
     * Converts each raw yyyyMMdd date to MM-dd-yyyy for display only; the raw list is kept for the
     * API calls.
     */
    private fun setDateAdapter(dates:List<String>){

        val displayDates:ArrayList<String> = ArrayList()


        dates.forEach {

            // Surrounding whitespace is trimmed before parsing so the yyyyMMdd pattern matches.
            displayDates.add(Utility.convertParseDate(it.trim(), "yyyyMMdd", "MM-dd-yyyy").toString())
        }
        val dateAdapter =
                ArrayAdapter(requireActivity(), R.layout.spn_view, displayDates)
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spnDate.adapter = dateAdapter
        binding.spnDate.visible()
        // Setting a new listener replaces any earlier one, so only the latest date list is
        // indexed.
        binding.spnDate.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner shows reformatted strings, but the API needs the raw yyyyMMdd value,
                // so the position indexes back into the original dates list; this holds because
                // displayDates is built in the same order and length as dates.
                selectedDate = dates[position]

                // Guards against an empty source or date before the network call.
                if (source.isNotEmpty() && selectedDate.isNotEmpty()) {
                    callStocksDetailsApi(source, selectedDate)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun clickEventListener() {


    }

    override fun onChainOption(data: List<StockChainDetailResModel.CallModel>, position: Int) {

    }
}
