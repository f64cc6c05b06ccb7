/*
 * Fetches market signal data for a given market type from a separate host and returns it as a
 * Resource. It follows the same steps as the other requests: a blocking call on Dispatchers.IO, a
 * logged status code, Success for a 2xx with a body, and Error otherwise. Any thrown exception is
 * also caught as Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.signal.model.MarketSignalResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getSignalApi(
    context: Context,
    marketType: String,
): Resource<MarketSignalResModel> {
    return try {
        withContext(Dispatchers.IO) {
            // The first and third arguments are fixed, so only marketType changes between calls.
            val apiCall = (NetworkRestClient.getApiService(
                context,
                "https://www.stockstracker.com/"
            ).getSignalApi(
                "mktscans",
                marketType,
                "0"
            ))
            val response = apiCall.execute()
            Utility.showLogError(TAG, "ApiRepo getAnalysisApi : " + Gson().toJson(response.code()))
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
                // The error text is "403 Forbidden Error" for a 403 and empty for every other
                // failing code.
                Resource.Error(errorText)
            }
        }
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString())
    }
}
