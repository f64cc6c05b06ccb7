/*
 * Holds one market entry parsed from JSON: a code read from "mkt" and a display "label", both
 * nullable.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketTypeModel(
    @SerializedName("mkt")
    var mkt: String? = null,
    @SerializedName("label")
    var label: String? = null
) : Serializable
