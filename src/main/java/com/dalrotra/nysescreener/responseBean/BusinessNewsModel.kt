/*
 * Gson target for one news item, where each property maps a differently named JSON key and keeps
 * its initial value when that key is absent.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BusinessNewsModel : Serializable {
    @SerializedName("ad_title")
    @Expose
    internal var title = ""

    @SerializedName("ad_description")
    @Expose
    internal var details = ""

    @SerializedName("mediaimage")
    @Expose
    internal var image = ""

    /**
     * Holds the time field as a raw string, without parsing it.
     */
    @SerializedName("time")
    @Expose
    internal var postedAgo = ""

    @SerializedName("ad_author")
    @Expose
    internal var source = ""

    @SerializedName("ad_link")
    @Expose
    internal var readMoreLink = ""
}
