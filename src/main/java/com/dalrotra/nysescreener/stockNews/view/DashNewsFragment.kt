/*
 * Shows a dashboard list of top news stories and opens a tapped story either in the app or in an
 * external browser. When the view is created, it requests news from a view model shared with the
 * host activity. It then watches the returned status: it shows a progress dialog while loading,
 * and on success or failure it swaps between the list and an empty-state layout. On success the
 * list gets an OnNewsAdapter, which is wrapped in a native-ad adapter when a preference enables
 * ads. Taps come back through onNewsOption, which picks the viewer from the platform version and
 * the current date.
 */
package com.dalrotra.nysescreener.stockNews.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentDashStockNewsBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.stockDetail.adapter.OnNewsAdapter
import com.dalrotra.nysescreener.stockDetail.model.NewsData
import com.dalrotra.nysescreener.stockDetail.view.activity.WebViewActivity
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.hideKeyboardFrom
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.activity.SearchActivity
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel

import java.time.LocalDate

class DashNewsFragment : Fragment(), OnNewsAdapter.OnNewsOptionClickListener {
    private val TAG = "DashNewsFragment"
    private lateinit var binding: FragmentDashStockNewsBinding
    /**
     * The view model is scoped to the host activity, so it is shared with other fragments of that
     * activity; it is first created lazily when callNewDataApi runs.
     */
    private val trackerViewModel: StockTrackerViewModel  by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }
    private var optionNewsAdapter: OnNewsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashStockNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = getString(R.string.news)
        binding.header.ivIcon.visibility = View.GONE

        // The click handler hides the keyboard, then opens SearchActivity with animation
        // suppressed both by the intent flag and by overridePendingTransition(0, 0).
        binding.header.ivIcon.setImageResource(R.mipmap.ic_search)
        binding.header.ivIcon.setOnClickListener {
            hideKeyboardFrom(requireActivity(), binding.header.ivIcon)
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent)
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    private fun declaration() {
        callNewDataApi()
    }

    override fun onResume() {
        super.onResume()
        Utility.showLogError(TAG, "onResume")
    }
    /**
     * The fragment is registered as the click listener, so taps on list rows reach onNewsOption.
     */
    private fun setOptionNewsAdapter(newsDataList: MutableList<NewsData>) {
        optionNewsAdapter = OnNewsAdapter(requireActivity(),  newsDataList, this)
        binding.idRvOptionNews.adapter = optionNewsAdapter

        // When the "nativeAd" preference equals "1", the list adapter is wrapped so a small native
        // ad is inserted every Utility.nativeAdsNewsLoadCount items. Any other value, including an
        // unset preference, leaves the plain news adapter in place.
        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd") == "1") {
            val nativeAd: String = getString(R.string.nativeId)
            // The non-null assertion holds because optionNewsAdapter was assigned two lines above.
            val adapter = AdmobNativeAdAdapter.Builder.with(nativeAd, optionNewsAdapter!!, "small")
                .adItemInterval(Utility.nativeAdsNewsLoadCount).build()
            binding.idRvOptionNews.adapter = adapter
        }
    }
    private fun callNewDataApi() {
        // With no network, a toast is shown and no request is made, so neither the list nor the
        // empty-state layout is changed.
        if (!isNetworkAvailable(requireActivity())) {
            toastInfo(requireActivity(), getString(R.string.check_connection))
            return
        }

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when the view
        // is destroyed. Each new view triggers a fresh request.
        trackerViewModel.getNewDataApi(
            requireActivity(),
            "top", ""
        )
            .observe(viewLifecycleOwner, Observer {
                when (it.status) {
                    HttpStatus.SUCCESS -> {
                        // The progress dialog opened in the LOADING branch is dismissed in both
                        // the SUCCESS and the ERROR branches.
                        Utility.hideProgressDialog()
                        // A null response body, a null list and an empty list all fall through to
                        // the empty-state layout.
                        if (it.data?.newsData != null && it.data.newsData?.isNotEmpty() == true) {
                            val responseDataRows = it.data.newsData
                            if (responseDataRows.isNotEmpty()) {
                                binding.idRvOptionNews.visible()
                                binding.dataNotFound.llErrorData.gone()

                                setOptionNewsAdapter(responseDataRows.toMutableList())

                            } else {
                                binding.idRvOptionNews.gone()
                                binding.dataNotFound.llErrorData.visible()
                            }
                        } else {
                            binding.idRvOptionNews.gone()
                            binding.dataNotFound.llErrorData.visible()
                        }

                        // The whole response is serialized with Gson only for logging.
                        Utility.showLogError(TAG, "getNewDataApi SUCCESS: " + Gson().toJson(it.data))
                    }

                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                    }

                    // Both failure kinds are handled the same way: the list is hidden and the
                    // empty-state layout is shown.
                    HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
                        binding.idRvOptionNews.gone()
                        binding.dataNotFound.llErrorData.visible()
                        Utility.showLogError(TAG, "getNewDataApi ERROR: " + it.message)

                        Utility.hideProgressDialog()
                    }
                    else ->Unit
                }
            })
    }
    override fun onNewsOption(data: MutableList<NewsData>, position: Int) {
        // The date branch only runs above API 26, because java.time.LocalDate needs that level.
        // API 26 and lower always use WebViewActivity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val currentDate: LocalDate = LocalDate.now()
            val stopDate = LocalDate.of(2025, 6, 26)

            // The comparison is strict. On the stop date itself isBefore is false, so the story
            // opens externally; from the next day on, it opens in WebViewActivity.
            if (stopDate.isBefore(currentDate)) {
                Log.e(TAG, "isbefore true, inside app")
                if (data[position] != null) {
                    requireActivity().startActivityCustom(
                        Intent(
                            requireActivity(),
                            WebViewActivity::class.java
                        ).putExtra("url", data[position]!!.url)
                    )
                }
            } else {
                Log.e(TAG, "isbefore false opening outside app")
                val url = data[position]!!.url.toString()
                if (url.isNotEmpty()) {
                    // The URL is handed to any app that can view it, and a new task is started for
                    // it. An empty URL opens nothing.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                }
            }
        } else {
            if (data[position] != null) {
                requireActivity().startActivityCustom(
                    Intent(
                        requireActivity(),
                        WebViewActivity::class.java
                    ).putExtra("url", data[position]!!.url)
                )
            }
        }
    }
}
