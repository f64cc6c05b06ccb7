/*
 * Wraps a tips response: three string fields plus the array under "reads", which Gson turns into a
 * list of LiveTipsModel records.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class LiveTipsResModel : Serializable {
    @SerializedName("tips_n")
    @Expose
    internal var tipsN: String = ""
    @SerializedName("analyst_notification")
    @Expose
    internal var analystNotification: String = ""
    @SerializedName("status_n")
    @Expose
    internal var statusN: String = ""
    /**
     * An absent "reads" key leaves the empty ArrayList, so callers can iterate without a null
     * check.
     */
    @SerializedName("reads")
    @Expose
    internal var liveTipsList: List<LiveTipsModel> = ArrayList()
}
