/*
 * Fetches the criteria data by running repo.getCriteriaApi on the IO dispatcher, and returns any
 * thrown exception as a Resource.Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.responseBean.CriteriaResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.criteriaApiFetch(context: Context, repo: ApiRepo): Resource<CriteriaResModel> {
    return try {
        withContext(Dispatchers.IO) {
            repo.getCriteriaApi(context)
        }
    } catch (e: Exception) {
        // Falls back to toString when the exception has no message, so the error text is never
        // null.
        Resource.Error(e.message ?: e.toString())
    }
}
