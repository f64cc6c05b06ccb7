/*
 * Fetches the master data with a blocking Retrofit call on the IO dispatcher and turns every
 * outcome into a Resource. A non-null body becomes Success, and anything else becomes Error.
 * Thrown exceptions are caught here rather than passed to the caller.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.MasterResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getMasterDataApi(context: Context): Resource<MasterResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(context, "http://api.backend.example/")
                .masterData()
                .execute()
            Utility.showLogError(TAG, "ApiRepo getMasterDataApi : " + Gson().toJson(response.code()))
            Utility.showLogError(TAG, "ApiRepo getMasterDataApi error : " + Gson().toJson(response.errorBody()))
            if (response.isSuccessful) {
                // A 2xx reply with a null body falls through to the elvis branch, which gives an
                // Error carrying the HTTP status message.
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
