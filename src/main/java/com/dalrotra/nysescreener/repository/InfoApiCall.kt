/*
 * Requests info for one symbol synchronously and turns the HTTP response into a Resource. A
 * present body becomes Success, 403 becomes a fixed error, and other failures become an Error with
 * no text.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.stockDetail.model.InfoResModel
import com.dalrotra.nysescreener.utils.Utility

fun ApiRepo.infoApiCall(context: Context,symbol:String, repo: ApiRepo): Resource<InfoResModel> {
    // The symbol is passed through unchanged and the other arguments are fixed. execute() blocks,
    // so infoApiFetch calls this on Dispatchers.IO.
    val response = NetworkRestClient.getApiService(
        context, "https://api.quoteboard.example/"
    ).getInfoApi("info", symbol , "-1" , "0").execute()

    Utility.showLogError(
        repo.TAG,
        "ApiRepo getInfoApi : " + Gson().toJson(response.code())
    )

    if (response.isSuccessful) {
        response.body()?.let { return Resource.Success(data = it) }
        // A successful status with an empty body still yields an Error that holds the status
        // message.
        return Resource.Error(response.message().toString())
    } else {
        Utility.showLogError(
            repo.TAG,
            "ApiRepo getInfoApi error : " + Gson().toJson(response.errorBody())
        )
        if (response.code() == 403) {
            return Resource.Error("403 Forbidden Error")
        }
    }
    // Reached by any non-2xx status other than 403, for example 404.
    return Resource.Error("")
}
