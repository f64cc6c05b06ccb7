/*
 * Holds a response whose JSON "data" object Gson maps into analysisModel, alongside a "status"
 * string.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnalysisResModel(
        @SerializedName("data") var analysisModel: AnalysisModel? = null,
        @SerializedName("status") var status: String? = null
) : Serializable
