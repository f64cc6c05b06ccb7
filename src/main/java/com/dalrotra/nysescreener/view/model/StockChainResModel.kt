/*
 * Maps a response with ver, symbol, msg, an upgrade URL and a list of date strings, each
 * defaulting to empty when its key is missing.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StockChainResModel : Serializable {

    @SerializedName(value = "ver")
    @Expose
    internal var ver = ""

    @SerializedName(value = "symbol")
    @Expose
    internal var symbol = ""

    @SerializedName(value = "msg")
    @Expose
    internal var msg = ""

    @SerializedName(value = "upgrade_url")
    @Expose
    internal var upgradeUrl = ""

    /**
     * Dates stay unparsed strings, and the list is empty when the key is missing.
     */
    @SerializedName(value = "dates")
    @Expose
    internal var dates: List<String> = ArrayList()

}
