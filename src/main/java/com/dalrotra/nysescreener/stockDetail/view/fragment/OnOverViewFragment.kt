/*
 * Shows a stock's overview, with company info, analysis figures and a price line chart that has
 * range buttons. onViewCreated reads the arguments, sets the chart's x-axis formatter, observes
 * three LiveData streams on the activity-scoped view model, and wires the click listeners. Each
 * range button highlights itself, stores range and interval, and calls callChartDataApi. Both
 * callChartDataApi and the chart observer send results through setChartDataView into
 * setLineChartData. The nullable model fields hold the latest data, and analysisModel also
 * supplies the chart label and the company name passed to GraphActivity, so both stay empty until
 * analysis data has arrived.
 */
package com.dalrotra.nysescreener.stockDetail.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.core.HttpStatus
import com.dalrotra.nysescreener.databinding.FragmentNewOverviewBinding
import com.dalrotra.nysescreener.stockDetail.model.AnalysisModel
import com.dalrotra.nysescreener.stockDetail.model.ChartDataResModel
import com.dalrotra.nysescreener.stockDetail.model.InfoData
import com.dalrotra.nysescreener.stockDetail.view.activity.GraphActivity
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.isNetworkAvailable
import com.dalrotra.nysescreener.utils.startActivityCustom
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.viewModels.StockTrackerViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Every on-screen value is written only when new data arrives; nothing here restores it after the
 * view is recreated except fresh emissions from the observed LiveData.
 */
class OnOverViewFragment:Fragment() {
    private lateinit var binding:FragmentNewOverviewBinding
    /**
     * Scoped to the activity through requireActivity(), so other fragments of the same activity
     * share this instance and its LiveData; being lazy, it is created on first use, which must
     * come after the fragment is attached.
     */
    private val trackerViewModel: StockTrackerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StockTrackerViewModel::class.java)
    }
    private var analysisModel: AnalysisModel? = null
    private var infoDataModel: InfoData? = null
    private var chartDataModel: ChartDataResModel? = null
    private var selectedMarket: String? = null
    private val TAG = "OnOverViewFragment"
    private var symbolValue: String? = null
    private var stockName: String? = null
    /**
     * Stays empty until onViewCreated; after that it is symbolValue.toString(), so a missing
     * "symbol" argument becomes the text "null", which still passes the isNotEmpty checks in the
     * click handlers.
     */
    private var source: String = ""
    /**
     * These defaults equal the values the 1D button assigns.
     */
    private var range: String = "1d"
    private var interval: String = "5m"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both keys must match the ones the creator of this fragment puts into its arguments
        // bundle, or the values stay null.
        selectedMarket = arguments?.getString("tab_key")
        symbolValue = arguments?.getString("symbol")
        source = symbolValue.toString()

        // The formatter is set before any observer can deliver data, and the observers need
        // viewLifecycleOwner, which exists only from onViewCreated on.
        configureLineChart()
        declaration()
        clickEventListener()
    }

    /**
     * Each range button marks itself selected and the other six unselected, then stores range and
     * interval and requests data, so a new button has to be added to all seven handlers.
     */
    private fun clickEventListener() {
        binding.lineChart.setOnClickListener{
            navigateToNext()
        }

        // here we are click on 1D button and call api to which
        // type of data user wants to see
        binding.idTvOneDay.setOnClickListener {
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

        // here we are click on 5D button and call api
        // to get chart data according to user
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

        // here we are click on 2YR button and call api
        // to get chart data according to user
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

        // here we are click on 1M button and call api
        // to get chart data according to user
        binding.idTvOneMonth.setOnClickListener {
            if (source.isNotEmpty()) {
                changeBtnBackground(false, binding.idTvOneDay)
                changeBtnBackground(false, binding.idTvTwoYear)
                changeBtnBackground(false, binding.idTvFiveDay)
                changeBtnBackground(true, binding.idTvOneMonth)
                changeBtnBackground(false, binding.idTvSixMonth)
                changeBtnBackground(false, binding.idTvOneYear)
                changeBtnBackground(false, binding.idTvFiveYear)

                // The range text is passed unchanged to getChartDataApi, so it must be a value the
                // view model accepts.
                range = "1m"
                interval = "90m"
                callChartDataApi("1m")
            }
        }

        // here we are click on 6M button and call api
        // to get chart data according to user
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

        // here we are click on 1YR button and call api
        // to get chart data according to user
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

        // here we are click on 5YR button and call api
        // to get chart data according to user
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
     * Needs the fragment attached, because colors are resolved through requireActivity(); selected
     * means bg_btn_selected with white text, otherwise bg_btn_unselected with primary-colored
     * text.
     */
    private fun changeBtnBackground(isSelected: Boolean, view: TextView) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.bg_btn_selected)
            view.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorWhite))
        } else {
            view.setBackgroundResource(R.drawable.bg_btn_unselected)
            view.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary))
        }
    }
    private fun declaration() {
        // Observed with this fragment's view as lifecycle owner, so this observer goes with the
        // view. SUCCESS with null data is ignored and the previous figures stay on screen.
        trackerViewModel.analysisLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    it.data?.let {
                        analysisModel = it.analysisModel
                        setAnalysisDataView()

                        Utility.showLogError(TAG, "analysisLiveData SUCCESS: " + Gson().toJson(it))
                    }
                }

                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "analysisLiveData LOADING")
                }

                HttpStatus.ERROR -> {
                    Utility.showLogError(TAG, "analysisLiveData ERROR")
                }

                HttpStatus.NETWORK_ERROR -> {
                    Utility.showLogError(TAG, "analysisLiveData ERROR")
                }
            }
        }

        // Unlike the analysis observer, SUCCESS with null data still sets infoDataModel to null;
        // setInfoDataView then does nothing, so the views keep their previous text.
        trackerViewModel.infoLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    infoDataModel = it?.data?.infoData
                    setInfoDataView()

                    Utility.showLogError(TAG, "infoLiveData SUCCESS: " + Gson().toJson(it.data))
                }

                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "infoLiveData LOADING")
                }

                HttpStatus.ERROR -> {
                    Utility.showLogError(TAG, "infoLiveData ERROR")
                }

                HttpStatus.NETWORK_ERROR -> {
                    Utility.showLogError(TAG, "infoLiveData ERROR")
                }
            }
        }

        // The chart can also be redrawn from callChartDataApi's own LiveData; whichever SUCCESS
        // arrives last decides what is drawn.
        trackerViewModel.chartLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    chartDataModel = it?.data
                    setChartDataView(chartDataModel)

                    Utility.showLogError(TAG, "chartLiveData SUCCESS: " + Gson().toJson(it.data))
                }

                HttpStatus.LOADING -> {
                    Utility.showLogError(TAG, "chartLiveData LOADING")
                }

                HttpStatus.ERROR -> {
                    Utility.showLogError(TAG, "chartLiveData ERROR")
                }

                HttpStatus.NETWORK_ERROR -> {
                    Utility.showLogError(TAG, "chartLiveData ERROR")
                }
            }
        }
    }

    /**
     * Sector and industry are written only when present, so null values leave the earlier text in
     * place; the about card is hidden when the profile is null or empty.
     */
    private fun setInfoDataView() {
        infoDataModel?.apply {
            sector?.let {
                binding.idTvSector.setText(it.toString())}

            //industry
            induInfo?.name?.let { binding.idTvIndustry.setText(it.toString()) }

            //about Company
            if (!compProfile.isNullOrEmpty()) {
                binding.idCvAbout.visible()
                // The profile is treated as HTML; the two-argument Html.fromHtml exists only from
                // API level 24.
                binding.idTvAboutCompany.setText(Html.fromHtml(compProfile, Html.FROM_HTML_MODE_LEGACY))
            }else{
                binding.idCvAbout.gone()
            }
        }
    }

    /**
     * Each figure is optional, and a null field leaves its TextView unchanged rather than clearing
     * it.
     */
    private fun setAnalysisDataView() {
        analysisModel?.apply {
            //exchange
            binding.idTvExchange.setText(exchange)

            //market cap, shown in B above one thousand, otherwise in M
            marketVal?.run {
                // For a floating value, 2500 gives 2.5, above 1, shown as 2.5B after
                // roundOffDecimal; 800 gives 0.8, multiplied back to 800 and shown as 800M;
                // exactly 1000 gives 1, not above 1, so it shows 1000M.
                val convertVal = this / 1000
                if (convertVal > 1) {
                    val roundOff = Utility.roundOffDecimal(convertVal)
                    binding.idTvMarketCap.setText("${roundOff}B")
                } else {
                    val roundOff = Utility.roundOffDecimal(convertVal * 1000)
                    binding.idTvMarketCap.setText("${roundOff}M")
                }
            }

            //bookValue
            bvpsF0?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvBookvalue.setText("${roundOff}")
            }

            //Eps mrq
            epsActQr0?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvEpsMrq.setText("${roundOff}")
            }

            //Eps mry
            epsActFr0?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvEpsMry.setText("${roundOff}")
            }

            //diluted eps
            dilutedEpsNet4q?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvDilutedEps.setText("${roundOff}")
            }

            //estimated mrq
            epsMeanEstQr0?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvEstimatedMrq.setText("${roundOff}")
            }

            //estimated current year
            epsMeanEstFr1?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvEstimatedCurrentYear.setText("${roundOff}")
            }

            //estimated next year
            epsMeanEstFr2?.run {
                val roundOff = Utility.roundOffDecimal(this)
                binding.idTvEstimatedNxtYear.setText("${roundOff}")
            }
        }
    }

    // here getting chart data for the given range from api
    // and showing it on the chart
    private fun callChartDataApi(range: String) {

        // When offline the request is skipped and any open progress dialog is closed; the caller
        // has already switched the button highlight, so the chart still shows the earlier range.
        if (!requireActivity().isNetworkAvailable()) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            Utility.hideProgressDialog()
            return
        }

        // Each call registers a new observer on the LiveData returned for this request, owned by
        // this fragment's view. A later SUCCESS from any of them redraws the chart.
        trackerViewModel.getChartDataApi(requireActivity(), symbolValue.toString(), range).observe(viewLifecycleOwner) {
            // LOADING opens the progress dialog and each of the other statuses closes it, so every
            // request is expected to end in one of them.
            when (it.status) {
                HttpStatus.SUCCESS -> {
                    Utility.hideProgressDialog()

                    chartDataModel = it?.data
                    setChartDataView(chartDataModel)
                }

                HttpStatus.LOADING -> {
                    Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())
                }

                HttpStatus.ERROR -> {
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getChartDataApi ERROR: " + it.message)
                }

                HttpStatus.NETWORK_ERROR -> {
                    Utility.hideProgressDialog()
                    Utility.showLogError(TAG, "getChartDataApi ERROR: " + it.message)
                }
            }
        }
    }

    /**
     * A null model or an empty or null list leaves the chart and the price text untouched.
     */
    private fun setChartDataView(detailsData: ChartDataResModel?) {
        detailsData?.also {
            if (it.dataList != null && it.dataList?.isNotEmpty() == true) {

                val timeList = ArrayList<Long>()
                val priceList = ArrayList<String?>()

                it.dataList?.forEach {
                    // Every point must carry a timestamp, because the !! throws a
                    // NullPointerException on a missing one.
                    timeList.add(it.timestamp!!)
                    // Closes are kept as nullable text so that priceList stays index-aligned with
                    // timeList even when a close is missing.
                    priceList.add(it.close?.toString())
                }

                // The displayed price is the close of the last element in list order, before
                // sorting; a null close there is shown as "null".
                val priceValue = it.dataList?.get(it.dataList!!.size - 1)?.close
                Utility.showLogError(TAG, "getChartDataApi priceValue: $priceValue")

                binding.idTvPrice.setText(priceValue.toString())

                // here we have to convert prices list,
                // which contain String value, to List<Entry>() to make a list
                // of entry, as accepted by LineChart(MPAndroidChart library)
                val priceEntries = ArrayList<Entry>()

                // Both lists are filled in the same loop, so they always have the same size.
                if (timeList.size > 0 && priceList.size > 0) {

                    // converting each price to float and pairing it with its
                    // timestamp, skipping missing and zero prices
                    for (i in timeList.indices) {
                        // Float has a 24-bit mantissa, so timestamps near 1.7 billion seconds are
                        // stored in steps of 128 and close points can share an x value.
                        val xValue = timeList[i].toFloat()

                        val yValue = priceList[i]
                        if (yValue != null) {
                            // Null and zero closes are left out, so gaps in the data become
                            // straight joins in the line rather than drops to zero.
                            if (yValue.toFloat() != 0f) priceEntries.add(
                                Entry(
                                    xValue,
                                    yValue.toFloat()
                                )
                            )
                        }

                    }

                }

                // MPAndroidChart line data sets expect entries in ascending x order, which the
                // incoming list is not assumed to have.
                priceEntries.sortWith { o1, o2 -> o1.x.compareTo(o2.x) }
                setLineChartData(priceEntries)


                Utility.showLogError(TAG, "getChartDataApi SUCCESS: " + Gson().toJson(it))
            }
        }
    }

    /**
     * The company name is null until analysis data has arrived, so GraphActivity may receive only
     * the symbol.
     */
    private fun navigateToNext(){
        requireActivity().startActivityCustom(
            Intent(requireActivity(), GraphActivity::class.java)
                .putExtra("symbol",symbolValue)
                .putExtra("companyName",analysisModel?.compName2)
        )
    }

    /**
     * Only calls super; no data is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the x-axis value formatter is set here; axis and data-set styling are applied in
     * setLineChartData on every redraw.
     */
    private fun configureLineChart() {


        //setting chart
        binding.lineChart.xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            private val mFormat: SimpleDateFormat =
                SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

            // The x value is read as epoch seconds; converting to Long before multiplying by 1000
            // gives the milliseconds Date expects, formatted as a medium date in the device
            // locale.
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val millis: Long = value.toLong() * 1000
                val date = Date(millis)
                return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
            }
        }

    }

    /**
     * Each call builds a single new data set that replaces the chart's data and applies the axis
     * and style settings again, so repeated range changes do not stack lines.
     */
    private fun setLineChartData(entries: List<Entry>) {

        //create a data object from results

        val dataSets: MutableList<ILineDataSet> = ArrayList()
        // Falls back to an empty label when the analysis data or its company name is missing.
        val label =
            if (!analysisModel?.compName2.isNullOrEmpty()){
                analysisModel?.compName2.toString()
            }else ""
        val lineDataSet = LineDataSet(
            entries,
            label
        )

        // X-axis
        binding. lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.setDrawGridLines(false)
        binding.lineChart.axisLeft.setGranularityEnabled(true)
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setDrawAxisLine(true)
        binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // With x values in seconds, a granularity of 5 allows at most one x-axis step per five
        // seconds.
        binding.lineChart.xAxis.granularity = 5F
        binding.lineChart.setHorizontalScrollBarEnabled(false)
        binding.lineChart.setVerticalScrollBarEnabled(false)
        val axisLeft: YAxis = binding.lineChart.getAxisLeft()
        axisLeft.setEnabled(false)
        // X-axis labels are switched off, so the date formatter set in configureLineChart produces
        // no visible axis text.
        binding.lineChart.getXAxis().setDrawLabels(false)


        // The line is bound to the right axis because the left axis was disabled just above.
        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet.fillColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        lineDataSet.highLightColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        // Horizontal bezier mode smooths the line between points without changing the entries
        // themselves.
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.circleRadius = 3F
        lineDataSet.lineWidth = 2F
        lineDataSet.color = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        lineDataSet.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        dataSets.add(lineDataSet)

        //adding the details to the DataSet
        val lineData = LineData(dataSets)
        // Assigning new data does not redraw by itself; the invalidate below triggers the redraw.
        binding.lineChart.data = lineData

        // Refresh
        binding.lineChart.invalidate() // refresh
        // Animates the line drawing from left to right over 1500 milliseconds on every data
        // update.
        binding.lineChart.animateX(1500)

        //setting background color
        binding.lineChart.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorWhite
            )
        )

        //hiding the legends
        val legend: Legend = binding.lineChart.getLegend()
        // The legend is hidden, so the company-name label given to the data set is not shown on
        // the chart.
        legend.setEnabled(false)

        //hiding description text
        val description: Description = binding.lineChart.getDescription()
        description.setEnabled(false)


    }
}
