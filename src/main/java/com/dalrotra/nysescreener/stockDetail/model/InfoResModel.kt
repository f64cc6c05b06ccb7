/*
 * Wraps the response: the stock info under "data" and a status string beside it.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfoResModel(@SerializedName("data") var infoData: InfoData?=null ,
                        @SerializedName("status")  var status : String? =null) : Serializable
