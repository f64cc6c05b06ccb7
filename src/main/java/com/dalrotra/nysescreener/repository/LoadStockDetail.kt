/*
 * Runs the detail fetch on the IO dispatcher and returns its Resource as it is, or an Error built
 * from any Exception thrown.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.StockDetailResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStockDetail(
    context: Context, source: String, repo: ApiRepo
): Resource<StockDetailResModel> {
    return try {
        withContext(Dispatchers.IO) {
            fetchStockDetail(context, source, repo)
        }
    } catch (exception: Exception) {
        // Uses the exception's message when there is one, and otherwise its toString().
        Resource.Error(exception.message ?: exception.toString())
    }
}
