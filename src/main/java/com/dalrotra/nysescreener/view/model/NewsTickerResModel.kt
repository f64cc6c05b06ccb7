/*
 * Maps a Gson response whose results array becomes a list of entries, each with a title, url, ts,
 * date, provider and a breaking flag. Every class is Serializable, so the parsed list can be
 * passed on whole.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewsTickerResModel : Serializable {

    @SerializedName(value = "results")
    @Expose
    internal var data: List<DataModel> = ArrayList()

    class DataModel : Serializable {

        @SerializedName(value = "title")
        @Expose
        internal var title: String? = null

        @SerializedName(value = "url")
        @Expose
        internal var url: String? = null

        @SerializedName(value = "ts")
        @Expose
        internal var ts: String? = null

        @SerializedName(value = "date")
        @Expose
        internal var date: String? = null

        @SerializedName(value = "provider")
        @Expose
        internal var provider: String? = null

        // Defaults to false when is_breaking is missing.
        @SerializedName(value = "is_breaking")
        @Expose
        internal var isBreaking: Boolean = false
    }
}
