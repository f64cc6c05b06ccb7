/*
 * Top-level Gson response: a status string and a list of Ipo groups, each holding IpoData rows.
 */
package com.dalrotra.nysescreener.usIpo.model

import com.google.gson.annotations.SerializedName

data class UsIpoResModel(

    @SerializedName("ipo")
	var ipo: List<Ipo> = ArrayList(),

    @SerializedName("status")
    var status: String? = null
)
