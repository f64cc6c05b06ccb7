/*
 * Holds the detail payload for one stock, mapped by Gson from the JSON keys in each
 * SerializedName: industry and sector data, peers, company profile, analyst rating counts, a
 * consensus recommendation, and lists of earnings, insides, dividends and splits.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves null or an empty list. Rating counts are strings, while the consensus value
 * is a Double.
 */
data class InfoData(@SerializedName("indu_info") var induInfo : InduInfo?=null,
                    @SerializedName("indu_code") var induCode: String? =null,
                    @SerializedName("indu") var indu: String? =null,
                    @SerializedName("peers") var peers: List<String> = arrayListOf(),
                    @SerializedName("comp_profile") var compProfile: String? =null,
                    @SerializedName("rating_cnt_buys") var ratingCntBuys: String? =null,
                    @SerializedName("rating_cnt_strong_buys") var ratingCntStrongBuys: String? =null,
                    @SerializedName("earnings") var earnings: List<Earnings> = arrayListOf(),
                    @SerializedName("rating_cnt_sells") var ratingCntSells: String? =null,
                    @SerializedName("cons_recom_curr") var consRecomCurr: Double? =null,
                    @SerializedName("rating_cnt_strong_sells") var ratingCntStrongSells: String? =null,
                    @SerializedName("rating_cnt_holds") var ratingCntHolds: String? =null,
                    @SerializedName("sector_code") var sectorCode: String? =null,
                    @SerializedName("sector") var sector: String? =null,
                    @SerializedName("insides") var insides: List<Insides> = arrayListOf(),
                    @SerializedName("dividends") var dividends: List<Dividends> = arrayListOf(),
                    @SerializedName("splits") var splits: List<Splits> = arrayListOf()) :
    Serializable
