/*
 * Shows a single stock's quote details and a price line chart, and opens GraphActivity for a
 * fuller chart when the chart is tapped. The stock arrives in the fragment arguments as either a
 * search result or a screener item, and its ticker or symbol becomes `source`, which every request
 * needs. On view creation the chart axis is set up, then the details request and the chart request
 * are started. Each request hands back observable data that drives a shared progress dialog and
 * fills the text views or chart. The range buttons issue a new chart request with another range
 * and interval pair.
 */
package com.dalrotra.nysescreener.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentOverviewBinding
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
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Expects arguments "key", "searchPass" and "stocksDetailsData". The model type read under
 * "stocksDetailsData" depends on the "searchPass" flag.
 */
class OnOverViewFragment : Fragment() {
    private lateinit var binding: FragmentOverviewBinding
    /**
     * Copied from the "key" argument. It is null when there are no arguments or no such key.
     */
    private var selectedMarket: String? = null
    /**
     * Filled only when searchPass is true. Otherwise it stays null and stockCompanyDetailsData is
     * used instead.
     */
    private var stockDetailsData: SearchStockResModel? = null
    /**
     * Filled only on the non-search path, so at most one of the two models is non-null.
     */
    private var stockCompanyDetailsData: StockScreenerResModel.ScreenerDataModel? = null
    /**
     * Becomes null, not false, when arguments are missing, because `arguments?.getBoolean`
     * short-circuits. The `when` below then takes the else branch.
     */
    private var isSearchPass: Boolean? = false
    /**
     * Set by the load callback in loadInterstitialAds and cleared again after the ad is dismissed
     * or fails to show.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * In-memory copy of the counter persisted under "interstitialAdCount". It is re-read from
     * preferences before each use.
     */
    private var interstitialAdsCount = 0
    /**
     * Holds 1 after a chart tap and -1 otherwise. navigateToNext starts GraphActivity only when it
     * is 1, including when called from ad callbacks.
     */
    private var clickToNavigate = -1
    private val TAG = "OnOverViewFragment"
    /**
     * Ticker or symbol sent to both APIs. While it is null or empty, the initial requests and
     * every range button do nothing.
     */
    private var source: String? = ""
    /**
     * The defaults match the one-day button, so the first chart request made from declaration
     * shows one day at five-minute steps.
     */
    private var range: String = "1d"
    private var interval: String = "5m"
    /**
     * Taken from the details response's shortName and used as the chart data set label. If the
     * chart response arrives before the details response, the label is empty.
     */
    private var stockName: String? = null

    /**
     * Lazy, so the ViewModel is first fetched, scoped to this fragment, when a request is made.
     */
    private val stockTipsViewModel: ScreenerViewModel by lazy { ViewModelProvider(this)[ScreenerViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("LongLogTag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedMarket = arguments?.getString("key")
        // Defaults to false when the key is absent, but evaluates to null when there are no
        // arguments.
        isSearchPass = arguments?.getBoolean("searchPass", false)
        // Only an exact true reads a SearchStockResModel. Both false and null read a
        // ScreenerDataModel from the same key.
        when (isSearchPass) {
            true ->
                stockDetailsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable(
                        "stocksDetailsData",
                        SearchStockResModel::class.java
                    )
                } else {
                    arguments?.getSerializable("stocksDetailsData") as SearchStockResModel?
                }

            else ->
                stockCompanyDetailsData =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.getSerializable(
                            "stocksDetailsData",
                            StockScreenerResModel.ScreenerDataModel::class.java
                        )
                    } else {
                        arguments?.getSerializable("stocksDetailsData") as StockScreenerResModel.ScreenerDataModel?
                    }
        }


        // The search path uses the ticker only if it is non-empty. The screener path takes the
        // symbol whenever it is non-null, even an empty one, and either way the request guards
        // later reject an empty value.
        if (stockDetailsData != null) {
            if (stockDetailsData?.ticker != null && stockDetailsData?.ticker!!.isNotEmpty()) {
                source = stockDetailsData?.ticker
            }
        } else {
            if (stockCompanyDetailsData != null) {
                if (stockCompanyDetailsData?.symbol != null) {
                    source = stockCompanyDetailsData?.symbol
                }
                // The links card is hidden for screener items only. It is hidden even when their
                // symbol is null.
                binding.idCvLinks.gone()
            }
        }


        // The axis formatter is installed before any data can arrive. declaration must run after
        // `source` is resolved above, or no request is made.
        configureLineChart()
        declaration()
        clickEventListener()
    }

    private fun clickEventListener() {
        // A chart tap first sets the navigation flag, because showFullScreenAd ends in
        // navigateToNext, which checks it.
        binding.lineChart.setOnClickListener {
            clickToNavigate = 1
            showFullScreenAd(requireActivity())
        }

        // Each range button highlights itself and resets the other five. It stores the pair in
        // range and interval, then requests the chart with it. The pairs are 1d/5m, 5d/30m,
        // 1mo/90m, 6mo/1d, 1y/1d and 5y/5d.
        binding.idTvOneDay.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(true, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)

                // Keeps the fields in step with the highlighted button so that range and interval
                // reflect the last selection.
                range = "1d"
                interval = "5m"
                callStocksChartApi(source, "1d", "5m")

            }
        }

        // Five days at 30-minute steps. The request is skipped, with the highlight unchanged, when
        // source is empty.
        binding.idTvFiveDay.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(true, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "5d"
                interval = "30m"
                callStocksChartApi(source, "5d", "30m")
            }
        }

        // One month at 90-minute steps.
        binding.idTvOneMonth.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(true, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "1mo"
                interval = "90m"
                callStocksChartApi(source, "1mo", "90m")
            }
        }

        // Six months and one year both use daily steps. Only the range string differs.
        binding.idTvSixMonth.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(true, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "6mo"
                interval = "1d"
                callStocksChartApi(source, "6mo", "1d")
            }
        }

        binding.idTvOneYear.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(true, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "1y"
                interval = "1d"
                callStocksChartApi(source, "1y", "1d")
            }
        }

        // Five years at five-day steps, the coarsest interval offered here.
        binding.idTvFiveYear.setOnClickListener {
            if (source != null && source!!.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(true, binding.idTvFiveYear)
                range = "5y"
                interval = "5d"
                callStocksChartApi(source, "5y", "5d")

            }
        }


    }

    /**
     * Swaps drawable and text color together, so a selected button gets white text on the selected
     * background and others get primary-colored text on the unselected one.
     */
    private fun changeBtnBackground(isSelected: Boolean, view: TextView) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.bg_btn_selected)
            view.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        } else {
            view.setBackgroundResource(R.drawable.bg_btn_unselected)
            view.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        }
    }

    /**
     * Starts the details and chart requests back to back. Both show and hide the same Utility
     * progress dialog, so whichever finishes first hides it.
     */
    private fun declaration() {
        if (source != null && source!!.isNotEmpty()) {
            callStocksDetailsApi(source)
            callStocksChartApi(source, range, interval)

        }
    }

    /**
     * Without a network it shows a toast and returns before observing anything, so the chart keeps
     * its previous data.
     */
    private fun callStocksChartApi(source: String?, range: String, interval: String) {
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }
        // Observed with this fragment's view as lifecycle owner, so each call's observer is
        // removed with the view.
        stockTipsViewModel.getStocksChartApi(requireActivity(), source!!, interval, range)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    // On success the dialog is hidden before parsing, so a response with no usable
                    // result still clears it.
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        // Stays null unless the path indicators.quoteList[0].closeValueList
                        // exists.
                        var closeValues: List<String?>? = null
                        if (resource.data != null) {
                            if (resource.data.chart?.result != null) {
                                // Only the first chart result is plotted. A null or empty result
                                // list skips the chart update entirely.
                                resource.data.chart?.result!!.getOrNull(0).let {
                                    if (it != null) {
                                        Log.e(
                                            TAG, "getStocksChartApi : " + Gson().toJson(
                                                it
                                            )
                                        )
                                        // Each timestamp becomes an entry's x value, and the close
                                        // price at the same index becomes its y value.
                                        val timeStamps = it.timeStamp
                                        if (it.indicators != null) {
                                            if (it.indicators!!.quoteList != null) {
                                                if (it.indicators!!.quoteList!!.getOrNull(0) != null) {
                                                    // Close prices come from the first quote entry only.
                                                    // If any level is missing, closeValues stays null
                                                    // and an empty chart is drawn.
                                                    closeValues =
                                                        it.indicators!!.quoteList!![0]!!.closeValueList
                                                }
                                            }
                                        }

                                        val listHigh: MutableList<Entry> = ArrayList()
                                        // Entries are built only when both lists are non-empty.
                                        // Otherwise an empty list still reaches setLineChartData
                                        // and clears the chart.
                                        if (timeStamps != null && timeStamps.size > 0 && closeValues != null && closeValues!!.size > 0) {
                                            for (i in timeStamps!!.indices) {
                                                val timeStamp = timeStamps[i].toInt()
                                                val value: String? = closeValues!!.get(i)
                                                // Null closes and closes that parse to exactly zero
                                                // are dropped. Closes are strings parsed with
                                                // toFloat. For example, timestamps [t1, t2, t3] with
                                                // closes ["10.5", null, "0"] give the single entry
                                                // (t1, 10.5).
                                                if (value != null && value.toFloat() != 0.0f) {
                                                    listHigh.add(
                                                        Entry(
                                                            timeStamp.toFloat(),
                                                            value.toFloat()
                                                        )
                                                    )
                                                }
                                                Log.e(TAG, "value : $value")
                                            }

                                        }
                                        // Sorts by x so the line runs in time order. The chart
                                        // library expects line entries ordered by x.
                                        listHigh.sortBy { entry ->
                                            entry.x
                                        }
                                        // Replaces the whole chart data set on every response, so
                                        // switching ranges never mixes old and new points.
                                        setLineChartData(listHigh)

                                    }
                                }
                            }
                        }
                    }

                    // The loading status of either request shows the shared dialog.
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(
                            getString(R.string.please_wait),
                            requireActivity()
                        )
                    }

                    // Only logs and hides the dialog. The chart keeps whatever it showed before.
                    HttpStatus.ERROR -> {
                        Log.e(TAG, "getStocksChartApi ERROR: " + resource.message)
                        Utility.hideProgressDialog()

                    }

                    HttpStatus.NETWORK_ERROR -> {
                        Log.e(TAG, "getStocksChartApi ERROR: " + resource.message)
                        Utility.hideProgressDialog()
                    }


                }

            }
    }

    /**
     * Uses the same network guard and progress-dialog handling as the chart request, but fills the
     * header and statistics cards instead.
     */
    private fun callStocksDetailsApi(source: String?) {
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }
        stockTipsViewModel.getStocksDetailsApi(requireActivity(), source!!)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        resource.data.let {
                            if (it != null) {
                                if (it.quoteResponse?.result != null) {
                                    // Only result[0] is read. A null or empty list or null first
                                    // item leaves the cards in their layout state.
                                    it.quoteResponse?.result!!.getOrNull(0).let {
                                        if (it != null) {
                                            Log.e(
                                                TAG, "getStocksDetailsApi : " + Gson().toJson(
                                                    it
                                                )
                                            )
                                            // The statistics and script info cards become visible
                                            // only once a first result exists.
                                            binding.idCvStatistics.visible()
                                            binding.idCvScriptInfo.visible()

                                            // Every field below overwrites its text view only when
                                            // the response value is non-empty. A missing field
                                            // leaves the layout's text or the text from an earlier
                                            // response.
                                            if (it.shortName != null && it.shortName!!.isNotEmpty()) {
                                                stockName = it.shortName.toString()
                                                binding.idTvStockName.text = stockName.toString()
                                            }
                                            if (it.symbol != null && it.symbol!!.isNotEmpty()) {
                                                binding.idTvAppleInc.text = it.symbol.toString()
                                            }
                                            if (it.exchange != null && it.exchange!!.isNotEmpty()) {
                                                binding.idTvExchange.text = it.exchange.toString()
                                            }
                                            if (it.typeDisp != null && it.typeDisp!!.isNotEmpty()) {
                                                binding.idTvNyse.text = it.typeDisp.toString()
                                            }

                                            // Shows the price first. When a change percent is
                                            // present it is redrawn as HTML, with the percent in
                                            // parentheses and colored by its sign.
                                            if (it.regularMarketPrice != null && it.regularMarketPrice!!.rmPriceFmt!!.isNotEmpty()) {
                                                val currentPrice =
                                                    it.regularMarketPrice!!.rmPriceFmt.toString()
                                                if (currentPrice.isNotEmpty()) {
                                                    binding.idTvCurrentPrice.text = currentPrice

                                                    if (it.regularMarketChangePercent != null && it.regularMarketChangePercent!!.rmChangePercentFmt!!.isNotEmpty()) {
                                                        val priceChange =
                                                            it.regularMarketChangePercent!!.rmChangePercentFmt.toString()
                                                        if (priceChange.isNotEmpty()) {
                                                            // Any minus sign in the formatted percent selects
                                                            // red, and everything else selects green. For
                                                            // example, "-1.25%" is red and "0.80%" is green.
                                                            if (priceChange.contains("-")) {
                                                                // The color resource's int value is placed into a
                                                                // font tag. Html.fromHtml with flag 0 parses it in
                                                                // legacy mode.
                                                                binding.idTvCurrentPrice.text =
                                                                    Html.fromHtml(
                                                                        currentPrice + "<font color=" + ContextCompat.getColor(
                                                                            requireActivity(),
                                                                            R.color.red
                                                                        ) + "> (" + priceChange + ") </font>",
                                                                        0
                                                                    )
                                                            } else {
                                                                binding.idTvCurrentPrice.text =
                                                                    Html.fromHtml(
                                                                        currentPrice + "<font color=" + ContextCompat.getColor(
                                                                            requireActivity(),
                                                                            R.color.green
                                                                        ) + "> (" + priceChange + ") </font>",
                                                                        0
                                                                    )
                                                            }
                                                        }
                                                    }
                                                }



                                            }
                                            // The remaining statistics follow one pattern: each
                                            // formatted string goes to its own text view when
                                            // present and non-empty.
                                            if (it.regularMarketVolume != null && it.regularMarketVolume!!.rmVolumeFmt!!.isNotEmpty()) {
                                                val volume =
                                                    it.regularMarketVolume!!.rmVolumeFmt.toString()
                                                if (volume.isNotEmpty()) {
                                                    binding.idTvVolume.text = volume
                                                }
                                            }
                                            if (it.regularMarketPreviousClose != null && it.regularMarketPreviousClose!!.rmPCFmt!!.isNotEmpty()) {
                                                val prevClose =
                                                    it.regularMarketPreviousClose!!.rmPCFmt.toString()
                                                if (prevClose.isNotEmpty()) {
                                                    binding.idTvPrevClose.text = prevClose
                                                }
                                            }
                                            if (it.regularMarketOpen != null && it.regularMarketOpen!!.rmOpenFmt!!.isNotEmpty()) {
                                                val openPrice =
                                                    it.regularMarketOpen!!.rmOpenFmt.toString()
                                                if (openPrice.isNotEmpty()) {
                                                    binding.idTvOpenPrice.text = openPrice
                                                }
                                            }
                                            if (it.regularMarketDayHigh != null && it.regularMarketDayHigh!!.rmDayHighFmt!!.isNotEmpty()) {
                                                val dayHigh =
                                                    it.regularMarketDayHigh!!.rmDayHighFmt.toString()
                                                if (dayHigh.isNotEmpty()) {
                                                    binding.idTvDayHigh.text = dayHigh
                                                }
                                            }
                                            if (it.regularMarketDayLow != null && it.regularMarketDayLow!!.rmDayLowFmt!!.isNotEmpty()) {
                                                val dayLow =
                                                    it.regularMarketDayLow!!.rmDayLowFmt.toString()
                                                if (dayLow.isNotEmpty()) {
                                                    binding.idTvDayLow.text = dayLow
                                                }
                                            }
                                            // The 52-week high and low fill separate text views
                                            // from their own formatted fields.
                                            if (it.fiftyTwoWeekHigh != null && it.fiftyTwoWeekHigh!!.ftwHighFmt!!.isNotEmpty()) {
                                                val wHigh =
                                                    it.fiftyTwoWeekHigh!!.ftwHighFmt.toString()
                                                if (wHigh.isNotEmpty()) {
                                                    binding.idTvWHigh.text = wHigh
                                                }
                                            }
                                            if (it.fiftyTwoWeekLow != null && it.fiftyTwoWeekLow!!.ftwLowFmt!!.isNotEmpty()) {
                                                val wLow =
                                                    it.fiftyTwoWeekLow!!.ftwLowFmt.toString()
                                                if (wLow.isNotEmpty()) {
                                                    binding.idTvWLow.text = wLow
                                                }
                                            }
                                            // Market cap and shares outstanding are shown exactly
                                            // as the service formats them. Nothing is computed
                                            // locally.
                                            if (it.marketCap != null && it.marketCap!!.marketCapFmt!!.isNotEmpty()) {
                                                val marketCap =
                                                    it.marketCap!!.marketCapFmt.toString()
                                                if (marketCap.isNotEmpty()) {
                                                    binding.idTvMarketCap.text = marketCap
                                                }
                                            }
                                            if (it.sharesOutstanding != null && it.sharesOutstanding!!.sOutstandingFmt!!.isNotEmpty()) {
                                                val totalShares =
                                                    it.sharesOutstanding!!.sOutstandingFmt.toString()
                                                if (totalShares.isNotEmpty()) {
                                                    binding.idTvTotalShares.text = totalShares
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Same shared dialog as the chart request, shown while this request loads.
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(
                            getString(R.string.please_wait),
                            requireActivity()
                        )
                    }

                    // Both failure statuses only log the message and hide the dialog, leaving the
                    // cards as they were.
                    HttpStatus.ERROR -> {
                        Log.e(TAG, "getStocksDetailsApi ERROR: " + resource.message)
                        Utility.hideProgressDialog()

                    }

                    HttpStatus.NETWORK_ERROR -> {
                        Log.e(TAG, "getStocksDetailsApi ERROR: " + resource.message)
                        Utility.hideProgressDialog()
                    }
                }
            }
    }

    /**
     * Counts the tap in the counter persisted under "interstitialAdCount", writing the incremented
     * value back. It then calls navigateToNext directly.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(requireActivity())
                .getFullScreenAdsCount("interstitialAdCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        NYSEScreenerPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")
        navigateToNext()
    }

    @SuppressLint("LongLogTag")
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        // Loading proceeds only when the "interstitialAd" preference is exactly "1".
        if (NYSEScreenerPrefManager.getInstance(activity)
                .getStringPref("interstitialAd") != "1"
        ) {
            return
        }
        // Loading also requires the persisted tap counter to have reached
        // Utility.interstitialAdsLoadCount. Below that it returns without a request.
        interstitialAdsCount =
            NYSEScreenerPrefManager.getInstance(activity)
                .getFullScreenAdsCount("interstitialAdCount")
        if (interstitialAdsCount < Utility.interstitialAdsLoadCount) {
            return
        }
        val adRequest = AdRequest.Builder().build()

        // Loads asynchronously with the interstitial unit id from string resources. The result
        // arrives in one of the two callbacks below.
        InterstitialAd.load(activity,
            activity.getString(R.string.interstialId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Stores the loaded ad and attaches content callbacks, so dismissing the ad or
                // failing to show it still continues to GraphActivity.
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e("ContentValues", "onAdLoaded")

                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Navigates, then drops the reference, since an interstitial ad object
                            // is shown at most once.
                            override fun onAdDismissedFullScreenContent() {
                                navigateToNext()
                                interstitialAd = null

                            }

                            // Clears the reference before navigating, so a later load starts
                            // fresh.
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

                // A failed load leaves interstitialAd null and logs the domain, code and message.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    Log.e(
                        TAG, String.format(
                            "domain: %s, code: %d, message: %s", loadAdError.domain,
                            loadAdError.code, loadAdError.message
                        )
                    )
                }
            })
    }

    /**
     * Acts only after a chart tap. It forwards whichever model this fragment was opened with,
     * under the same "stocksDetailsData" key and "searchPass" flag, so GraphActivity can read it
     * the same way.
     */
    @SuppressLint("LongLogTag")
    fun navigateToNext() {
        if (clickToNavigate == 1) {
            if (isSearchPass == true) {
                requireActivity().startActivityCustom(
                    Intent(requireActivity(), GraphActivity::class.java).putExtra(
                        "stocksDetailsData",
                        stockDetailsData
                    ).putExtra("searchPass", isSearchPass)
                )
            } else {
                requireActivity().startActivityCustom(
                    Intent(requireActivity(), GraphActivity::class.java).putExtra(
                        "stocksDetailsData",
                        stockCompanyDetailsData
                    ).putExtra("searchPass", isSearchPass)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * X values are timestamps in seconds, so the formatter multiplies them by 1000 before building
     * a Date. It formats with a medium-style date in the device locale.
     */
    private fun configureLineChart() {
        val xAxis = binding.lineChart.xAxis
        xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            private val mFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                // For example, x = 1000.0 becomes 1000 seconds, which is 1,000,000 milliseconds.
                val millis = value.toLong() * 1000
                val date = Date(millis)
                // A new DateFormat is built per label using the default locale, so labels follow
                // the device language.
                val dateFormat =
                    DateFormat.getDateInstance(
                        DateFormat.MEDIUM,
                        Locale.getDefault()
                    )
                return dateFormat.format(date)
            }
        }

    }

    /**
     * Rebuilds the chart's styling and its single data set on every call, then redraws with an X
     * animation.
     */
    private fun setLineChartData(
        pricesHigh: List<Entry>
    ) {
        val dataSets = ArrayList<ILineDataSet>()
        // Uses the stock's short name as the label when known, otherwise an empty string.
        val lineDataSetHigh = LineDataSet(pricesHigh, if (stockName?.isNotEmpty() == true) stockName else "")

        // Removes grid lines and hides the left axis and x labels, so only the line, the fill and
        // the right axis remain.
        binding.lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.setDrawGridLines(false)
        binding.lineChart.axisLeft.setGranularityEnabled(true)
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setDrawAxisLine(true)
        binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 5 sets the minimum step between x-axis values.
        binding.lineChart.xAxis.granularity = 5F
        binding.lineChart.isHorizontalScrollBarEnabled = false
        binding.lineChart.isVerticalScrollBarEnabled = false
        binding.lineChart.axisLeft.isEnabled = false
        binding.lineChart.xAxis.setDrawLabels(false)

        // Bound to the right axis because the left axis is disabled above.
        lineDataSetHigh.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSetHigh.fillColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        lineDataSetHigh.highLightColor =
            ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        // Horizontal bezier smooths the line between points. The filled area under it uses the
        // primary color.
        lineDataSetHigh.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSetHigh.setDrawFilled(true)
        lineDataSetHigh.setDrawCircles(false)
        lineDataSetHigh.setDrawValues(false)
        lineDataSetHigh.circleRadius = 3f
        lineDataSetHigh.lineWidth = 2.0f
        lineDataSetHigh.color = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        lineDataSetHigh.setCircleColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )

        dataSets.add(lineDataSetHigh)
        val data = LineData(dataSets)
        // The new data is assigned and invalidated to redraw, then animated along X for 1500 ms.
        binding.lineChart.data = data
        binding.lineChart.invalidate()
        binding.lineChart.animateX(1500)
        binding.lineChart.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorWhite
            )
        )
        // Legend and description are turned off, so the data set label set above is not displayed
        // on the chart.
        binding.lineChart.legend.isEnabled = false

        binding.lineChart.description.isEnabled = false
    }


}
