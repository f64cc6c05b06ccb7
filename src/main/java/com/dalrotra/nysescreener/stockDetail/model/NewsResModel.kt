/*
 * Wraps a news response: the "news" array fills newsData, empty when absent, beside a nullable
 * "status" string.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsResModel(
    @SerializedName("news")
    var newsData: List<NewsData> = arrayListOf(),
    @SerializedName("status")
    var status: String? = null
) : Serializable
