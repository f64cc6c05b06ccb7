/*
 * Fetches about-us data for an app id and returns every outcome as a Resource rather than throwing
 * an exception. The request blocks, so it runs on the IO dispatcher. A 2xx status with a body
 * becomes Success, while a missing body, a failing status or a caught exception each becomes
 * Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.AboutUsResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getAboutUsApi(context: Context, appId: String): Resource<AboutUsResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(
                context,
                "https://screener-api.example/development/common/api/"
            ).getAboutUs(
                appId
            ).execute()
            if (response.isSuccessful) {
                val apiData = response.body()
                if (apiData != null) {
                    Resource.Success(apiData)
                } else {
                    Resource.Error(response.message().toString())
                }
            } else {
                // Only a 403 gets a readable message. Any other failing status, such as 500,
                // yields an Error whose message is empty.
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
