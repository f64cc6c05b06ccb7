/*
 * The top-level response: a status string and a Results holding the bear and bull lists, both
 * nullable.
 */
package com.dalrotra.nysescreener.signal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketSignalResModel(
    @SerializedName("results")
    var results: Results? = null,
    @SerializedName("status")
    var status: String? = null
) : Serializable
