/*
 * Requests one page of news for a screen ID on the IO dispatcher and returns it as a Resource,
 * using the same Success/Error mapping as the other repository calls.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.NewsResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getScreenNewsApi(
    context: Context, screenId: String, page: String
): Resource<NewsResModel> {
    return try {
        withContext(Dispatchers.IO) {
            // Only screenId and page vary between calls; the other arguments are fixed literals
            // passed by position, so their order must match the service method's parameter list.
            val response = NetworkRestClient.getApiService(context, "https://iappapi.investing.com/")
                .getScreenNews(
                    true, screenId, page, "1", "2", "19800", true, "yes"
                )
                .execute()
            Utility.showLogError(TAG, "ApiRepo getScreenNews : " + Gson().toJson(response.code()))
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
        Resource.Error(e.message ?: e.toString())
    }
}
