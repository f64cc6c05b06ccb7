/*
 * Gson target for screener options: criteria, each with a label, type, min and max and a list of
 * value choices, plus markets. Every mapped field starts non-null, unlike those in
 * CriteriaExecuteDataModel. Each nested class also adds fields that have no Gson annotations.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CriteriaResModel : Serializable {
    class CriteriaValueModel : Serializable {
        @SerializedName("label")
        @Expose
        internal var label = ""

        @SerializedName("min")
        @Expose
        internal var min = ""

        @SerializedName("max")
        @Expose
        internal var max = ""
        /**
         * This field lacks the Gson annotations that the mapped fields carry, and it starts false.
         */
        internal var isSelected = false
    }

    class CriteriaDataModel : Serializable {
        @SerializedName("key")
        @Expose
        internal var key: String = ""

        @SerializedName("values")
        @Expose
        internal var values: List<CriteriaValueModel> = ArrayList()

        @SerializedName("label")
        @Expose
        internal var label: String = ""

        @SerializedName("type")
        @Expose
        internal var type: String = ""

        @SerializedName("max")
        @Expose
        internal var max: String = ""

        @SerializedName("min")
        @Expose
        internal var min: String = ""
        internal var isSelected = false


        /*
    variables for advanced filter
    */
        internal var choiceLabel = ""

        internal var minValue = ""

        internal var maxValue = ""
    }

    class MarketsDataModel : Serializable {
        @SerializedName("key")
        @Expose
        internal var key: String = ""

        @SerializedName("label")
        @Expose
        internal var label: String = ""
        internal var isSelected: Boolean = false

        /*
    variables for advanced filter
    */
        internal var id: String = ""
    }

    /**
     * This is mapped from the key creterias as spelled, so renaming the annotation breaks the
     * mapping.
     */
    @SerializedName("creterias")
    @Expose
    internal var criteriaData: List<CriteriaDataModel> = ArrayList()

    @SerializedName("mkts")
    @Expose
    internal var markets: List<MarketsDataModel> = ArrayList()
}
