/*
 * Holds a record read by Gson in which the JSON keys "p", "s", "c", "t" and "cp" each fill a
 * nullable string field of the same name.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName

data class Stocks(
    @SerializedName("p")
    var p: String? = null,
    @SerializedName("s")
    var s: String? = null,
    @SerializedName("c")
    var c: String? = null,
    @SerializedName("t")
    var t: String? = null,
    @SerializedName("cp")
    var cp: String? = null,
)
