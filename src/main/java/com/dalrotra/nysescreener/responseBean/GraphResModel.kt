/*
 * Gson target holding datasets, each with nullable rows of string values.
 */
package com.dalrotra.nysescreener.responseBean

class GraphResModel {
    var datasets: List<GraphModel> = ArrayList()
    class GraphModel {
         val values: List<List<String>>? = null
    }
}
