/*
 * Shows a paged news list for one market tab and opens a tapped story either in a details screen
 * or in a browser. onViewCreated reads the market key, builds the adapter and scroll listener, and
 * requests the first page. callOnNewsApiList then serves both the first load and later pages,
 * keeping the next-page token in currentPage and the isDataLoading and isDataLastPage flags that
 * the scroll listener reads. A tap goes through onNewsOption, which stores the item, bumps a
 * persisted interstitial counter and navigates. When an interstitial has loaded, closing it or
 * failing to show it also leads to navigateToNext.
 */
package com.dalrotra.nysescreener.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.DashNewsAdapter
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentDashNewsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.pagination.PaginationScrollListener
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.DashNewsDetailsActivity
import com.dalrotra.nysescreener.view.model.NewsResModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel

class OnDashNewsFragment : Fragment(), DashNewsAdapter.OnNewsOptionClickListener {
    private lateinit var binding: FragmentDashNewsBinding

    /**
     * Upper bound compared with itemCount / 10 to decide between adding a loading footer and
     * marking the list as its last page.
     */
    private val totalPage = 10
    /**
     * Page token sent with each request; empty for the first page, then replaced after every
     * success by the string form of nextPage from the first data element.
     */
    private var currentPage: String = ""
    /**
     * Picks the branch in navigateToNext: -1 does nothing and 1 opens selectedNews. onNewsOption
     * sets it to 1.
     */
    private var clickToNavigate = -1

    private var onDashNewsAdapter: DashNewsAdapter? = null
    /**
     * Read by the scroll listener through isLoading(); while true, no further page is requested.
     */
    var isDataLoading = false
    /**
     * Once true, the listener's isLastPage() reports the end and paging stops.
     */
    var isDataLastPage = false
    val TAG = "OnDashNewsFragment"

    /**
     * Market key sent with every request; replaced by the "tab_key" argument whenever arguments
     * are present.
     */
    private var selectedMarket: String? = "9"
    /**
     * Set only in onNewsOption, before any navigation reads it.
     */
    private lateinit var selectedNews: NewsResModel.NewsDataModel
    private val screenerViewModel by lazy { ViewModelProvider(this)[ScreenerViewModel::class.java] }

    /**
     * Holds a loaded interstitial; cleared once the ad is dismissed or fails to show.
     */
    var interstitialAd: InterstitialAd? = null
    private var interstitialAdsCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            selectedMarket = bundle.getString("tab_key")
        }
        declaration()
    }

    private fun declaration() {
        setOnDashNewsAdapter()
    }

    private fun setOnDashNewsAdapter() {
        val mLayoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Kept in onDashNewsAdapter even when wrapped below, because items and footers are always
        // added to this inner adapter.
        onDashNewsAdapter = DashNewsAdapter(requireActivity(), this)
        binding.idRvDashNews.layoutManager = mLayoutManager
        binding.idRvDashNews.adapter = onDashNewsAdapter

        val isNativeAdsEnable =
            NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd")

        // The native-ad wrapper replaces the RecyclerView's adapter only when the "nativeAd"
        // preference is exactly "1".
        if (isNativeAdsEnable == "1") {
            val mAdapter = AdmobNativeAdAdapter.Builder
                .with(getString(R.string.nativeId), onDashNewsAdapter!!, "small")
                .adItemInterval(Utility.nativeAdsNewsLoadCount)
                .build()

            binding.idRvDashNews.adapter = mAdapter
        }

        binding.idRvDashNews.addOnScrollListener(object : PaginationScrollListener(
            mLayoutManager
        ) {
            override fun loadMoreItems() {
                Log.e(TAG, "loadMoreItems")
                // Set before the request so the listener stops triggering until a result clears
                // the flag.
                isDataLoading = true
                callOnNewsApiList(true)
            }

            override fun isLastPage(): Boolean {
                return isDataLastPage
            }

            override fun isLoading(): Boolean {
                return isDataLoading
            }

            // Left empty; the loading state lives in isDataLoading instead.
            override fun setLoading(value: Boolean) {

            }
        })

        // First page, sent with isReloadData false, so it shows the progress dialog and may hide
        // the list.
        callOnNewsApiList(false)
    }

    /**
     * isReloadData is false for the first load and true for paging. Without a network it toasts
     * and clears the loading flag, so a later scroll can try again.
     */
    fun callOnNewsApiList(isReloadData: Boolean) {
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            isDataLoading = false
            return
        }

        // The observer is tied to the fragment's view, so it is removed with the view; each call
        // observes its own request.
        screenerViewModel.getScreenNewsApi(
            requireActivity(),
            selectedMarket!!,
            currentPage
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()
                    val newsResModel = it.data
                    newsResModel?.let {
                        val newsDataModel = newsResModel.data
                        // Only the first element of data is read; an empty data list counts as no news.
                        val newsData: List<NewsResModel.NewsDataModel>? =
                            newsDataModel.firstOrNull()?.screenData?.news
                        // With an empty data list this stores the string form of a null nextPage.
                        currentPage = newsDataModel.firstOrNull()?.screenData?.nextPage.toString()
                        Log.e(TAG, "onGoingList : ${Gson().toJson(newsData)}")
                        if (newsData?.isNotEmpty() == true) {
                            binding.idRvDashNews.visible()
                            if (isReloadData) {
                                onDashNewsAdapter?.removeLoadingFooter()
                                // Clearing the flag lets the scroll listener ask for the next page
                                // again; on an empty paging result it is not cleared, so no more
                                // pages are requested.
                                isDataLoading = false
                                if (newsData.size > 0) {
                                    onDashNewsAdapter?.addAll(newsData)

                                    // check weather is last page or not
                                    val loadedPages =
                                        (onDashNewsAdapter?.itemCount ?: 0) / 10
                                    if (totalPage >= loadedPages) onDashNewsAdapter?.addLoadingFooter()
                                    else isDataLastPage = true
                                }
                            } else {
                                if (newsData.size > 0) {
                                    Log.e(TAG, "no reload")
                                    onDashNewsAdapter?.addAll(newsData)

                                    // check weather is last page or not
                                    val loadedPages =
                                        (onDashNewsAdapter?.itemCount ?: 0) / 10
                                    if (totalPage >= loadedPages) onDashNewsAdapter?.addLoadingFooter()
                                    else isDataLastPage = true
                                }
                            }
                        } else if (!isReloadData) {
                            binding.idRvDashNews.gone()
                            Log.e(TAG, "No Data found")
                        } else {
                            // An empty later page only drops the footer.
                            onDashNewsAdapter?.removeLoadingFooter()
                        }
                    }
                }

                // Clearing the flag lets scrolling retry the page; the list is hidden only when
                // the first load fails.
                HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                    Utility.hideProgressDialog()
                    if (!isReloadData) {
                        binding.idRvDashNews.gone()
                    }
                    isDataLoading = false
                    Log.e(TAG, "OnGoing ERROR: ${it.message}")
                }

                // Only the first load shows a blocking dialog; later pages rely on the adapter's
                // loading footer.
                HttpStatus.LOADING -> {
                    if (!isReloadData) {
                        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Reads the persisted counter, adds one and writes it back under "interstitialAdCount", then
     * navigates at once without showing an ad. That count is what loadInterstitialAds compares
     * with its threshold.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(requireActivity())
                .getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        ++interstitialAdsCount
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        navigateToNext()
    }

    @SuppressLint("LogNotTimber")
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        val isInterstitialAdsEnable =
            NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd")
        // Loading stops here unless the "interstitialAd" preference is "1" and the stored count
        // has reached Utility.interstitialAdsLoadCount.
        if (isInterstitialAdsEnable != "1") return
        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(activity)
                .getFullScreenAdsCount("interstitialAdCount")
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e(ContentValues.TAG, "onAdLoaded")
                    // Both dismissal and failure to show call navigateToNext, so the story still
                    // opens whether or not the ad appears.
                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                navigateToNext()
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

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    interstitialAd = null
                    // Collects the ad error's domain, numeric code and message into one log line.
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
     * Acts only when clickToNavigate is 1, using the item stored by onNewsOption.
     */
    fun navigateToNext() {
        when (clickToNavigate) {
            1 -> {
                // Compared in lower case, so "No" and "NO" also open the in-app details screen
                // with the item as the "dash_news_data" extra; any other value opens newsLink
                // externally.
                val isPartial = selectedNews?.isPartial.toString().lowercase()
                if (isPartial == "no") {
                    val intent = Intent(requireActivity(), DashNewsDetailsActivity::class.java)
                        .putExtra("dash_news_data", selectedNews)
                    requireActivity().startActivityCustom(intent)
                } else {
                    var url: String? = selectedNews?.newsLink
                    Log.e(TAG, "url : $url")
                    if (!url?.startsWith("http")!!) url = "http://$url"
                    val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(openURL)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stores the tapped item before showFullScreenAd runs, because navigateToNext reads
     * selectedNews.
     */
    override fun onNewsOption(data: List<NewsResModel.NewsDataModel>, position: Int) {
        clickToNavigate = 1
        selectedNews = data[position]
        showFullScreenAd(requireActivity())
    }
}
