/*
 * Describes one news item parsed from JSON, each property bound to the same-named key; counts like
 * likes, hits and comments, and pubDate and timestamp, stay as text.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters default, so a no-argument constructor exists and absent keys stay null, or an
 * empty stocks list.
 */
data class NewsData(
    @SerializedName("hasPreview")
    var hasPreview: Boolean? = null,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("dislikes")
    var dislikes: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("pubDate")
    var pubDate: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("symbols")
    var symbols: String? = null,
    @SerializedName("stocks")
    var stocks: List<Stocks> = arrayListOf(),
    @SerializedName("hits")
    var hits: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null,
    @SerializedName("likes")
    var likes: String? = null
) : Serializable
