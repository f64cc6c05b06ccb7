/*
 * Follows the same flow as the master data call, except that the request takes a source argument.
 * One blocking call runs on the IO dispatcher, and its result or failure is mapped into a
 * Resource, so callers never see an exception.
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

suspend fun ApiRepo.getMasterDetailsApi(context: Context, source:String): Resource<MasterResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(context, "http://api.backend.example/")
                .masterDetails(source)
                .execute()
            Utility.showLogError(TAG, "ApiRepo getMasterDetailsApi : " + Gson().toJson(response.code()))
                if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Error(response.message().toString())
            } else {
                // Only status 403 gets a message; any other failed status, such as 500, yields an
                // Error with an empty string.
                val errorBody = if (response.code() == 403) "403 Forbidden Error" else ""
                Resource.Error(errorBody)
            }
        }
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString())
    }
}
