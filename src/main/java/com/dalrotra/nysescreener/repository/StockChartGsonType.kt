/*
 * Subclassing TypeToken keeps the generic list type for Gson.
 */
package com.dalrotra.nysescreener.repository

import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.stockDetail.model.StockChartDataResModel

class StockChartGsonType : TypeToken<List<StockChartDataResModel>>()
