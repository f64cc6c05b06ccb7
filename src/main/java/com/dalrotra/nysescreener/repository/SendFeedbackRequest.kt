/*
 * Posts one feedback message as a JSON body through the Retrofit service from NetworkRestClient
 * and wraps the reply in a Resource. The call blocks the calling thread, so it needs to run off
 * the main thread, as sendFeedbackWithContext does.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.JsonObject
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.FeedbackResModel
import okhttp3.RequestBody.Companion.toRequestBody

internal fun sendFeedbackRequest(appId: String,
                                 email: String,
                                 userName: String,
                                 message: String,
                                 context: Context): Resource<FeedbackResModel> {
    /**
     * sending message as the request
     * */
    val jsonObject = JsonObject()
    jsonObject.addProperty("app_id", appId)
    jsonObject.addProperty("email", email)
    jsonObject.addProperty("username", userName)
    jsonObject.addProperty("message", message)

    /**
     * creating retrofit object
     * */
    val apiService = NetworkRestClient.getApiService(context, "https://feedback.example/development/common/api/")
    // execute() runs synchronously, and any exception it throws is not caught here but passes to
    // the caller.
    val response = apiService.sendFeedback(jsonObject.toString().toRequestBody(NetworkRestClient.JSON)).execute()
    return if (response.isSuccessful) {
        // an empty body is reported as an error
        response.body()?.let {
            Resource.Success(it)
        }?: Resource.Error(response.message().toString())
    } else {
        // Only status 403 gets a named message, and every other failing status gives an Error that
        // leaves out the code.
        Resource.Error(if (response.code() == 403) "403 Forbidden Error" else "")
    }
}
