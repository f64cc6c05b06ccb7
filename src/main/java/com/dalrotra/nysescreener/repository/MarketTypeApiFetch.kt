/*
 * Moves marketTypeApiCall onto the IO dispatcher because it calls execute() synchronously. It
 * turns anything the call throws into a Resource.Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.stockDetail.model.MarketTypeResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.marketTypeApiFetch(context: Context, repo: ApiRepo): Resource<MarketTypeResModel> {
    return try {
        withContext(Dispatchers.IO) {
            marketTypeApiCall(context, repo)
        }
    } catch (e: Exception) {
        // The error message falls back to toString, so it stays non-null.
        Resource.Error(e.message ?: e.toString())
    }
}
