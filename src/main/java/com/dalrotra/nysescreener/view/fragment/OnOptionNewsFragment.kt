/*
 * Shows news for one stock: it reads the stock from the fragment arguments, takes a ticker symbol
 * from it, and asks ScreenerViewModel for that symbol's news. The returned LiveData drives a
 * progress dialog, then either fills a RecyclerView or shows an error panel. Tapping a news row
 * opens OptionNewsViewActivity with that item. A separate interstitial-ad path keeps a count in
 * NYSEScreenerPrefManager that decides when an ad is loaded and shown. After the ad is closed or
 * fails, navigateToNext opens GraphActivity, but only when clickToNavigate is 1.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.OptionNewsAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentOptionNewsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel.ScreenerDataModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.GraphActivity
import com.dalrotra.nysescreener.view.activity.OptionNewsViewActivity
import com.dalrotra.nysescreener.view.model.NewsTickerResModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel

/**
 * Implements the adapter's click listener, so OptionNewsAdapter calls onNewsOption on this
 * fragment when a row is tapped.
 */
class OnOptionNewsFragment : Fragment(), OptionNewsAdapter.OnNewsOptionClickListener{
    private lateinit var binding: FragmentOptionNewsBinding
    var interstitialAd: InterstitialAd?=null
    private var interstitialAdsCount = 0
    private var optionNewsAdapter: OptionNewsAdapter? = null
    private var selectedMarket: String? = null
    private var stockName: String? = null
    /**
     * Decides which model type the "stocksDetailsData" argument is read as. It is null when the
     * fragment has no arguments, and a null is treated like false.
     */
    private var isSearchPass: Boolean?=false
    private var stockDetailsData: SearchStockResModel? = null
    private var stockCompanyDetailsData: ScreenerDataModel? = null
    /**
     * navigateToNext starts GraphActivity only when this equals 1.
     */
    private var clickToNavigate:Int=-1
    private val TAG = "OnOptionNewsFragment"
    /**
     * Holds the symbol for the news request. It stays empty when neither model gives one, and then
     * no request is made.
     */
    private var source: String = ""
    /**
     * Scoped to this fragment and created on first use, which happens in callStocksTickerNewsApi.
     */
    private val stockTipsViewModel  by lazy {
        ViewModelProvider(this).get(ScreenerViewModel::class.java)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOptionNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both branches read the same "stocksDetailsData" key but cast it to different types. On API
     * 33 and up the typed getSerializable overload is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("key")
        isSearchPass = arguments?.getBoolean("searchPass",false)
        if(isSearchPass == true){
            stockDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arguments?.getSerializable("stocksDetailsData",SearchStockResModel::class.java)
                        } else {
                            arguments?.getSerializable("stocksDetailsData") as SearchStockResModel?
                        }
        }else{
            stockCompanyDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arguments?.getSerializable("stocksDetailsData",ScreenerDataModel::class.java)
                        } else {
                            arguments?.getSerializable("stocksDetailsData") as ScreenerDataModel?
                        }
        }
        // The search model takes precedence, and there is no fallback. For example, a search model
        // whose ticker is "" leaves source empty even if screener data were present.
        if (stockDetailsData!=null){
            if (!stockDetailsData?.ticker.isNullOrEmpty() && stockDetailsData?.ticker!!.isNotEmpty()){
                source= stockDetailsData?.ticker!!
            }
        }else{
            if (stockCompanyDetailsData!=null){
                if (stockCompanyDetailsData?.symbol!=null){
                    source=stockCompanyDetailsData?.symbol.toString()
                }
            }
        }
        declaration()
    }
    /**
     * Skips the request entirely when no symbol was found, so neither the list nor the error panel
     * changes from its layout state.
     */
    private fun declaration() {
        if (source!==null && source.isNotEmpty()){
            callStocksTickerNewsApi(source)
        }
    }
    /**
     * When offline it only shows a toast and returns, so no observer is attached and no progress
     * dialog appears.
     */
    private fun callStocksTickerNewsApi(symbol: String) {
        if(!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }
        // Observing with the fragment's view as lifecycle owner drops the observer with the view,
        // so a late result cannot reach the binding.
        stockTipsViewModel.getStockTickerNews(requireActivity(),symbol)
            .observe(viewLifecycleOwner) {
                // LOADING opens the shared progress dialog. Both SUCCESS and the error statuses
                // close it.
                when (it.status) {
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        // A missing data object and an empty list are handled the same way: the
                        // list is hidden and llErrorData is shown.
                        if (it.data?.data!= null && it.data.data.size>0) {
                           val newsList = it.data.data
                                if (newsList.isNotEmpty()) {
                                    binding.idRvOptionNews.visible()
                                    binding.headerNoData.llErrorData.gone()
                                    // Each successful result builds a new adapter instead of
                                    // updating the existing one.
                                    setOptionNewsAdapter(newsList)
                                } else {
                                    binding.idRvOptionNews.gone()
                                    binding.headerNoData.llErrorData.visible()
                                }
                            } else {
                                binding.idRvOptionNews.gone()
                                binding.headerNoData.llErrorData.visible()
                            }
                    }
                    // Errors are only logged. The visibility of the list and of the error panel is
                    // left as it was.
                    HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                        Log.e(TAG, "getStockChainDetailApi ERROR: " + it.message)
                        Utility.hideProgressDialog()
                    }
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(getString(R.string.please_wait),requireActivity())
                    }
                }
            }
    }

    /**
     * Adds one to the persisted counter on every call. With a stored count of 2 and a threshold of
     * 3, the count becomes 3 and the ad is shown if one is loaded. Otherwise the user goes
     * straight to navigateToNext.
     */
    private fun showFullScreenAd(activity: Activity){
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(requireActivity()).getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG,"AddCount "+interstitialAdsCount)
        interstitialAdsCount += 1
        Log.e(TAG,"AddCount ++ "+interstitialAdsCount)
        NYSEScreenerPrefManager.getInstance(requireActivity()).setFullScreenAdsCount(interstitialAdsCount,"interstitialAdCount")
        if (interstitialAdsCount >= Utility.interstitialAdsLoadCount) {
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
                // The counter is reset only when an ad is actually shown. In that case navigation
                // happens later, from the dismiss or failed-to-show callback set in
                // loadInterstitialAds.
                NYSEScreenerPrefManager.getInstance(requireActivity()).clearFullScreenAdsCount("interstitialAdCount")
            }else{
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    /**
     * Loads an ad only when the "interstitialAd" preference is "1" and the stored count has
     * already reached the threshold. The loaded ad is kept in interstitialAd for showFullScreenAd.
     */
    private fun loadInterstitialAds(activity: Activity = requireActivity()){
        if (NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd") != "1") return
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return
        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity, activity.getString(R.string.interstialId), adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On load failure the field stays null, so showFullScreenAd falls back to
                // navigating directly.
                interstitialAd = null
                val error = String.format(
                    "domain: %s, code: %d, message: %s",
                    adError.domain,
                    adError.code,
                    adError.message
                )

                Log.e(TAG,error)
            }
            override fun onAdLoaded(interstitialAds: InterstitialAd) {
                interstitialAd = interstitialAds
                Log.e(ContentValues.TAG, "onAdLoaded")
                // These callbacks make navigation follow the ad. Without them, showing an ad would
                // never lead to the next screen.
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        navigateToNext()
                        // Clearing the used ad makes the next showFullScreenAd call see null and
                        // navigate directly until another ad is loaded.
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null
                        navigateToNext()
                        Log.e("TAG", "The ad failed to show. : " + adError.message)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("TAG", "The ad was shown.")
                    }
                }
            }
        })
    }

    /**
     * Passes the model that matches isSearchPass under the same extra keys, so GraphActivity
     * receives the same argument shape this fragment received.
     */
    fun navigateToNext(){
        if (clickToNavigate==1) {
            if (isSearchPass==true){
                requireActivity().startActivityCustom(Intent(requireActivity(), GraphActivity::class.java)
                    .putExtra("stocksDetailsData", stockDetailsData)
                    .putExtra("searchPass", isSearchPass))
            }else{
                requireActivity().startActivityCustom(Intent(requireActivity(), GraphActivity::class.java)
                    .putExtra("stocksDetailsData", stockCompanyDetailsData)
                    .putExtra("searchPass", isSearchPass))
            }

        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * The click listener and the list data belong to the inner OptionNewsAdapter. When native ads
     * are enabled, the RecyclerView instead shows an AdmobNativeAdAdapter wrapper that inserts a
     * small ad every Utility.nativeAdsNewsLoadCount items.
     */
    private fun setOptionNewsAdapter(newsList: List<NewsTickerResModel.DataModel>) {
        optionNewsAdapter = OptionNewsAdapter(requireActivity(),this)
        binding.idRvOptionNews.adapter = optionNewsAdapter
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd")=="1") {
            val adUnitId = getString(R.string.nativeId)
            val mAdapter = AdmobNativeAdAdapter.Builder.with(adUnitId, optionNewsAdapter!!, "small")
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()
            binding.idRvOptionNews.adapter = mAdapter
        }
        // Items are added to the inner adapter after the wrapper is attached, so the data shows
        // through the wrapper.
        optionNewsAdapter?.addAll(newsList)
    }

    /**
     * The position indexes the list the adapter passes back. The selected item is sent to the
     * detail screen as the "newsData" extra.
     */
    override fun onNewsOption(data: List<NewsTickerResModel.DataModel>, position: Int) {
        requireActivity().startActivityCustom(Intent(requireActivity(), OptionNewsViewActivity::class.java).putExtra("newsData",data[position]))
    }
}
