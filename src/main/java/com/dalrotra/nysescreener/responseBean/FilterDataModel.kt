/*
 * Pairs a name with one market and a criteria list, reusing CriteriaResModel's nested types.
 */
package com.dalrotra.nysescreener.responseBean

import java.io.Serializable

class FilterDataModel : Serializable {
    internal var filterName: String? = null
    internal var markets: CriteriaResModel.MarketsDataModel? = null
    internal var criteriaData: List<CriteriaResModel.CriteriaDataModel> = ArrayList()
}
