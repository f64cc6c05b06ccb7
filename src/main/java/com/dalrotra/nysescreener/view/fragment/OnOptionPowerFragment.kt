/*
 * Fetches per-date "power" readings for one stock symbol and shows them as a list and as a pie
 * chart with one equal slice per reading. onViewCreated reads the stock from the fragment
 * arguments, picking the type by the "searchPass" flag, and takes the request symbol from its
 * ticker or symbol. declaration then runs callStocksDetailsApi on an IO coroutine, which parses
 * the "otmf" object into chartValueList. On the main thread it reverses that list and hands it to
 * both setPowerAdapter and setPieChartData. A preference-backed counter decides whether a loaded
 * interstitial ad is shown before navigateToNext opens GraphActivity with the same stock extras.
 */
package com.dalrotra.nysescreener.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.adapter.PowerAdapter
import com.dalrotra.nysescreener.databinding.FragmentOptionPowerBinding
import com.dalrotra.nysescreener.nativeAd.AdmobNativeAdAdapter
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.activity.GraphActivity
import com.dalrotra.nysescreener.view.model.ChartModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Implements PowerAdapter.PowerOptionClickListener so that setPowerAdapter can pass this fragment
 * to the adapter as its listener.
 */
class OnOptionPowerFragment : Fragment(), PowerAdapter.PowerOptionClickListener {
    private lateinit var binding: FragmentOptionPowerBinding
    /**
     * Set by the load callbacks and reset to null after a failed load, a failed show or a
     * dismissal; showFullScreenAd shows an ad only while this is non-null.
     */
    var interstitialAd: InterstitialAd? = null
    private var selectedMarket: String? = null
    private var tfRegular: Typeface? = null
    private var tfLight: Typeface? = null
    /**
     * Only one of this field and stockCompanyDetailsData is filled, depending on the "searchPass"
     * argument.
     */
    private var stockDetailsData: SearchStockResModel? = null
    private var stockCompanyDetailsData: StockScreenerResModel.ScreenerDataModel? = null
    private var stockName: String? = null
    /**
     * Stays null if the fragment has no arguments; every check uses "== true", so null is handled
     * like false.
     */
    private var isSearchPass: Boolean? = false
    /**
     * navigateToNext does nothing unless this equals 1.
     */
    private var clickToNavigate: Int = -1
    private var interstitialAdsCount: Int = 0
    private var powerAdapter: PowerAdapter? = null

    private val TAG = "OnOptionPowerFragment"
    /**
     * Remains empty unless onViewCreated finds a ticker or symbol, and an empty value makes
     * declaration skip the fetch.
     */
    private var source: String = ""
    private var range: String = "1d"
    private var interval: String = "5m"

    /**
     * Replaced by a new list on each response that contains "otmf", with one ChartModel per key,
     * and it is reversed in place before it is shown.
     */
    private var chartValueList: MutableList<ChartModel> = arrayListOf()

    /**
     * Created lazily, so ViewModelProvider is first called when the property is first used; it is
     * scoped to this fragment.
     */
    private val stockTipsViewModel by lazy {
        ViewModelProvider(this)[ScreenerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOptionPowerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("key")
        isSearchPass = arguments?.getBoolean("searchPass", false)
        if (isSearchPass == true) {
            // Both stock types use the same "stocksDetailsData" key, so the caller must store the
            // type that matches "searchPass"; on older APIs the cast throws if the stored object
            // is of the other type.
            stockDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("stocksDetailsData", SearchStockResModel::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getSerializable("stocksDetailsData") as SearchStockResModel?
            }

        } else {
            stockCompanyDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "stocksDetailsData", StockScreenerResModel.ScreenerDataModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("stocksDetailsData") as StockScreenerResModel.ScreenerDataModel?
            }
        }

        if (stockDetailsData != null) {
            // A null or empty ticker leaves source empty. For example, a ticker of "" means no
            // request is made.
            if (stockDetailsData?.ticker != null && stockDetailsData?.ticker?.isNotEmpty() == true) {
                source = stockDetailsData?.ticker.toString()
            }
        } else if (stockCompanyDetailsData != null) {
            // Only null is checked here, so an empty symbol still gives an empty source and the
            // fetch is skipped.
            if (stockCompanyDetailsData?.symbol != null) {
                source = stockCompanyDetailsData?.symbol.toString()
            }
        }

        declaration()
        clickEventListener()
    }

    private fun declaration() {
        // An empty source means no stock was passed in, so the fetch is skipped.
        // The request runs in the view's scope, so leaving the screen cancels what is left of it.
        if (source.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                callStocksDetailsApi(source)
            }
        }
    }

    private suspend fun callStocksDetailsApi(source: String) {
        // The check runs before any request, and the toast is switched to the main dispatcher
        // because this function runs on IO.
        if (!isNetworkAvailable(requireActivity())) {
            withContext(Dispatchers.Main) {
                requireActivity().toastInfo(getString(R.string.check_connection))
            }
            return
        }

        // This is a blocking call, so it must stay on the IO dispatcher that declaration() uses;
        // a network exception there ends the request with nothing shown.
        val response: okhttp3.Response = try {
            OkHttpClient().newCall(
                Request.Builder().url("http://api.screener.example/stockPower?source=${URLEncoder.encode(source, "UTF-8")}").build()
            ).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // A non-success HTTP status ends the call with no UI change, so the list and chart keep
        // whatever they showed before.
        if (response.isSuccessful) {
            try {
                val responseData: String? = response.body?.string()
                val responseObject = JSONObject(responseData!!)
                // If the response has no "otmf" object, chartValueList is left unchanged and
                // nothing is rendered.
                if (responseObject.has("otmf")) {
                    val otmfObject: JSONObject = responseObject.getJSONObject("otmf")
                    Log.e(TAG, "callStocksChart : " + Gson().toJson(otmfObject))

                    val keys = otmfObject?.keys()!!
                    chartValueList = ArrayList()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val chart = ChartModel()
                        // The value is stored as the string form of the JSON value. A number 1
                        // becomes "1", but 1.0 becomes "1.0", and setPieChartData gives no slice
                        // to that value.
                        chart.value = otmfObject.get(key).toString()
                        chart.date = key
                        chartValueList.add(chart)
                    }

                    Log.e(TAG, "callStocksChart chartValueList : " + Gson().toJson(chartValueList))

                    // Both the reversal and the view updates run on the main thread. The adapter
                    // and the pie chart receive the same reversed list instance.
                    withContext(Dispatchers.Main) {
                        chartValueList.reverse()
                        setPowerAdapter(chartValueList)
                        setPieChartData()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call increases the persisted counter and saves it. Suppose the threshold were 3: the
     * first two calls navigate right away, and the third shows the ad if one is loaded and clears
     * the counter, and navigation then happens in the ad's dismiss or failure callback. If no ad
     * is loaded, the counter is not cleared, so every later call stays at or above the threshold.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(requireActivity())
            .getFullScreenAdsCount("interstitialAdCount")!!
        Log.e(TAG, "AddCount " + interstitialAdsCount)
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount)
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")

        if (interstitialAdsCount >= Utility.interstitialAdsLoadCount) {
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
                NYSEScreenerPrefManager.getInstance(requireActivity()).clearFullScreenAdsCount("interstitialAdCount")
            } else {
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    /**
     * An ad is requested only when the "interstitialAd" preference is "1" and the saved counter
     * has already reached the threshold, so a load happens only when the next showFullScreenAd
     * call would try to show one.
     */
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        if (NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd") != "1") return
        interstitialAdsCount = NYSEScreenerPrefManager.getInstance(activity)
            .getFullScreenAdsCount("interstitialAdCount")!!
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) return
        var adRequest: AdRequest
        adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message
                    )
                    Log.e(TAG, error)
                }

                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e(ContentValues.TAG, "onAdLoaded")

                    // These callbacks make navigation wait for the ad. Both a dismissal and a
                    // failure to show call navigateToNext and release the ad, so it is shown at
                    // most once.
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            interstitialAd = null
                            navigateToNext()
                            Log.e("TAG", "The ad failed to show. : " + adError.message)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.e("TAG", "The ad was shown.")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            navigateToNext()
                            interstitialAd = null
                        }
                    }
                }
            })
    }

    /**
     * Puts whichever stock object matches isSearchPass under the same "stocksDetailsData" key,
     * together with the flag, which mirrors the argument layout that onViewCreated reads.
     */
    internal fun navigateToNext() {
        if (clickToNavigate == 1) {
            if (isSearchPass == true) {
                requireActivity().startActivityCustom(
                    Intent(
                        requireActivity(), GraphActivity::class.java
                    ).putExtra("stocksDetailsData", stockDetailsData)
                        .putExtra("searchPass", isSearchPass)
                )
            } else {
                requireActivity().startActivityCustom(
                    Intent(
                        requireActivity(), GraphActivity::class.java
                    ).putExtra("stocksDetailsData", stockCompanyDetailsData)
                        .putExtra("searchPass", isSearchPass)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun clickEventListener() {

    }

    /**
     * Creates a new adapter on each call. When the "nativeAd" preference is "1", the RecyclerView
     * shows a native-ad wrapper built around powerAdapter instead of powerAdapter itself, while
     * the field still holds the inner adapter.
     */
    private fun setPowerAdapter(chartList: MutableList<ChartModel>) {
        powerAdapter = PowerAdapter(
            requireActivity(), chartList, this
        )
        binding.idRvPower.adapter = powerAdapter

        if (NYSEScreenerPrefManager.getInstance(requireActivity()).getStringPref("nativeAd") == "1") {
            val admobNativeAdAdapter: AdmobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeId), powerAdapter!!, "small"
            ).adItemInterval(Utility.nativeAdsLoadCount).build()
            binding.idRvPower.adapter = admobNativeAdAdapter
        }
    }

    override fun onPowerOption(data: List<ChartModel>, position: Int) {

    }

    /**
     * Only the values "0", "1", "2" and "-1" produce a slice, and each slice gets the same weight.
     * With setUsePercentValues, five recognised readings give five equal slices of 20% each,
     * whatever their values are. A color and an entry are always added in the same branch, so
     * color i matches slice i.
     */
    private fun setPieChartData() {
        var value: String? = ""
        var date: String? = ""

        val entries: MutableList<PieEntry> = mutableListOf()

        val colorsList = ArrayList<Int>()
        for (i in 0 until chartValueList.size) {
            date = chartValueList[i].date
            value = chartValueList[i].value

            when (value) {
                "0" -> {
                    colorsList.add(ContextCompat.getColor(requireActivity(), R.color.piRed))
                    entries.add(PieEntry(14.28f, date))
                    // Every recognised entry with a non-empty date shows or hides the badge again,
                    // so the last such entry wins. For example, if today's entry comes first and
                    // another dated entry follows it, the badge ends up hidden.
                    setTodayBackground(date, R.color.piRed)
                }
                "1" -> {
                    colorsList.add(ContextCompat.getColor(requireActivity(), R.color.piGreen))
                    entries.add(PieEntry(14.28f, date))
                    setTodayBackground(date, R.color.piGreen)
                }
                "2" -> {
                    colorsList.add(ContextCompat.getColor(requireActivity(), R.color.piDarkGreen))
                    entries.add(PieEntry(14.28f, date))
                    setTodayBackground(date, R.color.piDarkGreen)
                }
                "-1" -> {
                    colorsList.add(ContextCompat.getColor(requireActivity(), R.color.piDarkRed))
                    entries.add(PieEntry(14.28f, date))
                    setTodayBackground(date, R.color.piDarkRed)
                }
            }
        }
        val set1 = PieDataSet(entries, "")
        set1.colors = colorsList

        val data = PieData(set1)
        // No percentage text is drawn on the slices; only the entry labels (the date keys) are
        // drawn, in white at size 9.
        data.setDrawValues(false)

        binding.pieChart.dragDecelerationFrictionCoef = 0.9f
        binding.pieChart.data = data
        binding.pieChart.setEntryLabelTextSize(9f)
        binding.pieChart.legend.isEnabled = false
        binding.pieChart.setEntryLabelColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        binding.pieChart.setUsePercentValues(true)
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.setHoleColor(ContextCompat.getColor(requireContext(), R.color.grey_f9fa))
        binding.pieChart.isHighlightPerTapEnabled = true
        // The transparent circle (61) is slightly larger than the hole (58), so a thin translucent
        // ring appears around the hole.
        binding.pieChart.holeRadius = 58f
        binding.pieChart.transparentCircleRadius = 61f
        binding.pieChart.description.isEnabled = false
        binding.pieChart.animateY(1400, Easing.EaseInOutQuad)
    }

    @SuppressLint("SimpleDateFormat")
    private fun setTodayBackground(date: String?, colorRes: Int) {
        // A null or empty date leaves the badge in its current state. Today's date is formatted in
        // the device's default time zone, and the match is an exact string comparison with the
        // yyyyMMdd key.
        if (!date.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val todayDate: String = sdf.format(Date())
            val isToday: Boolean = todayDate==date

            if (isToday) {
                visible(binding.idTvToday)
                binding.idTvToday.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes))
            } else {
                gone(binding.idTvToday)
            }
        }
    }
}
