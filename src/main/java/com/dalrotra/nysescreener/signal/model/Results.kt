/*
 * Groups a response's Bear and Bull entries under the bear and bull keys; both lists default to
 * empty.
 */
package com.dalrotra.nysescreener.signal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Results(
    @SerializedName("bear")
    var bear: List<Bear> = ArrayList(),
    @SerializedName("bull")
    var bull: List<Bull> = ArrayList()
) : Serializable
