/*
 * Runs one blocking request for a source's detail and maps the reply onto a Resource the same way
 * the other fetches do.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.StockDetailResModel

fun fetchStockDetail(
    context: Context, source: String, repo: ApiRepo
): Resource<StockDetailResModel> {
    val response =
        NetworkRestClient.getApiService(context, "http://api.quotefeed.example/").stockDetail(
            source
        ).execute()
    // Gson serialises the integer code to its plain text, so a 200 reply logs as "200".
    Utility.showLogError(
        repo.TAG, "ApiRepo stockChart : ${Gson().toJson(response.code())}"
    )
    return if (response.isSuccessful) {
        response.body()?.let { Resource.Success(it) }
            ?: Resource.Error(response.message().toString())
    } else {
        // Only a 403 gets a fixed message, so other failed statuses are not told apart.
        Resource.Error(if (response.code() == 403) "403 Forbidden Error" else "")
    }
}
