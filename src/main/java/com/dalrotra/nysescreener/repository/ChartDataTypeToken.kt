/*
 * Carries the full List<StockChartDataResModel> type so Gson can parse chart arrays.
 */
package com.dalrotra.nysescreener.repository

import com.google.gson.reflect.TypeToken
import com.dalrotra.nysescreener.stockDetail.model.StockChartDataResModel

class ChartDataTypeToken: TypeToken<List<StockChartDataResModel>>()
