/*
 * Maps a quote JSON reply onto nested Gson objects: the root holds a quoteResponse object, whose
 * result array gives one ResultModel per array element. Plain text fields are read straight from
 * JSON strings, while each market figure is read from an object of its own, of which only the
 * "fmt" text is kept. Nothing is parsed or computed here; every value stays a nullable string that
 * callers must check before use.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * Gson model for the stock detail quote response
 *
 */

class StockDetailResModel : Serializable {

    @SerializedName("quoteResponse")
    @Expose
    internal var quoteResponse: QuoteResponse? = null


    /**
     * Declared without inner, so Gson can create it through its no-argument constructor without
     * needing an outer instance.
     */
    class QuoteResponse {

        /**
         * Starts as an empty list, so a reply that lacks "result" yields an empty list rather than
         * null when Gson builds the object through its constructor.
         */
        @SerializedName("result")
        @Expose
        internal var result: List<ResultModel> =  ArrayList()
    }

    /**
     * One element of the result array; any key missing from that element leaves the matching field
     * null.
     */
    class ResultModel {

        @SerializedName("exchange")
        @Expose
        internal var exchange: String? = null

        @SerializedName("shortName")
        @Expose
        internal var shortName: String? = null

        @SerializedName("symbol")
        @Expose
        internal var symbol: String? = null

        /**
         * Like every model-typed field below, this expects a JSON object here, so a bare number or
         * string in its place makes Gson throw while parsing.
         */
        @SerializedName("marketCap")
        @Expose
        internal var marketCap: MarketCapModel? = null

        @SerializedName("regularMarketPrice")
        @Expose
        internal var regularMarketPrice: RegularMarketPriceModel? = null

        @SerializedName("regularMarketChangePercent")
        @Expose
        internal var regularMarketChangePercent: RegularMarketChangePercentModel? = null

        @SerializedName("regularMarketDayHigh")
        @Expose
        internal var regularMarketDayHigh: RegularMarketDayHighModel? = null

        @SerializedName("regularMarketDayLow")
        @Expose
        internal var regularMarketDayLow: RegularMarketDayLowModel? = null

        @SerializedName("regularMarketOpen")
        @Expose
        internal var regularMarketOpen: RegularMarketOpenModel? = null

        @SerializedName("regularMarketPreviousClose")
        @Expose
        internal var regularMarketPreviousClose: RegularMarketPreviousCloseModel? = null

        @SerializedName("regularMarketVolume")
        @Expose
        internal var regularMarketVolume: RegularMarketVolumeModel? = null

        @SerializedName("sharesOutstanding")
        @Expose
        internal var sharesOutstanding: SharesOutstandingModel? = null

        @SerializedName("fiftyTwoWeekHigh")
        @Expose
        internal var fiftyTwoWeekHigh: FiftyTwoWeekHighModel? = null

        @SerializedName("fiftyTwoWeekLow")
        @Expose
        internal var fiftyTwoWeekLow: FiftyTwoWeekLowModel? = null

        /**
         * A plain JSON string, unlike the wrapped figures above.
         */
        @SerializedName("typeDisp")
        @Expose
        internal var typeDisp: String? = null
    }

    class MarketCapModel {
        /**
         * Only "fmt" is bound, so an object such as {"fmt":"1.5"} sets marketCapFmt to "1.5", and
         * any other keys inside it are skipped.
         */
        @SerializedName("fmt")
        @Expose
        internal var marketCapFmt: String? = null
    }

    class RegularMarketPriceModel {
        @SerializedName("fmt")
        @Expose
        internal var rmPriceFmt: String? = null
    }

    class RegularMarketChangePercentModel {
        @SerializedName("fmt")
        @Expose
        internal var rmChangePercentFmt: String? = null
    }

    class RegularMarketDayHighModel {
        @SerializedName("fmt")
        @Expose
        internal var rmDayHighFmt: String? = null
    }

    class RegularMarketDayLowModel {
        @SerializedName("fmt")
        @Expose
        internal var rmDayLowFmt: String? = null
    }

    class RegularMarketOpenModel {
        @SerializedName("fmt")
        @Expose
        internal var rmOpenFmt: String? = null
    }

    class RegularMarketPreviousCloseModel {
        @SerializedName("fmt")
        @Expose
        internal var rmPCFmt: String? = null
    }

    class RegularMarketVolumeModel {
        @SerializedName("fmt")
        @Expose
        internal var rmVolumeFmt: String? = null
    }

    class SharesOutstandingModel {
        @SerializedName("fmt")
        @Expose
        internal var sOutstandingFmt: String? = null
    }

    class FiftyTwoWeekHighModel {
        @SerializedName("fmt")
        @Expose
        internal var ftwHighFmt: String? = null
    }

    /**
     * Follows the same single-key pattern as the classes above: each field has its own Kotlin
     * name, but all of them read the "fmt" key within their own object.
     */
    class FiftyTwoWeekLowModel {
        @SerializedName("fmt")
        @Expose
        internal var ftwLowFmt: String? = null
    }

}
