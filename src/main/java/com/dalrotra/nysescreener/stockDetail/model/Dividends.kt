/*
 * Maps a dividend's "date" to a Long and "cash" to a Double; both stay null when absent.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dividends(
    @SerializedName("date") var date: Long? = null,
    @SerializedName("cash") var cash: Double? = null
) : Serializable
