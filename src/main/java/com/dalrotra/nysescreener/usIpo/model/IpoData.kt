/*
 * Gson model for one IPO row; every field, including prices, volume and return, is a nullable
 * String, so callers must null-check and parse before doing arithmetic.
 */
package com.dalrotra.nysescreener.usIpo.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON keys oprice, cprice and return into oPrice, cPrice and returnValue, since
 * return is a Kotlin keyword.
 */
data class IpoData(

	@SerializedName("shares")
	var shares: String? = null,

	@SerializedName("date")
	var date: String? = null,

	@SerializedName("high")
	var high: String? = null,

	@SerializedName("vol")
	var vol: String? = null,

	@SerializedName("low")
	var low: String? = null,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("tick")
	var tick: String? = null,

	@SerializedName("oprice")
	var oPrice: String? = null,

	@SerializedName("cprice")
	var cPrice: String? = null,

	@SerializedName("return")
	var returnValue: String? = null
)
