/*
 * Holds one earnings entry read from JSON. Every field, including estimate, reported and
 * surprisePct, is a nullable String, so callers must parse the values before doing any math.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Earnings(
    @SerializedName("date") var date: String? = null,
    @SerializedName("surprise") var surprise: String? = null,
    @SerializedName("estimate") var estimate: String? = null,
    @SerializedName("reported") var reported: String? = null,
    @SerializedName("surprisePct") var surprisePct: String? = null,
    @SerializedName("loading") var loading: String? = null
) : Serializable
