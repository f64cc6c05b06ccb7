/*
 * Requests criteria data, passing the fixed arguments "conf" and "0", and wraps the result in a
 * Resource. The blocking request runs on the IO dispatcher and logs its status code, and a failing
 * status also logs the error body. A 2xx status with a body yields Success, while a null body, a
 * failing status or a caught exception yields Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getCriteriaApi(context: Context): Resource<CriteriaResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(
                context,
                "https://www.stockstracker.com/"
            ).getCriteria("conf", "0").execute()
            Utility.showLogError(TAG, "ApiRepo getCriteriaApi : " + Gson().toJson(response.code()))
            if (response.isSuccessful) {
                val apiData = response.body()
                if (apiData != null) {
                    Resource.Success(apiData)
                } else {
                    Resource.Error(response.message().toString())
                }
            } else {
                Utility.showLogError(TAG, "ApiRepo getCriteriaApi error : " + Gson().toJson(response.errorBody()))
                // Only a 403 maps to a readable message, so a 404 or 500 returns Error with an
                // empty string.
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
