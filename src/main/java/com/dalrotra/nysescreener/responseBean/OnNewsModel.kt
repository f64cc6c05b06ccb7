/*
 * Gson model of one news item and the securities it names; the nested class is Serializable too,
 * so a whole item can be written with Java serialization.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OnNewsModel : Serializable {
    @SerializedName("Date")
    @Expose
    var date: String? = null

    @SerializedName("ID")
    @Expose
    var id: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    /**
     * Left as an empty list when the JSON lacks this key, because the no-arg constructor runs the
     * initializer before Gson fills fields.
     */
    @SerializedName("NewsitemSecurities")
    @Expose
    var newsItemSecurities: MutableList<OnNewsItemSecuritiesModel> = ArrayList()

    class OnNewsItemSecuritiesModel : Serializable {
        @SerializedName("SecuritySlug")
        @Expose
        var securitySlug: String? = null

        @SerializedName("SecurityID")
        @Expose
        var securityID: String? = null

        @SerializedName("SecurityName")
        @Expose
        var securityName: String? = null
    }
}
