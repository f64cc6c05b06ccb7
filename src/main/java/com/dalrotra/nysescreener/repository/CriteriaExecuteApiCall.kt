/*
 * Sends a synchronous screen request carrying the caller's filter data, then maps the HTTP
 * response to a Resource: a present body becomes Success, and anything else becomes an Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteResModel
import com.dalrotra.nysescreener.utils.Utility

fun ApiRepo.criteriaExecuteApiCall(context: Context, x_filter_data:String, repo: ApiRepo): Resource<CriteriaExecuteResModel> {
    // execute() blocks the calling thread, which is why criteriaExecuteApiFetch runs this on
    // Dispatchers.IO.
    val response = NetworkRestClient.getApiService(
        context, "https://api.quoteboard.example/"
    ).getCriteriaExecute("screen", "0", x_filter_data).execute()

    Utility.showLogError(
        repo.TAG,
        "ApiRepo getCriteriaExecuteApi : " + Gson().toJson(response.code())
    )

    if (response.isSuccessful) {
        response.body()?.let { return Resource.Success(data = it) }
        // A 2xx response with a null body is still treated as a failure and carries the HTTP
        // status message.
        return Resource.Error(response.message().toString())
    } else {
        Utility.showLogError(
            repo.TAG,
            "ApiRepo getCriteriaExecuteApi error : " + Gson().toJson(response.errorBody())
        )
        // 403 is the only status code that gets its own readable message.
        if (response.code() == 403) {
            return Resource.Error("403 Forbidden Error")
        }
    }
    // Any other non-2xx status, for example 500, ends here with an empty error message.
    return Resource.Error("")
}
