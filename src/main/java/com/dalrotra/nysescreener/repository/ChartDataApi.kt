/*
 * Fetches chart points for a symbol over a given range and builds a ChartDataResModel from the raw
 * JSON body. Unlike the other calls, the body is parsed here, after the request, with
 * stockChartGson and ChartDataTypeToken. JSON that does not fit the list type therefore throws,
 * and the catch turns that into Error. A failing status also logs its error body before the 403
 * check.
 */
package com.dalrotra.nysescreener.repository

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.nysescreener.core.Resource
import com.dalrotra.nysescreener.networkApi.NetworkRestClient
import com.dalrotra.nysescreener.stockDetail.model.ChartDataResModel
import com.dalrotra.nysescreener.stockDetail.model.StockChartDataResModel
import com.dalrotra.nysescreener.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepo.getChartDataApi(
    context: Context,
    symbol: String,
    range: String
): Resource<ChartDataResModel> {
    return try {
        withContext(Dispatchers.IO) {
            val response = NetworkRestClient.getApiService(
                context,
                "https://www.stockstracker.com/"
            ).getChartData(symbol, range).execute()
            Utility.showLogError(TAG, "ApiRepo getChartDataApi : " + Gson().toJson(response.code()))
            if (response.isSuccessful) {
                val jsonElement = response.body()
                if (jsonElement != null) {
                    // The token keeps the List element type that generics erase, so Gson builds
                    // StockChartDataResModel items rather than untyped maps.
                    val type = ChartDataTypeToken().type
                    val list = stockChartGson.fromJson<List<StockChartDataResModel>>(jsonElement, type)
                    // The parsed list is copied into a mutable list for the model, so a body of []
                    // gives Success with an empty list.
                    Resource.Success(ChartDataResModel(list.toMutableList()))
                } else {
                    Resource.Error(response.message().toString())
                }
            } else {
                Utility.showLogError(TAG, "ApiRepo getChartDataApi error : " + Gson().toJson(response.errorBody()))
                val msg = if (response.code() == 403) {
                    "403 Forbidden Error"
                } else {
                    ""
                }
                Resource.Error(msg)
            }
        }
    } catch (e: Exception) {
        // An exception with no message is described by its class name.
        Resource.Error(e.message ?: e.toString())
    }
}
