/*
 * Gson target for a screener result, holding a status string and rows of string cells in res.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CriteriaExecuteResModel : Serializable {
    @SerializedName("status")
    @Expose
    internal var status = ""

    @SerializedName("res")
    @Expose
    internal var res: List<List<String>> = ArrayList()
}
