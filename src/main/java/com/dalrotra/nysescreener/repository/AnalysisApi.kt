/*
 * Requests analysis data for one symbol, passing the fixed argument "analysis" with it, and wraps
 * the outcome in a Resource. The call blocks, so it runs on the IO dispatcher, and the status code
 * is logged before the body is checked. A 2xx status with a body yields Success, while a null
 * body, a failing status or a caught exception yields Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.stockDetail.model.AnalysisResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getAnalysisApi(context: Context, symbol: String): Resource<AnalysisResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(
                context,
                "https://www.stockstracker.com/"
            ).getAnalysisApi("analysis", symbol).execute()
            Utility.showLogError(TAG, "ApiRepo getAnalysisApi : " + Gson().toJson(response.code()))
            if (response.isSuccessful) {
                val apiData = response.body()
                if (apiData != null) {
                    Resource.Success(apiData)
                } else {
                    // A 2xx response can still have no body, as with 204, so this returns Error
                    // with the HTTP reason text instead of a Success holding null.
                    Resource.Error(response.message().toString())
                }
            } else {
                val msg = if (response.code() == 403) {
                    "403 Forbidden Error"
                } else {
                    ""
                }
                Resource.Error(msg)
            }
        }
    } catch (e: Exception) {
        // An exception with no message is described by its class name.
        Resource.Error(e.message ?: e.toString())
    }
}
