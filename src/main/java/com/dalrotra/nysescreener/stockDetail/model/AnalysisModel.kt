/*
 * Serializable data class that Gson fills from snake_case JSON keys through @SerializedName,
 * holding a company name, an exchange and numeric figures. Many figures come in threes: a base key
 * plus keys ending in _indu and _mkt.
 */
package com.dalrotra.nysescreener.stockDetail.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter is nullable and defaults to null, so a key missing from the JSON stays null, and
 * the class also gets a no-argument constructor that Gson can call. Numbers are Double?, so
 * callers must handle null before passing them to Utility.roundOffDecimal, which takes a non-null
 * Double. As a data class it compares and copies every field, and Serializable lets an instance
 * travel in an Intent or Bundle extra.
 */
data class AnalysisModel(
        @SerializedName("comp_name_2") var compName2: String? = null,
        @SerializedName("exchange") var exchange: String? = null,
        @SerializedName("market_val") var marketVal: Double? = null,
        @SerializedName("bvps_f0") var bvpsF0: Double? = null,
        @SerializedName("eps_act_qr0") var epsActQr0: Double? = null,
        @SerializedName("eps_act_fr0") var epsActFr0: Double? = null,
        @SerializedName("diluted_eps_net_4q") var dilutedEpsNet4q: Double? = null,
        @SerializedName("eps_mean_est_qr0") var epsMeanEstQr0: Double? = null,
        @SerializedName("eps_mean_est_fr1") var epsMeanEstFr1: Double? = null,
        @SerializedName("eps_mean_est_fr2") var epsMeanEstFr2: Double? = null,
        @SerializedName("pe_ratio_f1") var peRatioF1: Double? = null,
        @SerializedName("pe_ratio_f1_indu") var peRatioF1Indu: Double? = null,
        @SerializedName("pe_ratio_f1_mkt") var peRatioF1Mkt: Double? = null,
        @SerializedName("peg_ratio") var pegRatio: Double? = null,
        @SerializedName("peg_ratio_indu") var pegRatioIndu: Double? = null,
        @SerializedName("peg_ratio_mkt") var pegRatioMkt: Double? = null,
        @SerializedName("beta") var beta: Double? = null,
        @SerializedName("beta_indu") var betaIndu: Double? = null,
        @SerializedName("beta_mkt") var betaMkt: Double? = null,
        @SerializedName("div_yield") var divYield: Double? = null,
        @SerializedName("div_yield_indu") var divYieldIndu: Double? = null,
        @SerializedName("div_yield_mkt") var divYieldMkt: Double? = null,
        @SerializedName("price_per_sales") var pricePerSales: Double? = null,
        @SerializedName("price_per_sales_indu") var pricePerSalesIndu: Double? = null,
        @SerializedName("price_per_sales_mkt") var pricePerSalesMkt: Double? = null,
        @SerializedName("price_book") var priceBook: Double? = null,
        @SerializedName("price_book_indu") var priceBookIndu: Double? = null,
        @SerializedName("price_book_mkt") var priceBookMkt: Double? = null,
        @SerializedName("price_cash") var priceCash: Double? = null,
        @SerializedName("price_cash_indu") var priceCashIndu: Double? = null,
        @SerializedName("price_cash_mkt") var priceCashMkt: Double? = null,
        @SerializedName("roe_q0") var roeQ0: Double? = null,
        @SerializedName("roe_q0_indu") var roeQ0Indu: Double? = null,
        @SerializedName("roe_q0_mkt") var roeQ0Mkt: Double? = null,
        @SerializedName("roa_q0") var roaQ0: Double? = null,
        @SerializedName("roa_q0_indu") var roaQ0Indu: Double? = null,
        @SerializedName("roa_q0_mkt") var roaQ0Mkt: Double? = null
) : Serializable
