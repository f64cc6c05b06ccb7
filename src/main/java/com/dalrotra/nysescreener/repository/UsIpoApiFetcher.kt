/*
 * Performs the blocking US IPO request and logs the status code under repo.TAG. It maps the reply
 * to Success with the body, or to Error when the body is missing or the status fails.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.usIpo.model.UsIpoResModel
import com.dalrotra.nysescreener.utils.Utility

internal class UsIpoApiFetcher(private val context: Context, private val repo: ApiRepo) {
    fun fetch(): Resource<UsIpoResModel> {
        val baseUrl = "https://www.stockstracker.com/"
        // The arguments "ipo" and "0" are fixed, so every call sends the same query.
        val response = NetworkRestClient.getApiService(context, baseUrl).getUsIpoApi("ipo", "0").execute()
        Utility.showLogError(repo.TAG, "ApiRepo getUsIpoApi : " + Gson().toJson(response.code()))
        return if (response.isSuccessful) {
            val result = response.body()
            // A successful status with a null body still becomes an Error that carries the status
            // message.
            if (result != null) Resource.Success(result)
            else Resource.Error(response.message().toString())
        } else {
            // Only 403 gets a named message, so a 500 gives Resource.Error("").
            val errorMessage = if (response.code() == 403) "403 Forbidden Error" else ""
            Resource.Error(errorMessage)
        }
    }
}
