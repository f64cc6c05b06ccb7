/*
 * Requests chart data for a given source from the screener backend and returns it wrapped in a
 * Resource, using the same request, log and map steps as the other repository calls.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.StockChainResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The function is to get stock chart detail
 * API calls from here
 * */
suspend fun ApiRepo.getStockChainDataApi(
    context: Context,
    source: String,
): Resource<StockChainResModel> {
    return try {
        // The IO dispatcher keeps the blocking execute() off the caller's thread, and the value of
        // the block is the function's result.
        withContext(Dispatchers.IO) {
            val apiCall = (NetworkRestClient.getApiService(
                context,
                "https://api.screener-backend.example/"
            ).stockChainData(
                source
            ))
            val response = apiCall.execute()
            // Gson turns the integer status into text, so a 200 is logged as "ApiRepo stockChart :
            // 200".
            Utility.showLogError(TAG, "ApiRepo stockChart : " + Gson().toJson(response.code()))
            if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Error(response.message().toString())
            } else {
                val errorText = when (response.code()) {
                    403 -> {
                        "403 Forbidden Error"
                    }

                    else -> {
                        ""
                    }
                }
                Resource.Error(errorText)
            }
        }
    } catch (e: Exception) {
        // If the exception has no message, its toString() is used instead.
        Resource.Error(e.message ?: e.toString())
    }
}
