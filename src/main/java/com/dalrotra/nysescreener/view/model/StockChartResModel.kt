/*
 * Maps a chart response along the path chart, result, indicators, quote and close. Timestamps sit
 * on each result and close values on each quote. Only the outer class implements Serializable.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StockChartResModel : Serializable {

    @SerializedName(value = "chart")
    @Expose
    internal var chart: ChartModel? = null

    /**
     * Unlike the outer class, this class and the ones below do not implement Serializable.
     */
    class ChartModel {
        @SerializedName(value = "result")
        @Expose
        internal var result: List<ResultModel> = ArrayList()
    }

    class ResultModel {
        @SerializedName(value = "timestamp")
        @Expose
        internal var timeStamp: List<Int> = ArrayList()

        @SerializedName(value = "indicators")
        @Expose
        internal var indicators: IndicatorsModel? = null
    }

    class IndicatorsModel {
        @SerializedName(value = "quote")
        @Expose
        internal var quoteList: List<QuoteModel> = ArrayList()
    }

    class QuoteModel {
        @SerializedName(value = "close")
        @Expose
        internal var closeValueList: List<String> = ArrayList()

    }
}
