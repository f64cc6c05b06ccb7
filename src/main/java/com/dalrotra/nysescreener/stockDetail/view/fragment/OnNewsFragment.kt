/*
 * Shows a stock's news items in a RecyclerView and opens the link of a tapped item. After the view
 * is created, it reads the "tab_key" and "symbol" arguments and observes the news LiveData of the
 * activity-scoped StockTrackerViewModel. Each SUCCESS with a non-empty list builds a fresh
 * OnNewsAdapter, which may be wrapped in a native-ad adapter; empty, error and network-error
 * results hide the list and show the not-found layout. The adapter calls back onNewsOption on a
 * tap, which picks the in-app WebViewActivity or an external ACTION_VIEW intent based on the API
 * level and the current date compared with a fixed cutoff.
 */
package com.dalrotra.nysescreener.stockDetail.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentNewsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.stockDetail.adapter.OnNewsAdapter
import com.dalrotra.nysescreener.stockDetail.model.NewsData
import com.dalrotra.nysescreener.stockDetail.view.activity.WebViewActivity
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel
import java.time.LocalDate

/* This fragment reads the latest News details from the viewModel and
* shows them in the Recycler view. When user clicks on the news it will be
* opened in the web view or in the browser */
class OnNewsFragment : Fragment(), OnNewsAdapter.OnNewsOptionClickListener {
    private val TAG = "OnNewsFragment"

    /*View bindings*/
    private lateinit var binding: FragmentNewsBinding

    /*ViewModel Initialization*/
    private val trackerViewModel: StockTrackerViewModel by lazy {
        // Passing requireActivity() scopes the instance to the host activity, so this fragment
        // shares the same newsDataLiveData with everything else in that activity. The lazy lookup
        // first runs in onViewCreated, when the fragment is attached.
        ViewModelProvider(requireActivity())[StockTrackerViewModel::class.java]
    }

    /*Some variable declarations*/
    private var selectedMarket: String? = null
    private var optionNewsAdapter: OnNewsAdapter? = null
    private var source: String = ""
    private var symbolValue: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        // The lateinit binding is set only here, and every later access runs in observer or click
        // callbacks that follow this call.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("tab_key")
        symbolValue = arguments?.getString("symbol")
        // When "symbol" is absent, toString() on the null value gives the text "null", so source
        // is never null.
        source = symbolValue.toString()
        declaration()

    }

    /* Here we create the call function. */
    private fun declaration() {
        fetchNewsData()

    }

    /* Observes the Stock News list from the viewModel */
    private fun fetchNewsData() {
        val response = trackerViewModel.newsDataLiveData
        // The observer is bound to this fragment's view lifecycle.
        response.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                HttpStatus.SUCCESS -> {
                    // Both a null list and an empty list fall through to the else branch, which
                    // shows the not-found layout instead of an empty RecyclerView.
                    if (resource.data?.newsData != null && resource.data.newsData.size > 0) {
                        val newsData = resource.data.newsData
                        if (newsData.size > 0) {
                            binding.idRvOptionNews.visible()
                            binding.dataNotFound.llErrorData.gone()
                            setOptionNewsAdapter(newsData)
                        } else {
                            binding.idRvOptionNews.gone()
                            binding.dataNotFound.llErrorData.visible()
                        }
                    } else {
                        binding.idRvOptionNews.gone()
                        binding.dataNotFound.llErrorData.visible()

                    }
                    // The whole payload is serialized with Gson for the log on every success,
                    // including empty results.
                    Utility.showLogError(TAG, "newsDataLiveData SUCCESS: ${Gson().toJson(resource.data)}")
                }
                // LOADING touches no views, so whichever list or error layout was shown before
                // stays visible.
                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "newsDataLiveData LOADING")
                }
                HttpStatus.NETWORK_ERROR, HttpStatus.ERROR -> {
                    binding.idRvOptionNews.gone()
                    binding.dataNotFound.llErrorData.visible()
                    Utility.showLogError(TAG, "newsDataLiveData ERROR")

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utility.showLogError(TAG, "onResume")

    }

    private fun setOptionNewsAdapter(newsDataList: List<NewsData>) {
        // A new adapter over a mutable copy of the list is created on each successful emission and
        // replaces any earlier one. This fragment is passed as its click listener.
        optionNewsAdapter = OnNewsAdapter(requireActivity(), newsDataList.toMutableList(), this)
        binding.idRvOptionNews.adapter = optionNewsAdapter

        /*check native ads */
        if (NYSEScreenerPrefManager.getInstance(requireActivity())
                .getStringPref("nativeAd") == "1"
        ) {
            // The plain adapter is wrapped only when the "nativeAd" preference equals "1". The
            // wrapper uses the "small" layout and inserts an ad after every
            // Utility.getNativeAdsNewsLoadCount() items. The !! holds because optionNewsAdapter
            // was assigned just above.
            val adMobAdapter: AdmobNativeAdAdapter =
                AdmobNativeAdAdapter.Builder.with(
                    getString(R.string.nativeId),
                    optionNewsAdapter!!, "small"
                )
                    .adItemInterval(Utility.getNativeAdsNewsLoadCount())
                    .build()

            // Add the adapter wrapper to the RecyclerView
            binding.idRvOptionNews.adapter = adMobAdapter
        }
    }

    override fun onNewsOption(data: MutableList<NewsData>, position: Int) {
        // The comparison is strictly greater than O, so API 26 itself takes the else branch like
        // older versions and always opens WebViewActivity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            /* after this date the url is launched inside the app, before it outside the app */
            var dateVal = LocalDate.now()
            var inputDate = LocalDate.of(2025, 6, 25)
            // isBefore is strict, so on the cutoff day itself the link still opens externally.
            // From the following day it opens in WebViewActivity.
            if (inputDate.isBefore(dateVal)) {
                //launch url inside the app
                Log.e(TAG, "isbefore true, inside app")


                if (data[position] != null) {
                    requireActivity().startActivityCustom(
                        Intent(requireActivity(), WebViewActivity::class.java).putExtra(
                            "url", data[position].url
                        )
                    )
                }
            } else {
                //launch url outside the app
                Log.e(TAG, "isbefore false opening outside app")

                var url = data[position].url.toString()
                if (url.isNotEmpty()) {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // The flag lets the external viewer start as its own task rather than inside
                    // this app's task.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                }
            }
        } else {
            if (data[position] != null) {
                requireActivity().startActivityCustom(
                    Intent(requireActivity(), WebViewActivity::class.java).putExtra(
                        "url", data[position].url
                    )
                )
            }
        }
    }

}
