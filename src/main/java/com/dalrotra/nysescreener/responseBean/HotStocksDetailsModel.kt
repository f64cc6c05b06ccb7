/*
 * Maps one stock's entry in a JSON response onto mutable properties through Gson. Every value is
 * held as a nullable String, so a missing key simply leaves null. The class is Serializable, so a
 * whole instance can be handed on through Java serialization.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HotStocksDetailsModel : Serializable {
    @SerializedName("stock_id")
    @Expose
    var stock_id: String? = null
    @SerializedName("symbol")
    @Expose
    var symbol: String? = null
    @SerializedName("cp")
    @Expose
    var changePer: String? = null
    @SerializedName("l")
    @Expose
    var ltp: String? = null
    @SerializedName("c")
    @Expose
    var c: String? = null
    @SerializedName("vo")
    @Expose
    var volume: String? = null
    @SerializedName("color")
    @Expose
    var color: String? = null
    @SerializedName("background")
    @Expose
    var background: String? = null
    @SerializedName("DELIV_PER")
    @Expose
    var delPer: String? = null

    @SerializedName("fundamentalValue")
    @Expose
    var fundamentalValue: String? = null

    @SerializedName("fundamentalRanking")
    @Expose
    var fundamentalRanking: String? = null

    /**
     * A key that begins with a digit cannot be a Kotlin identifier, so the annotation carries the
     * real key here and in the 1Y fields below.
     */
    @SerializedName("5YHistoricalEPSGrowth")
    @Expose
    var fiveYearHistoricalEPSGrowth: String? = null

    @SerializedName("5YHistoricalRevenueGrowth")
    @Expose
    var fiveYearHistoricalRevenueGrowth: String? = null

    @SerializedName("NetProfitMargin")
    @Expose
    var netProfitMargin: String? = null

    @SerializedName("EBITDAMargin")
    @Expose
    var ebitdaMargin: String? = null

    @SerializedName("1YHistoricalEPSGrowth")
    @Expose
    var oneYearHistoricalEPSGrowth: String? = null

    @SerializedName("1YForwardRevenueGrowth")
    @Expose
    var oneYearForwardRevenueGrowth: String? = null

    @SerializedName("ReturnonEquity")
    @Expose
    var roe: String? = null

    @SerializedName("ReturnonAssets")
    @Expose
    var roa: String? = null

    @SerializedName("ROCE")
    @Expose
    var roce: String? = null

    @SerializedName("DebttoEquity")
    @Expose
    var debttoEquity: String? = null
}
