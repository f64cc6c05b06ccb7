/*
 * Pairs a nullable title with a string list that starts empty.
 */
package com.dalrotra.nysescreener.responseBean

class ResultCriteriaDataModel {
    var title: String? = null
    var resDataList: MutableList<String> = ArrayList()
}
