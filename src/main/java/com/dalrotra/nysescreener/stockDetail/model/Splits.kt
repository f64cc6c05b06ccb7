/*
 * Holds one split record: a numeric "date" read as a Long and the split text, both nullable.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Splits(
    @SerializedName("date")
    var date: Long? = null,
    @SerializedName("split")
    var split: String? = null
) : Serializable
