/*
 * Maps a paged news response through Gson. The top-level data list holds entries whose optional
 * screen_data carries the news items and a next_page value. Every nested class is Serializable
 * too, so a whole parsed response can go through Java serialization. Each field takes its JSON key
 * from @SerializedName, and @Expose keeps it when Gson is built to skip unexposed fields.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewsResModel : Serializable {

    /**
     * Starts as an empty list, so a response without a data key still gives an empty list to
     * iterate.
     */
    @SerializedName(value = "data")
    @Expose
    internal var data: List<DataModel> = ArrayList()

    class DataModel : Serializable {

        // Null when an entry has no screen_data key, so it must be checked before reading news.
        @SerializedName(value = "screen_data")
        @Expose
        internal var screenData: ScreenDataModel? = null
    }

    class ScreenDataModel : Serializable {

        @SerializedName(value = "news")
        @Expose
        internal var news: List<NewsDataModel> = ArrayList()

        /**
         * Raw string from the response, null when the key is absent.
         */
        @SerializedName(value = "next_page")
        @Expose
        internal var nextPage: String? = null
    }

    class NewsDataModel : Serializable {

        @SerializedName(value = "news_ID")
        @Expose
        internal var newsID: String? = null

        @SerializedName(value = "HEADLINE")
        @Expose
        internal var headline: String? = null

        /**
         * Filled from the BODY key despite its property name.
         */
        @SerializedName(value = "BODY")
        @Expose
        internal var descriptionData: String? = null

        @SerializedName(value = "related_image")
        @Expose
        internal var relatedImage: String? = null

        @SerializedName(value = "related_image_big")
        @Expose
        internal var relatedImageBig: String? = null

        @SerializedName(value = "news_link")
        @Expose
        internal var newsLink: String? = null

        @SerializedName(value = "news_type")
        @Expose
        internal var newsType: String? = null

        @SerializedName(value = "news_provider_name")
        @Expose
        internal var newsProviderName: String? = null

        /**
         * Filled from last_updated and kept as unparsed text.
         */
        @SerializedName(value = "last_updated")
        @Expose
        internal var date: String? = null

        /**
         * Kept as a string, so callers compare text rather than a boolean.
         */
        @SerializedName(value = "is_partial")
        @Expose
        internal var isPartial: String? = null
    }
}
