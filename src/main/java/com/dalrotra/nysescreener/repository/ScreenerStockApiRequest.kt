/*
 * Looks up stocks that match a search value on the screener backend and wraps the result in a
 * Resource. The request runs on the IO dispatcher and logs its status. The response then becomes
 * Success or Error, and any thrown exception is caught as Error, so callers never receive an
 * exception.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.SearchStockResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getScreenerStockApi(
    context: Context,
    searchValue: String
): Resource<List<SearchStockResModel>> {
    return try {
        withContext(Dispatchers.IO) {
            val apiCall = (NetworkRestClient.getApiService(
                context,
                "https://api.screener-backend.example/"
            ).searchStock(
                searchValue
            ))
            // This is a blocking call, which is why the whole block runs under Dispatchers.IO.
            val response = apiCall.execute()
            Utility.showLogError(
                TAG,
                "ApiRepo getScreenerDetailsApi : " + Gson().toJson(response.code())
            )
            Utility.showLogError(
                TAG,
                "ApiRepo getScreenerDetailsApi error : " + Gson().toJson(response.errorBody())
            )
            // A 2xx response with a null body still becomes Error, carrying the HTTP status
            // message.
            if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Error(response.message().toString())
            } else {
                // Only 403 gets readable text, so a 404 or a 500 both produce an Error with empty
                // text that callers cannot tell apart.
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
        Resource.Error(e.message ?: e.toString())
    }
}
