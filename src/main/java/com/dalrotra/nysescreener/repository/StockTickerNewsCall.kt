/*
 * Fetches news for symbol off the main thread, using a new StockTickerNewsFetcher on
 * Dispatchers.IO for each invoke. Any exception it throws becomes a Resource.Error.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.view.model.NewsTickerResModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StockTickerNewsCall(private val context: Context, private val symbol: String, private val repo: ApiRepo) {
    suspend operator fun invoke(): Resource<NewsTickerResModel> =
        try {
            withContext(Dispatchers.IO) { StockTickerNewsFetcher(context, symbol, repo).fetch() }
        } catch (e: Exception) {
            // A null message falls back to the exception's toString.
            Resource.Error(e.message ?: e.toString())
        }
}
