/*
 * Gson model of one stock search hit; its fields default to empty strings rather than null and are
 * internal to the module.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchStockResModel : Serializable {
    @SerializedName("exchange")
    @Expose
    internal var exchange: String = ""

    @SerializedName("ticker")
    @Expose
    internal var ticker: String = ""

    @SerializedName("company")
    @Expose
    internal var company: String = ""

}
