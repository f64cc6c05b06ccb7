/*
 * Shows a price line chart for the stock symbol passed in the launching intent, with seven range
 * buttons that fetch the data again. Startup reads the intent extras, sets up the banner ad and
 * requests the one-day chart, then fills the header, installs the x-axis formatter and wires the
 * buttons. Each fetch observes LiveData from the tracker view model; on success the candles become
 * chart entries with the timestamp on x and the close price on y, which are sorted and drawn. Back
 * navigation can go through an interstitial ad, whose dismiss or error callback, registered on
 * every resume, then asks the dispatcher to go back.
 */
package com.dalrotra.nysescreener.stockDetail.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityNewGraphBinding
import com.dalrotra.nysescreener.stockDetail.model.ChartDataResModel
import com.dalrotra.nysescreener.stockDetail.model.StockChartDataResModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.MyMarkerView
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.activity.BaseActivity
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.collections.sortWith

class GraphActivity : BaseActivity() {

    private lateinit var binding: ActivityNewGraphBinding
    private val TAG = "GraphActivity"
    /**
     * Holds the symbol sent to the chart API; while it is empty, the range buttons do nothing.
     */
    private var source = ""
    private var companyName = ""
    private var adView: AdView? = null
    private var isShowInterstitialAds: String? = null
    /**
     * Holds the last successful response; it is replaced on every successful fetch.
     */
    private var chartDataModel: ChartDataResModel? = null
    /**
     * Starts at the one-day default, which matches the default argument of callChartDataApi, so
     * the first load and the initially selected range agree.
     */
    private var range = "1d"
    private var interval = "5m"

    /**
     * Created on first use, which is the initial fetch inside declaration, and scoped to this
     * activity through ViewModelProvider.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(this)[StockTrackerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewGraphBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Must run before setHeader, because it fills companyName, which the header displays.
        declaration()
        setHeader()
        configureLineChart()
        clickEventListener()
    }

    /**
     * Each of the seven buttons follows the same pattern: highlight itself, clear the other six,
     * record range and interval, then fetch again with its range code. For example, tapping the
     * six-month button sets range "6m" and interval "1d" and calls callChartDataApi("6m").
     */
    private fun clickEventListener() {
        binding.idTvOneDay.setOnClickListener {
            // Skips the refetch while no symbol is known, so a tap neither changes the highlight
            // nor starts a request.
            if (source.isNotEmpty()) {
                changeBtnBackground(true, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "1d"
                interval = "5m"
                callChartDataApi("1d")
            }
        }

        binding.idTvFiveDay.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(true, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "5d"
                interval = "30m"
                callChartDataApi("5d")
            }
        }

        binding.idTvTwoYear.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(true, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "2y"
                interval = "30m"
                callChartDataApi("2y")
            }
        }

        binding.idTvOneMonth.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(true, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "1m"
                interval = "90m"
                callChartDataApi("1m")
            }
        }

        binding.idTvSixMonth.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(true, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "6m"
                interval = "1d"
                callChartDataApi("6m")
            }
        }

        binding.idTvOneYear.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(true, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)
                range = "1y"
                interval = "1d"
                callChartDataApi("1y")
            }
        }

        binding.idTvFiveYear.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(false, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(true, binding.idTvFiveYear)
                range = "5y"
                interval = "5d"
                callChartDataApi("5y")
            }
        }
    }

    /**
     * Toggles a range button between two looks: the selected drawable with white text, or the
     * unselected drawable with primary-colour text.
     */
    private fun changeBtnBackground(isSelected: Boolean, view: TextView) {
        if (isSelected) {
            view.apply {
                setBackgroundResource(R.drawable.bg_btn_selected)
                setTextColor(
                    ContextCompat.getColor(
                        this@GraphActivity, R.color.colorWhite
                    )
                )
            }
        } else {
            view.apply {
                this.setBackgroundResource(R.drawable.bg_btn_unselected)
                this.setTextColor(
                    ContextCompat.getColor(
                        this@GraphActivity, R.color.colorPrimary
                    )
                )
            }
        }
    }


    /**
     * Unlike onBackPressed, the back icon calls showAd directly, without reading the
     * interstitialAd preference.
     */
    private fun setHeader() {
        binding.header.tvCName.text = companyName
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener {
            InterstitialAdManager.showAd(this)
        }
    }

    /**
     * Reads the symbol and company name from the intent, then sets up the banner and starts the
     * first fetch with the default one-day range.
     */
    private fun declaration() {
        if (intent != null) {
            source = intent.getStringExtra("symbol").toString()
            companyName = intent.getStringExtra("companyName").toString()
        }
        manageBottomAds()
        callChartDataApi()
    }

    /**
     * The banner is loaded only when the "bannerAd" preference equals "1". The container is shown
     * at once, hidden again if loading fails, and shown once the ad loads.
     */
    private fun manageBottomAds() {
        val isEnabled = NYSEScreenerPrefManager.getInstance(this).getStringPref("bannerAd") == "1"
        if (isEnabled) {
            binding.adContainerView.visible()
            adView = Utility.setAdaptiveBannerAd(binding.adContainerView, this)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.adContainerView.gone()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }
            }
        } else {
            binding.adContainerView.gone()
        }
    }

    /**
     * The banner is paused before the activity's own pause handling runs.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    /**
     * Releases the banner before the activity is torn down; adView stays null when banners are
     * disabled.
     */
    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Asks the ad manager to load an interstitial on every resume, each time with a fresh
     * callback.
     */
    override fun onResume() {
        super.onResume()
        initInterstitialAds()
        if (adView != null) {
            adView?.resume()
        }
    }

    /**
     * Treats each x value as seconds since the epoch and formats it as a medium-style date in the
     * default locale. For example, x = 86400f becomes 86400000 ms, one day after the epoch.
     */
    private fun configureLineChart() {
        binding.lineChart.xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            private val mFormat =
                SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                Utility.showLogError(
                    TAG,
                    "x axis value : $value"
                )
                // The chart stores x as a Float of seconds, so it is turned into whole seconds and
                // then into milliseconds for Date.
                val millisSince1970 = value
                    .toLong() * 1000
                Utility.showLogError(
                    TAG,
                    "emissionsMilliSince1970Time : $millisSince1970"
                )
                val timeMilliseconds = Date(millisSince1970)
                val dateFormat = DateFormat.getDateInstance(
                    DateFormat.MEDIUM,
                    Locale.getDefault()
                )
                return dateFormat.format(timeMilliseconds)
            }
        }
    }

    /**
     * Builds one dataset from the entries, applies axis and line styling, attaches it to the chart
     * and redraws, then adds the marker view, a 1.5-second animation and a white background. The
     * entries are expected in ascending x order.
     */
    private fun setLineChartData(entries: List<Entry>) {
        val lineDataSets = ArrayList<ILineDataSet>()
        val lineDataSet = LineDataSet(
            entries,
            if (companyName.isNotEmpty()) companyName else ""
        )
        // Grid lines are removed from both y axes and the x axis, leaving the filled line on a
        // plain background.
        binding.lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.setDrawGridLines(false)
        binding.lineChart.axisLeft.isGranularityEnabled = true
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setDrawAxisLine(true)
        binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Keeps x-axis steps at least five units (seconds) apart.
        binding.lineChart.xAxis.granularity = 5.0f
        binding.lineChart.isHorizontalScrollBarEnabled = false
        binding.lineChart.isVerticalScrollBarEnabled = false
        // The left axis is hidden, so the dataset is tied to the right axis below to keep its
        // scale visible.
        binding.lineChart.axisLeft.isEnabled = false
        binding.lineChart.xAxis.setDrawLabels(false)
        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet.fillColor = ContextCompat.getColor(
            this@GraphActivity, R.color.colorPrimary
        )
        lineDataSet.highLightColor = ContextCompat.getColor(
            this@GraphActivity, R.color.colorPrimary
        )
        // Smooths the line horizontally between points; points and value labels are turned off, so
        // only the curve and its fill show.
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.circleRadius = 3f
        lineDataSet.lineWidth = 2f
        lineDataSet.color = ContextCompat.getColor(
            this@GraphActivity, R.color.colorPrimary
        )
        lineDataSet.setCircleColor(
            ContextCompat.getColor(
                this@GraphActivity, R.color.colorPrimary
            )
        )
        lineDataSets.add(lineDataSet)
        val data = LineData(lineDataSets)
        // Setting the data and then calling invalidate makes the chart redraw with the new dataset
        // instead of the previous range's data.
        binding.lineChart.data = data
        binding.lineChart.invalidate()
        // The marker view shows details for a highlighted point; giving it the chart lets it keep
        // itself within the chart's bounds.
        val mv = MyMarkerView(this, R.layout.marker_view)
        mv.chartView = binding.lineChart // For bounds control
        binding.lineChart.marker = mv // Set the marker to the chart
        binding.lineChart.animateX(1500)
        binding.lineChart.setBackgroundColor(
            ContextCompat.getColor(
                this@GraphActivity, R.color.colorWhite
            )
        )
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.description.isEnabled = false
    }

    /**
     * When offline, shows a toast and hides any open progress dialog instead of fetching.
     * Otherwise it observes the view model's LiveData: LOADING shows the dialog, both error states
     * hide it and log the message, and SUCCESS hides it, stores the response and renders it.
     */
    private fun callChartDataApi(rangeValue: String = "1d") {
        if (!isNetworkAvailable()) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            Utility.hideProgressDialog()
        } else {
            trackerViewModel.getChartDataApi(
                this@GraphActivity, source, rangeValue
            ).observe(this) {
                when (it.status) {
                    HttpStatus.LOADING -> {
                        Utility.showProgressDialog(
                            getString(R.string.please_wait), this@GraphActivity
                        )
                    }

                    HttpStatus.ERROR -> {
                        Utility.hideProgressDialog()
                        Utility.showLogError(
                            TAG, "getChartDataApi ERROR: " + it.message
                        )
                    }

                    HttpStatus.NETWORK_ERROR -> {
                        Utility.hideProgressDialog()
                        Utility.showLogError(
                            TAG, "getChartDataApi ERROR: " + it.message
                        )
                    }

                    HttpStatus.SUCCESS -> {
                        Utility.hideProgressDialog()
                        chartDataModel = it.data
                        // A successful status can still carry null data; in that case the previous
                        // chart stays on screen.
                        if (chartDataModel != null)
                            setChartDataView(chartDataModel)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the response or its candle list is null or empty. Otherwise it collects
     * each candle's timestamp and close, turns them into entries, drops zero prices, sorts by time
     * and draws. For example, candles (200, 12.0), (100, 10.5) and (150, 0) give the entries (100,
     * 10.5) and (200, 12.0).
     */
    private fun setChartDataView(detailsData: ChartDataResModel?) {
        if (detailsData?.dataList != null && detailsData.dataList.isNotEmpty()) {
            val timeStampList = ArrayList<Long>()
            val closePriceList = ArrayList<String?>()

            for (candle in detailsData.dataList) {
                Utility.showLogError(
                    TAG,
                    "getChartDataApi timeStamp : ${candle.timestamp}"
                )
                Utility.showLogError(
                    TAG, "getChartDataApi close : ${candle.close}"
                )
                // Every candle must carry a timestamp; the not-null assertion throws otherwise.
                timeStampList.add(candle.timestamp!!)
                closePriceList.add(candle.close.toString())
            }
            // The last candle's close is read only for the log line below.
            val last = detailsData.dataList.size - 1
            val priceValue = detailsData.dataList[last].close
            Utility.showLogError(
                TAG, "getChartDataApi priceValue: $priceValue"
            )
            val entries = ArrayList<Entry>()

            // Both lists are filled in the same loop, so they always have the same length and
            // index i refers to the same candle in each.
            if (timeStampList.size > 0 && closePriceList.size > 0) {
                for (i in timeStampList.indices) {
                    val timeStamp = timeStampList[i].toLong()
                    val closePriceData = closePriceList[i]

                    if (closePriceData != null) {
                        Utility.showLogError(
                            TAG, "timeStamp : ${timeStamp.toFloat()}"
                        )
                        val priceEntry = closePriceData.toFloat()

                        // Zero closes are left out so they do not pull the line down to the axis.
                        if (priceEntry != 0f) {
                            entries.add(
                                Entry(
                                    timeStamp.toFloat(), closePriceData.toFloat()
                                )
                            )
                        }
                    }
                }
            }
            // The chart library expects line entries in ascending x order, and the API order is
            // not relied on.
            entries.sortWith { o1, o2 -> o1!!.x.compareTo(o2!!.x) }
            setLineChartData(entries)
            // The whole response is serialized with Gson only so it can be logged.
            val text = Gson().toJson(detailsData)
            Utility.showLogError(TAG, "getChartDataApi SUCCESS: $text")
        }
    }

    /**
     * Logs the back event first. When the "interstitialAd" preference is "1", it shows the ad
     * instead of leaving, and the ad's dismiss or error callback then asks the dispatcher to go
     * back. Otherwise it uses the default back handling.
     */
    override fun onBackPressed() {
        NYSEScreener.logBackPressedEvent(this)
        isShowInterstitialAds = NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
        if (isShowInterstitialAds == "1") {
            InterstitialAdManager.showAd(this)
        } else {
            super.onBackPressed()
            Utility.showLogError(TAG, "onBackPressed")
        }
    }

    /**
     * Only the dismiss and show-error callbacks act. Both continue the back navigation that
     * showing the ad interrupted; loading and display events are ignored.
     */
    private fun initInterstitialAds() {
        InterstitialAdManager.loadAd(this,
            object : InterstitialAdManager.InterstitialAdCallback {
                override fun onAdDismissed() {
                    onBackPressedDispatcher.onBackPressed()
                }

                override fun onAdShowError(error: String) {
                    onBackPressedDispatcher.onBackPressed()
                }

                // Unused callbacks
                override fun onAdLoaded() {}
                override fun onAdShow() {}
                override fun onAdAlreadyLoaded() {}
                override fun onAdError(error: String) {}
            })
    }
}
