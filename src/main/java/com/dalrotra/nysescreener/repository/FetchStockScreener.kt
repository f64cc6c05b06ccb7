/*
 * Runs one blocking screener request for the given screener type and maps the reply onto a
 * Resource, with the same Success and Error rules as the other fetches.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel
import com.dalrotra.nysescreener.utils.Utility

fun fetchStockScreener(
    context: Context, screenerType: String, repo: ApiRepo
): Resource<StockScreenerResModel> {
    // Any network or parse exception thrown by execute() is not caught here and goes to the
    // caller.
    val response =
        NetworkRestClient.getApiService(context, "http://api.quotefeed.example/").stockScreener(
            screenerType
        ).execute()
    Utility.showLogError(
        repo.TAG, "ApiRepo getStockScreenerApi : ${Gson().toJson(response.code())}"
    )
    return if (response.isSuccessful) {
        response.body()?.let { Resource.Success(it) }
            ?: Resource.Error(response.message().toString())
    } else {
        Resource.Error(if (response.code() == 403) "403 Forbidden Error" else "")
    }
}
