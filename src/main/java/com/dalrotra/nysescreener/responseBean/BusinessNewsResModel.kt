/*
 * Gson target for a news response, holding a count and the item list.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BusinessNewsResModel : Serializable {
    /**
     * This is read from JSON and is not computed from the list.
     */
    @SerializedName("news_count")
    @Expose
    internal var newsCount = 0

    @SerializedName("mynews")
    @Expose
    internal var myNewsList: List<BusinessNewsModel> = ArrayList()
}
