/*
 * Runs one blocking request for a source's chain detail on a given date, logs the status code
 * under the repo's tag, and turns the reply into a Resource.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel

fun fetchStockChainDetail(
    context: Context, source: String, date: String, repo: ApiRepo
): Resource<StockChainDetailResModel> {
    val response =
        NetworkRestClient.getApiService(context, "http://api.quotefeed.example/").stockChainDetail(
            source, date
        ).execute()
    Utility.showLogError(
        repo.TAG, "ApiRepo stockChart : ${Gson().toJson(response.code())}"
    )
    // A 2xx reply with a body becomes Success, while a 2xx reply without one, such as 204, becomes
    // an Error carrying the reason phrase.
    return if (response.isSuccessful) {
        response.body()?.let { Resource.Success(it) }
            ?: Resource.Error(response.message().toString())
    } else {
        Resource.Error(if (response.code() == 403) "403 Forbidden Error" else "")
    }
}
