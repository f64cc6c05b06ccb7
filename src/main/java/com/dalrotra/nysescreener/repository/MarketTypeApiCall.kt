/*
 * Fetches the market types with a blocking request and maps the response to a Resource. A present
 * body gives Success, 403 gives a fixed message, and every other failure gives an empty Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeResModel
import com.dalrotra.nysescreener.utils.Utility

fun ApiRepo.marketTypeApiCall(context: Context, repo: ApiRepo): Resource<MarketTypeResModel> {
    val response = NetworkRestClient.getApiService(
        context, "https://api.quoteboard.example/"
    ).getMarketTypeApi("mkts", "0").execute()

    // This log line is labelled getAnalysisApi, so search the logs for that text to find this
    // call.
    Utility.showLogError(
        repo.TAG,
        "ApiRepo getAnalysisApi : " + Gson().toJson(response.code())
    )

    if (response.isSuccessful) {
        response.body()?.let { return Resource.Success(data = it) }
        return Resource.Error(response.message().toString())
    } else {
        // Unlike the other calls, this one writes no log for the error body.
        if (response.code() == 403) {
            return Resource.Error("403 Forbidden Error")
        }
    }
    // Every failing status except 403, for example 500, returns an empty error message.
    return Resource.Error("")
}
