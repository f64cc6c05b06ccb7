/*
 * Turns a JSON array of six-element rows into a list of StockChartDataResModel. In each row, the
 * first element is read as a Long, the next four as Doubles and the last as a String. Rows of any
 * other length are dropped.
 */
package com.dalrotra.nysescreener.networkApi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalrotra.nysescreener.stockDetail.model.StockChartDataResModel
import java.lang.reflect.Type

class StockDataDeserializer : JsonDeserializer<List<StockChartDataResModel>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<StockChartDataResModel> {
        val dataList = mutableListOf<StockChartDataResModel>()
        // Throws if the top-level value is not an array; an empty array yields an empty list.
        val dataArray = json.asJsonArray

        for (item in dataArray) {
            // A row of 5 or 7 elements is skipped without error. But an element that is not itself
            // an array, or a six-element row with a non-numeric value in its first five places,
            // throws and aborts the whole list.
            val itemArray = item.asJsonArray
            if (itemArray.size() == 6) { // Ensure the array has exactly 6 elements
                val ohlcData = StockChartDataResModel(
                    itemArray[0].asLong,
                    itemArray[1].asDouble,
                    itemArray[2].asDouble,
                    itemArray[3].asDouble,
                    itemArray[4].asDouble,
                    itemArray[5].asString
                )
                dataList.add(ohlcData)
            }
        }
        return dataList
    }
}
