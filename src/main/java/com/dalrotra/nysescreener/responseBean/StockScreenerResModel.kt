/*
 * Gson model of a stock screener response holding a code, a message and a list of per-symbol price
 * rows; both levels are Serializable, so a response with its rows can be passed as one object.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StockScreenerResModel : Serializable {
    /**
     * The JSON "code" value is stored under the name status.
     */
    @SerializedName("code")
    @Expose
    internal var status: String = ""

    @SerializedName("message")
    @Expose
    internal var message: String = ""

    @SerializedName("data")
    @Expose
    internal var data: MutableList<ScreenerDataModel> = ArrayList()


    class ScreenerDataModel : Serializable {
        @SerializedName("Symbol")
        @Expose
        internal var symbol: String = ""

        @SerializedName("Date")
        @Expose
        internal var date: String = ""

        // Numeric fields default to 0.0, so a missing key and a real zero look the same to
        // callers.
        @SerializedName("Open")
        @Expose
        internal var open: Double = 0.0

        @SerializedName("High")
        @Expose
        internal var high: Double = 0.0

        @SerializedName("Low")
        @Expose
        internal var low: Double = 0.0

        @SerializedName("Close")
        @Expose
        internal var close: Double = 0.0

        @SerializedName("Volume")
        @Expose
        internal var volume: Double = 0.0

        @SerializedName("Percent")
        @Expose
        internal var percent: Double = 0.0

    }
}
