/*
 * Holds one chart point read by Gson from a JSON object keyed "0" to "5", mapped in that order to
 * timestamp, open, high, low, close and volume; keys that are absent leave their fields null.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockChartDataResModel(
    @SerializedName("0")
    var timestamp: Long? = null,
    @SerializedName("1")
    var open: Double? = null,
    @SerializedName("2")
    var high: Double? = null,
    @SerializedName("3")
    var low: Double? = null,
    @SerializedName("4")
    var close: Double? = null,
    @SerializedName("5")
    var volume: String? = null,
) : Serializable
