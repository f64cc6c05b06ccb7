/*
 * Loads news into a Resource, choosing either a symbol-specific request or a general dashboard
 * request, both on the IO dispatcher. The cmd argument is passed to either endpoint unchanged, and
 * the Success/Error mapping matches the other repository calls.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.stockDetail.model.NewsResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun ApiRepo.getNewDataApi(symbol: String?, context: Context, cmd: String): Resource<NewsResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response: Response<NewsResModel>
            // A null or empty symbol takes the dashboard branch; only a non-empty symbol reaches
            // the per-symbol request. The val is assigned in both branches, and exactly one of
            // them runs.
            if (symbol != null && symbol.isNotEmpty()) {
                response = NetworkRestClient.getApiService(context, "https://www.stockstracker.com/")
                    .getNewsApi(cmd, symbol)
                    .execute()
            } else {
                response = NetworkRestClient.getApiService(context, "https://www.stockstracker.com/")
                    .getDashNewsApi(cmd)
                    .execute()
            }
            Utility.showLogError(TAG, "ApiRepo getNewDataApi : " + Gson().toJson(response.code()))
                if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Error(response.message().toString())
            } else {
                val errorBody = if (response.code() == 403) "403 Forbidden Error" else ""
                Resource.Error(errorBody)
            }
        }
    } catch (e: Exception) {
        // Network or parsing failures thrown by execute() end here as an Error.
        Resource.Error(e.message ?: e.toString())
    }
}
