/*
 * One bull entry with the same shape as Bear: an optional name and nullable tick strings.
 */
package com.dalrotra.nysescreener.signal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bull(
    @SerializedName("ticks")
    var ticks: List<String?> = ArrayList(),
    @SerializedName("name")
    var name: String? = null
) : Serializable
