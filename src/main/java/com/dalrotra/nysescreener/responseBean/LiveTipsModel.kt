/*
 * Holds one tip record from a JSON response, with every field read by Gson under its snake_case
 * key into a String that starts out empty. The class has a no-argument constructor, so Gson keeps
 * these "" defaults for keys the response omits. Readers therefore see an empty string rather than
 * null. Instances travel inside the list of the response wrapper that follows.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveTipsModel : Serializable {
    /**
     * internal limits access to this module, but Gson still reaches the field by reflection under
     * the key given here.
     */
    @SerializedName("stock_name")
    @Expose
    internal var stockName: String = ""
    @SerializedName("period")
    @Expose
    internal var period: String = ""
    /**
     * Prices and changes are kept as text. Gson's string adapter still accepts a JSON number here
     * and keeps its text, so any arithmetic needs the caller to parse the value.
     */
    @SerializedName("current_price")
    @Expose
    internal var currentPrice: String = ""
    @SerializedName("target")
    @Expose
    internal var target: String = ""
    /**
     * The JSON key "loss" is read into stopLoss, and "posting_time" below into postedAgo, so
     * searching by key and searching by property name give different results.
     */
    @SerializedName("loss")
    @Expose
    internal var stopLoss: String = ""
    @SerializedName("posting_time")
    @Expose
    internal var postedAgo: String = ""
    @SerializedName("last_updated")
    @Expose
    internal var lastUpdated: String = ""
    @SerializedName("watchlist")
    @Expose
    internal var watchlist: String = ""
    @SerializedName("user_name")
    @Expose
    internal var userName: String = ""
    @SerializedName("user_email")
    @Expose
    internal var userEmail: String = ""
    @SerializedName("user_mobile")
    @Expose
    internal var userMobile: String = ""
    @SerializedName("type")
    @Expose
    internal var type: String = ""
    @SerializedName("stock_symbol")
    @Expose
    internal var stockSymbol: String = ""
    @SerializedName("mkt_price")
    @Expose
    internal var mktPrice: String = ""
    @SerializedName("tstatus")
    @Expose
    internal var tStatus: String = ""
    @SerializedName("tip_id")
    @Expose
    internal var tipId: String = ""
    @SerializedName("analyst_watchlist")
    @Expose
    internal var analystWatchlist: String = ""
    @SerializedName("stock_watchlist")
    @Expose
    internal var stockWatchlist: String = ""
    @SerializedName("company_nse_bse")
    @Expose
    internal var companyNseBse: String = ""
    @SerializedName("current_price_nse_bse")
    @Expose
    internal var currentPriceNseBse: String = ""
    @SerializedName("price_change")
    @Expose
    internal var priceChange: String = ""
    @SerializedName("percent_change")
    @Expose
    internal var percentChange: String = ""
    @SerializedName("user_id")
    @Expose
    internal var userId: String = ""
    @SerializedName("user_login_date")
    @Expose
    internal var userLoginDate: String = ""
    @SerializedName("user_creation_date")
    @Expose
    internal var userCreationDate: String = ""
    @SerializedName("user_picture")
    @Expose
    internal var userPicture: String = ""
}
