/*
 * Requests news for a symbol on the fixed NASDAQ exchange synchronously and logs the HTTP status
 * code under the repo's TAG. It then maps the reply to Success when a body is present and to Error
 * otherwise.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context

import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.utils.Utility
import com.dalrotra.nysescreener.view.model.NewsTickerResModel

/**
 * Blocking request for the news of a NASDAQ ticker [symbol].
 */
internal class StockTickerNewsFetcher(private val context: Context, private val symbol: String, private val repo: ApiRepo) {
    fun fetch(): Resource<NewsTickerResModel> {
        val baseUrl = "https://api.stocksplus.app/api/"
        // This blocks until the reply arrives, and StockTickerNewsCall keeps it on Dispatchers.IO.
        val response = NetworkRestClient.getApiService(context, baseUrl).getStockTickerNews("NASDAQ", symbol).execute()
        // Gson writes the integer code as its digits, so a 404 logs "404".
        Utility.showLogError(repo.TAG, "ApiRepo getStockTickerNews : " + Gson().toJson(response.code()))
        return if (response.isSuccessful) {
            val result = response.body()
            if (result != null) Resource.Success(result)
            else Resource.Error(response.message().toString())
        } else {
            // Any failing status other than 403 yields an empty error message, so a 500 gives
            // Resource.Error("").
            val errorMessage = if (response.code() == 403) "403 Forbidden Error" else ""
            Resource.Error(errorMessage)
        }
    }
}
