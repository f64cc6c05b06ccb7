/*
 * Models one entry of the insides list in InfoData, read by Gson from JSON.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Shares stays a string while price is a Double, and every field defaults to null when its key is
 * absent.
 */
data class Insides(@SerializedName("date") var date: String? =null,
                   @SerializedName("shares") var shares: String? =null,
                   @SerializedName("price") var price: Double? =null,
                   @SerializedName("name")  var name: String? =null,
                   @SerializedName("title") var title: String? =null,
                   @SerializedName("type")  var type: String? =null) : Serializable
