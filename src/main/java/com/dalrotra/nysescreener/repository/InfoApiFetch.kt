/*
 * Runs infoApiCall for a symbol on the IO dispatcher, so the blocking request stays off the
 * caller's thread. Exceptions become a Resource.Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.stockDetail.model.InfoResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.infoApiFetch(context: Context,symbol:String, repo: ApiRepo): Resource<InfoResModel> {
    return try {
        withContext(Dispatchers.IO) {
            infoApiCall(context,symbol,repo)
        }
    } catch (e: Exception) {
        // toString is the fallback when the exception carries no message.
        Resource.Error(e.message ?: e.toString())
    }
}
