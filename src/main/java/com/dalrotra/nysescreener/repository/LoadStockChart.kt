/*
 * Runs the chart fetch on the IO dispatcher and turns any Exception it throws, such as a network
 * failure, into an Error result.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.StockChartResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStockChart(
    context: Context, source: String, interval: String, range: String, repo: ApiRepo
): Resource<StockChartResModel> {
    return try {
        // withContext suspends until the fetch returns, then hands back its Resource unchanged.
        withContext(Dispatchers.IO) {
            fetchStockChart(context, source, interval, range, repo)
        }
    } catch (exception: Exception) {
        Resource.Error(exception.message ?: exception.toString())
    }
}
