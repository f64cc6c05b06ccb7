/*
 * Runs one blocking request for a source's chart at the given interval and range, and maps the
 * reply onto a Resource the same way the chain-detail fetch does.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.StockChartResModel

fun fetchStockChart(
    context: Context, source: String, interval: String, range: String, repo: ApiRepo
): Resource<StockChartResModel> {
    // execute() blocks the calling thread, so callers must keep it off the main thread, as
    // loadStockChart does with the IO dispatcher.
    val response =
        NetworkRestClient.getApiService(context, "http://api.quotefeed.example/").stockChart(
            source, interval, range
        ).execute()
    Utility.showLogError(
        repo.TAG, "ApiRepo stockChart : ${Gson().toJson(response.code())}"
    )
    return if (response.isSuccessful) {
        response.body()?.let { Resource.Success(it) }
            ?: Resource.Error(response.message().toString())
    } else {
        Resource.Error(if (response.code() == 403) "403 Forbidden Error" else "")
    }
}
