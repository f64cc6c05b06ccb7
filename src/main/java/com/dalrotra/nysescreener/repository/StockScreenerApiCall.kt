/*
 * Runs fetchStockScreener on the IO dispatcher and turns any exception into a Resource.Error that
 * carries the exception's message.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.responseBean.StockScreenerResModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine wrapper around [fetchStockScreener].
 */
internal class StockScreenerApiCall(private val context: Context, private val screenerType: String, private val repo: ApiRepo) {
    suspend operator fun invoke(): Resource<StockScreenerResModel> =
        try {
            // The context, screener type and repo go to fetchStockScreener unchanged.
            withContext(Dispatchers.IO) { fetchStockScreener(context, screenerType, repo) }
        } catch (e: Exception) {
            // A null message falls back to toString, which names the exception class.
            Resource.Error(e.message ?: e.toString())
        }
}
