/*
 * Top-level screener response holding status and date strings plus two lists of ScreenerModel
 * rows, read from "getDetails" and "getServiceDetails".
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenerResModel {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("curDate")
    @Expose
    var curDate: String? = null

    @SerializedName("updatedDate")
    @Expose
    var updatedDate: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Both lists start empty, so a response without either key still gives an empty list, not
     * null.
     */
    @SerializedName("getDetails")
    @Expose
    var detailsList: MutableList<ScreenerModel> = ArrayList()

    @SerializedName("getServiceDetails")
    @Expose
    var serviceDetailsList: MutableList<ScreenerModel> = ArrayList()

}
