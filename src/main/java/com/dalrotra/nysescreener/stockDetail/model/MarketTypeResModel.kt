/*
 * Wraps a market-list response: "results" fills marketTypeModel, which stays empty when absent,
 * beside a nullable "status".
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketTypeResModel(
    @SerializedName("results")
    var marketTypeModel: List<MarketTypeModel> = arrayListOf(),
    @SerializedName("status")
    var status: String? = null
) : Serializable
