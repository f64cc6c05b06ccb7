/*
 * Holds chart rows in a mutable list that starts empty rather than null.
 */
package com.dalrotra.nysescreener.stockDetail.model

import java.io.Serializable

data class ChartDataResModel(
        val dataList: MutableList<StockChartDataResModel> = mutableListOf()
) : Serializable
