/*
 * Sends the notify-me request synchronously and maps the HTTP reply to a Resource. A successful
 * reply with a body becomes Success, and a successful reply without one becomes an Error with the
 * status message. It blocks the calling thread, and NotifyMeApiCall runs it on the IO dispatcher.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.NotifyInfoModel

internal class NotifyMeApiFetcher(
    private val context: Context,
    private val appId: String,
    private val pushToken: String,
    private val appVersion: String,
    private val notifyText: String
) {
    fun fetch(): Resource<NotifyInfoModel> {
        val baseUrl = "https://notify-service.example/development/common/api/"
        // execute() waits for the reply, and a network failure throws here, where NotifyMeApiCall
        // catches it.
        val response = NetworkRestClient.getApiService(context, baseUrl).notifyMe(
            appId, pushToken, appVersion, notifyText
        ).execute()
        return if (response.isSuccessful) {
            val result = response.body()
            if (result != null) Resource.Success(result)
            else Resource.Error(response.message().toString())
        } else {
            // Only 403 gets a named message, so a 500 yields Resource.Error("").
            val errorMessage = if (response.code() == 403) "403 Forbidden Error" else ""
            Resource.Error(errorMessage)
        }
    }
}
