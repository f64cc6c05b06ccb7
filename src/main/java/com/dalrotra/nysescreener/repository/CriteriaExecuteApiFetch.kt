/*
 * Wraps criteriaExecuteApiCall so that its blocking network call runs on the IO dispatcher. Any
 * Exception thrown there comes back as a Resource.Error instead of propagating to the caller.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.responseBean.CriteriaExecuteResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.criteriaExecuteApiFetch(context: Context,x_filter_data:String, repo: ApiRepo): Resource<CriteriaExecuteResModel> {
    return try {
        withContext(Dispatchers.IO) {
            criteriaExecuteApiCall(context,x_filter_data,repo)
        }
    } catch (e: Exception) {
        // Uses toString when the message is null, so the error text is never null.
        Resource.Error(e.message ?: e.toString())
    }
}
