/*
 * Describes a screener request: a market, plus criteria that each carry a key, type, bounds and
 * either a list of values or one value. Every field here is nullable and starts null except the
 * criteria list. Its nested classes share their names with those in CriteriaResModel but are
 * separate types.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CriteriaExecuteDataModel : Serializable {
    /**
     * This must stay Serializable because the outer model, which is itself Serializable, holds
     * these inside its lists.
     */
    class CriteriaValueModel : Serializable {
        @SerializedName("label")
        @Expose
        internal var label: String? = null

        @SerializedName("min")
        @Expose
        internal var min: String? = null

        @SerializedName("max")
        @Expose
        internal var max: String? = null
    }

    class CriteriaDataModel : Serializable {
        @SerializedName("key")
        @Expose
        internal var key: String? = null

        @SerializedName("values")
        @Expose
        internal var values: List<CriteriaValueModel>? = null

        @SerializedName("label")
        @Expose
        internal var label: String? = null

        @SerializedName("type")
        @Expose
        internal var type: String? = null

        @SerializedName("max")
        @Expose
        internal var max: String? = null

        @SerializedName("min")
        @Expose
        internal var min: String? = null

        @SerializedName("maxValue")
        @Expose
        internal var maxValue: String? = null

        @SerializedName("minValue")
        @Expose
        internal var minValue: String? = null

        @SerializedName("value")
        @Expose
        internal var value: CriteriaValueModel? = null
    }

    @SerializedName("mkt")
    @Expose
    internal var mkt: String? = null

    @SerializedName("mktKey")
    @Expose
    internal var mktKey: String? = null

    /**
     * The JSON key is spelled creteria, and changing the annotation would stop this list from
     * being filled.
     */
    @SerializedName("creteria")
    @Expose
    internal var criteriaData: List<CriteriaDataModel> = ArrayList()
}
