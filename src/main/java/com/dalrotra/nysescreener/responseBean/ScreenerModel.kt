/*
 * Gson model for one screener row, mapping short JSON keys such as "name" and "id" onto longer
 * property names; every field is a nullable string, so counter and date stay unparsed text.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScreenerModel : Serializable {

    @SerializedName("name")
    @Expose
    var fundOrIndiName: String? = null

    @SerializedName("id")
    @Expose
    var fundOrIndiID: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("counter")
    @Expose
    var counter: String? = null

    @SerializedName("tile_id")
    @Expose
    var tileId: String? = null

    @SerializedName("tile_name")
    @Expose
    var tileName: String? = null
}
