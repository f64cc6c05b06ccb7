/*
 * Gson model for one named, typed group of IPO rows; data starts as an empty list.
 */
package com.dalrotra.nysescreener.usIpo.model

import com.google.gson.annotations.SerializedName

data class Ipo(

    @SerializedName("data")
    var data: List<IpoData> = ArrayList(),

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var type: String? = null
)
