/*
 * Shows a price line chart for one stock symbol handed over in the launching intent, with a row of
 * range buttons, an optional banner ad and an optional interstitial ad on leaving. onCreate reads
 * the extras into source and stockName, sets up the banner and fires the first chart request with
 * the 1d/5m defaults, then fills the header and the chart's axis formatter and wires the buttons.
 * Each range button stores a new range/interval pair and requests the chart again.
 * callStocksChartApi observes the ScreenerViewModel LiveData, turns timestamps and close prices
 * into sorted chart entries, and hands them to setLineChartData. Leaving the screen can be routed
 * through InterstitialAdManager, whose dismiss and show-error callbacks (registered on every
 * onResume) re-dispatch the back press.
 */
package com.dalrotra.nysescreener.view.activity

import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.ads.InterstitialAdManager
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.ActivityGraphBinding
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.MyMarkerView
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.utils.toastInfo
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.view.model.StockChartResModel
import com.dalrotra.nysescreener.view.viewModels.ScreenerViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GraphActivity : BaseActivity() {

  private lateinit var binding: ActivityGraphBinding
  private var adView: AdView? = null
  /**
   * Filled only when the "searchPass" extra is true; otherwise stockCompanyDetailsData is read
   * instead, and both come from the same "stocksDetailsData" key.
   */
  private var stockDetailsData: SearchStockResModel? = null
  private var stockCompanyDetailsData: StockScreenerResModel.ScreenerDataModel? = null
  private var clickToNavigate: Int? = -1
  /**
   * Title for the header and label for the chart dataset; when null or empty the header falls back
   * to the graph string and the label to "".
   */
  private var stockName: String? = ""
  /**
   * The ad flags hold preference strings, and an ad is used only when the value equals "1".
   */
  private var isBannerAds:String? = null
  private var isInterstitialAds = ""
  private var isShowInterstitialAds:String? = null
  var interstitialAd: InterstitialAd? = null
  private val TAG = "GraphActivity"
  /**
   * Stays -1 until read from preferences by the interstitial helpers.
   */
  private var interstitialAdsCount = -1
  /**
   * Ticker sent to the chart API. While it is empty, no request is made and every range button
   * does nothing.
   */
  private var source = ""
  /**
   * range and interval always change together, and their defaults match the 1D button so the first
   * request and that button agree.
   */
  private var range = "1d"
  private var interval = "5m"
  private var isSearchPass:Boolean? = false
  /**
   * Created on first access, which is the first callStocksChartApi call inside declaration.
   */
  private val stockTipsViewModel: ScreenerViewModel by lazy {
    ViewModelProvider(this)[ScreenerViewModel::class.java]
  }


  /**
   * declaration must run before setHeader because the header reads stockName, which declaration
   * fills from the extras.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGraphBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.hide()
    declaration()
    setHeader()
    configureLineChart()
    clickEventListener()
  }

  private fun clickEventListener() {

    // Every range button follows the same steps: highlight itself, reset the other five, store the
    // new pair, then request the chart with the same literals.
    binding.idTvOneDay.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(true,binding.idTvOneDay)
        changeBtnBackground(false,binding.idTvFiveDay)
        changeBtnBackground(false,binding.idTvOneMonth)
        changeBtnBackground(false,binding.idTvSixMonth)
        changeBtnBackground(false,binding.idTvOneYear)
        changeBtnBackground(false,binding.idTvFiveYear)
        range = "1d"
        interval = "5m"
        callStocksChartApi(source, "1d", "5m")
      }
    }

    binding.idTvFiveDay.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(false,binding.idTvOneDay)
        changeBtnBackground(true,binding.idTvFiveDay)
        changeBtnBackground(false,binding.idTvOneMonth)
        changeBtnBackground(false,binding.idTvSixMonth)
        changeBtnBackground(false,binding.idTvOneYear)
        changeBtnBackground(false,binding.idTvFiveYear)
        range = "5d"
        interval = "30m"
        callStocksChartApi(source, "5d", "30m")
      }
    }

    binding.idTvOneMonth.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(false,binding.idTvOneDay)
        changeBtnBackground(false,binding.idTvFiveDay)
        changeBtnBackground(true,binding.idTvOneMonth)
        changeBtnBackground(false,binding.idTvSixMonth)
        changeBtnBackground(false,binding.idTvOneYear)
        changeBtnBackground(false,binding.idTvFiveYear)
        range = "1mo"
        interval = "90m"
        callStocksChartApi(source, "1mo", "90m")
      }
    }

    binding.idTvSixMonth.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(false,binding.idTvOneDay)
        changeBtnBackground(false,binding.idTvFiveDay)
        changeBtnBackground(false,binding.idTvOneMonth)
        changeBtnBackground(true,binding.idTvSixMonth)
        changeBtnBackground(false,binding.idTvOneYear)
        changeBtnBackground(false,binding.idTvFiveYear)
        range = "6mo"
        interval = "1d"
        callStocksChartApi(source, "6mo", "1d")
      }
    }

    binding.idTvOneYear.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(false,binding.idTvOneDay)
        changeBtnBackground(false,binding.idTvFiveDay)
        changeBtnBackground(false,binding.idTvOneMonth)
        changeBtnBackground(false,binding.idTvSixMonth)
        changeBtnBackground(true,binding.idTvOneYear)
        changeBtnBackground(false,binding.idTvFiveYear)
        range = "1y"
        interval = "1d"
        callStocksChartApi(source, "1y", "1d")
      }
    }

    binding.idTvFiveYear.setOnClickListener {
      if (source.isNotEmpty()) {
        changeBtnBackground(false,binding.idTvOneDay)
        changeBtnBackground(false,binding.idTvFiveDay)
        changeBtnBackground(false,binding.idTvOneMonth)
        changeBtnBackground(false,binding.idTvSixMonth)
        changeBtnBackground(false,binding.idTvOneYear)
        changeBtnBackground(true,binding.idTvFiveYear)
        range = "5y"
        interval = "5d"
        callStocksChartApi(source, "5y", "5d")
      }
    }
  }

  /**
   * Selected buttons get the filled background with white text; unselected ones get the outline
   * background with primary-colored text.
   */
  private fun changeBtnBackground(isSelected: Boolean, view: TextView) {
    if (isSelected){
      view.setBackgroundResource(R.drawable.bg_btn_selected)
      view.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
    }else{
      view.setBackgroundResource(R.drawable.bg_btn_unselected)
      view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }
  }

  private fun setHeader() {
    binding.header.tvCName.text = if (stockName.isNullOrEmpty()) getString(R.string.graph) else stockName
    binding.header.ivBack.visibility = View.VISIBLE
    binding.header.ivBack.setOnClickListener {
      // Unlike onBackPressed, the back icon goes to the ad manager without checking the
      // "interstitialAd" preference.
      InterstitialAdManager.showAd(this@GraphActivity)
    }
  }

  private fun declaration() {
    intent.extras?.apply {
      // A missing key reads as false, so intents without it take the screener branch.
      isSearchPass = intent.extras?.getBoolean("searchPass", false)

      if (isSearchPass == true){
        // On API 33 and above the typed getSerializable is used. Below it, the untyped call is
        // cast with as, which yields null for a missing value but throws on a value of another
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          stockDetailsData =
            intent.extras?.getSerializable("stocksDetailsData", SearchStockResModel::class.java)
        } else {
          stockDetailsData = intent.extras?.getSerializable("stocksDetailsData") as SearchStockResModel?
        }
      }else{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          stockCompanyDetailsData =
            intent.extras?.getSerializable("stocksDetailsData", StockScreenerResModel.ScreenerDataModel::class.java)
        } else {
          stockCompanyDetailsData = intent.extras?.getSerializable("stocksDetailsData") as StockScreenerResModel.ScreenerDataModel?
        }
      }

      // A search result sets source only when its ticker is non-empty, and it shows the company
      // name as the title. A screener row uses its symbol for both. For example, searchPass true
      // with an empty ticker leaves source "", so no chart loads.
      if (stockDetailsData != null) {
        if (!stockDetailsData?.ticker.isNullOrEmpty()) {
          stockName = stockDetailsData?.company
          source = stockDetailsData?.ticker!!
        }
      } else if (stockCompanyDetailsData?.symbol != null) {
        stockName = stockCompanyDetailsData?.symbol
        source = stockCompanyDetailsData?.symbol!!
      }
    }

    // Advertisement logic
    isBannerAds = NYSEScreenerPrefManager.getInstance(this@GraphActivity).getStringPref("bannerAd")
    isInterstitialAds =
      NYSEScreenerPrefManager.getInstance(this@GraphActivity).getStringPref("interstitialAd")
    // The banner container is shown before the ad arrives and hidden again if loading fails, so no
    // empty space remains.
    if (isBannerAds=="1")
    {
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
    }else{
      binding.adContainerView.gone()
    }

    // This first request starts before configureLineChart runs. A lifecycle-bound LiveData
    // delivers nothing until the activity is started, so the formatter is in place before any data
    // arrives.
    if (source.isNotEmpty()) {
      callStocksChartApi(source, range, interval)
    }
  }

  /**
   * The banner's pause, resume and destroy calls follow the activity lifecycle.
   */
  override fun onPause() {
    adView?.pause()
    super.onPause()
  }

  override fun onDestroy() {
    adView?.destroy()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // The ad manager load is requested on every return to the foreground, not just once.
    initInterstitialAds()
    adView?.resume()
  }

  // Load interstitial full screen ad
  private fun loadInterstitialAds(activity: Activity) {


    // Two gates apply: the preference must be "1" and the stored counter must have reached
    // Utility.interstitialAdsLoadCount.
    isInterstitialAds =
      NYSEScreenerPrefManager.getInstance(activity).getStringPref("interstitialAd")
    if (!(isInterstitialAds.equals("1"))) {
      return
    }

    interstitialAdsCount =
      NYSEScreenerPrefManager.getInstance(activity).getFullScreenAdsCount("interstitialAdCount")

    // For example, with a threshold of 3 and a stored count of 2, no ad is requested.
    if (interstitialAdsCount < Utility.interstitialAdsLoadCount) {
      return
    }
    var adRequest = AdRequest.Builder().build()


    InterstitialAd.load(
      activity,
      activity.getString(R.string.interstialId),
      adRequest,
      object : InterstitialAdLoadCallback() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
          interstitialAd = null

          var error = String.format(
            "domain: %s, code: %d, message: %s",
            adError.domain,
            adError.code,
            adError.message
          )
          Log.e(ContentValues.TAG, error)


        }

        override fun onAdLoaded(mInterstitialAd: InterstitialAd) {
          // The callback is attached as soon as the ad arrives, so dismissal and failure to show
          // both clear the reference and call navigateToNext.
          interstitialAd = mInterstitialAd
          Log.e(ContentValues.TAG, "onAdLoaded")
          // A loaded full-screen ad can be shown only once, so interstitialAd is nulled in both
          // end paths.
          interstitialAd!!.fullScreenContentCallback =
            object : FullScreenContentCallback() {
              override fun onAdDismissedFullScreenContent() {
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
      }
    )
  }

  private fun navigateToNext() {
  }

  /**
   * Adds one to the persisted counter on every call. Once the counter reaches the threshold and an
   * ad is ready, the ad is shown and the counter cleared. If no ad is ready, the counter is kept,
   * so the next call checks again with a higher count.
   */
  private fun showFullScreenAd(activity: Activity) {

    interstitialAdsCount =
      NYSEScreenerPrefManager.getInstance(this).getFullScreenAdsCount("interstitialAdCount")

    Log.e(TAG, "AddCount $interstitialAdsCount")
    interstitialAdsCount++
    Log.e(TAG, "AddCount ++ $interstitialAdsCount")

    NYSEScreenerPrefManager.getInstance(this)
      .setFullScreenAdsCount(interstitialAdsCount, "interstitialAdCount")

    // With a threshold of 3: a stored 2 becomes 3 and an ad is shown if loaded; a stored 0 becomes
    // 1 and navigateToNext runs.
    if (interstitialAdsCount >= Utility.interstitialAdsLoadCount) {
      if (interstitialAd != null) {
        interstitialAd!!.show(activity)
        NYSEScreenerPrefManager.getInstance(this).clearFullScreenAdsCount("interstitialAdCount")
      } else {
        navigateToNext()
      }
    } else {
      navigateToNext()
    }
  }

  private fun configureLineChart() {

    val xAxis = binding.lineChart.xAxis
    // Treats each x value as Unix seconds, multiplying by 1000 for Date, and prints a medium date
    // in the device locale.
    xAxis.valueFormatter = object : IndexAxisValueFormatter() {
      private val mFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
      override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val millis = value.toLong() * 1000
        var dateFormat: DateFormat =
          DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return dateFormat.format(Date(millis))
      }
    }


  }

  /**
   * Replaces the chart's data with one dataset built from the given entries and reapplies all
   * styling on every call, so switching ranges fully redraws the chart.
   */
  private fun setLineChartData(pricesHigh: List<Entry>) {
    val dataSets = ArrayList<ILineDataSet>()
    val tempName = if (stockName.isNullOrEmpty()) "" else stockName
    val lineDataSet = LineDataSet(pricesHigh, tempName)
    binding.lineChart.axisLeft.setDrawGridLines(false)
    binding.lineChart.axisRight.setDrawGridLines(false)
    binding.lineChart.axisLeft.isGranularityEnabled = true
    binding.lineChart.xAxis.setDrawGridLines(false)
    binding.lineChart.xAxis.setDrawAxisLine(true)
    binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM;
    binding.lineChart.xAxis.granularity = 5f
    binding.lineChart.isHorizontalScrollBarEnabled = false
    binding.lineChart.isVerticalScrollBarEnabled = false
    val yAxis: YAxis = binding.lineChart.axisLeft
    // The left axis is hidden, which is why the dataset is bound to the right axis below.
    yAxis.isEnabled = false
    // X-axis labels are turned off, so the date formatter from configureLineChart does not appear
    // on the axis.
    binding.lineChart.xAxis.setDrawLabels(false);
    lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
    lineDataSet.fillColor = ContextCompat.getColor(this, R.color.colorPrimary)
    lineDataSet.highLightColor = ContextCompat.getColor(this, R.color.colorPrimary)
    // The horizontal Bezier mode smooths the line between points, and the area under it is filled
    // with the primary color.
    lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    lineDataSet.setDrawFilled(true)
    lineDataSet.setDrawCircles(false)
    lineDataSet.setDrawValues(false)
    lineDataSet.circleRadius = 3f
    lineDataSet.lineWidth = 2f
    lineDataSet.color = ContextCompat.getColor(this, R.color.colorPrimary)
    lineDataSet.setCircleColor(ContextCompat.getColor(this, R.color.colorPrimary))
    dataSets.add(lineDataSet)
    val data = LineData(dataSets)
    binding.lineChart.data = data
    // invalidate forces a redraw with the new data. animateX then replays the left-to-right reveal
    // after each range change.
    binding.lineChart.invalidate()


    // set the marker to the chart
    val mv = MyMarkerView(this, R.layout.marker_view)
    // The marker needs a reference to the chart to place itself inside the chart's bounds.
    mv.chartView = binding.lineChart
    binding.lineChart.marker = mv
    binding.lineChart.animateX(1500)
    binding.lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
    binding.lineChart.legend.isEnabled = false
    binding.lineChart.description.isEnabled = false


  }

  // call stocks chart APi
  private fun callStocksChartApi(source: String, range: String, intervalStr: String) {

    // With no network only a toast appears. The calling button has still restyled itself and
    // stored the new range and interval.
    if (!isNetworkAvailable()) {
      toastInfo(getString(R.string.check_connection))
      return
    }

    // The ViewModel takes the interval before the range, the reverse of this method's parameter
    // order.
    val getStocksChartApi =
      stockTipsViewModel.getStocksChartApi(this, source, intervalStr, range)

    getStocksChartApi.observe(this)
    {
      // The progress dialog is shown on LOADING and hidden on success or error. Any other status
      // is ignored.
      when (it.status) {
        HttpStatus.SUCCESS -> {

          Utility.hideProgressDialog()

          // Only the first chart result is used.
          val stockChartResModel = it.data?.chart?.result?.get(0)

          stockChartResModel?.let { chartResult ->
            Log.e(TAG, "getStocksChartApi : " + Gson().toJson(chartResult))

            var mTimeStamp: List<Int>? = chartResult.timeStamp
            var mCloseValueList: List<String>? =
              chartResult.indicators?.quoteList?.get(0)?.closeValueList
            var entries = ArrayList<Entry>()
            // Entries are built only when both lists are non-empty. Timestamps drive the loop and
            // each close price is read at the same index, so the close list is expected to be at
            // least as long.
            if (mTimeStamp != null && mTimeStamp.size > 0 && mCloseValueList != null && mCloseValueList.size > 0) {

              var totalSize = mTimeStamp.size
              for (i in 0..<totalSize) {
                var value = mTimeStamp[i]
                var closeValue = mCloseValueList[i]
                // Close prices arrive as strings and are parsed to Float. A price of 0 adds no
                // entry, so the line runs straight from the previous point to the next non-zero
                // one.
                closeValue?.let { item ->
                  val price = item.toFloat()
                  // zero close values are skipped
                  if (price != 0f) {
                    entries.add(Entry(value.toFloat(), price))
                  }
                }
                Log.e(TAG, "value : " + closeValue)
              }
            }
            // MPAndroidChart line datasets expect entries in ascending x order for drawing and
            // touch highlighting.
            entries.sortWith { o1, o2 -> o1.x.compareTo(o2.x) }

            // Runs even when entries is empty, which leaves the chart with an empty dataset.
            setLineChartData(entries)
          }
        }

        HttpStatus.LOADING -> {
          Utility.showProgressDialog(getString(R.string.please_wait), this)
        }

        HttpStatus.ERROR, HttpStatus.NETWORK_ERROR -> {
          Log.e(TAG, "getStocksChartApi ERROR: " + it.message)
          Utility.hideProgressDialog()
        }

        else -> {}
      }
    }
  }

  /**
   * Logs the back event. When the interstitial preference is "1", super is skipped and the screen
   * is left later, from the ad manager's dismiss or show-error callback.
   */
  override fun onBackPressed() {
    NYSEScreener.logBackPressedEvent(this)
    isShowInterstitialAds=NYSEScreenerPrefManager.getInstance(this).getStringPref("interstitialAd")
      if (isShowInterstitialAds=="1") {
        InterstitialAdManager.showAd(this)

      }else{
        super.onBackPressed()
        Log.e(TAG,"onBackPressed")
      }
  }

  private fun initInterstitialAds() {
    // Only dismissal and show failure take action: both re-dispatch back through
    // onBackPressedDispatcher so the user leaves once the ad is finished or cannot appear.
    InterstitialAdManager.loadAd(this, object : InterstitialAdManager.InterstitialAdCallback {
      override fun onAdLoaded() {

      }

      override fun onAdAlreadyLoaded() {

      }

      override fun onAdShow() {

      }

      override fun onAdError(error: String) {

      }

      override fun onAdDismissed() {
        onBackPressedDispatcher.onBackPressed()
      }

      override fun onAdShowError(error: String) {
        onBackPressedDispatcher.onBackPressed()

      }

    })
  }
}
