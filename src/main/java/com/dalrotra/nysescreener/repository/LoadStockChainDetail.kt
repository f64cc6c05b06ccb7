/*
 * Runs the chain-detail fetch on the IO dispatcher so that its blocking call leaves the caller's
 * thread free, and turns any thrown Exception into an Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.StockChainDetailResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStockChainDetail(
    context: Context, source: String, date: String, repo: ApiRepo
): Resource<StockChainDetailResModel> {
    return try {
        withContext(Dispatchers.IO) {
            fetchStockChainDetail(context, source, date, repo)
        }
    } catch (exception: Exception) {
        // When the exception has no message, this falls back to toString(), which names the
        // exception class.
        Resource.Error(exception.message ?: exception.toString())
    }
}
