/*
 * Gson fills these seven nullable String fields from the JSON keys with the same names.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Values such as total, gainer, loser, even and changePct arrive as text, so callers must parse
 * them before arithmetic; any missing key leaves its field null.
 */
data class InduInfo(
        @SerializedName("total") var total: String? = null,
        @SerializedName("even") var even: String? = null,
        @SerializedName("gainer") var gainer: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("id") var id: String? = null,
        @SerializedName("loser") var loser: String? = null,
        @SerializedName("changePct") var changePct: String? = null
) : Serializable
