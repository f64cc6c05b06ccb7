/*
 * One bear entry read by Gson: an optional name plus tick strings, any possibly null.
 */
package com.dalrotra.nysescreener.signal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bear(
    @SerializedName("ticks")
    var ticks: List<String?> = ArrayList(),
    @SerializedName("name")
    var name: String? = null
) : Serializable
