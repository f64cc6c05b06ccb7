/*
 * Maps a response with top-level strings v, s, exp and api, plus a data object holding a price and
 * a call list. Each call entry carries strike, last, change, bid, ask and volume, all as text.
 * Every class here implements Serializable.
 */
package com.dalrotra.nysescreener.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StockChainDetailResModel : Serializable {

    @SerializedName(value = "v")
    @Expose
    internal var v = ""

    @SerializedName(value = "s")
    @Expose
    internal var s = ""

    @SerializedName(value = "exp")
    @Expose
    internal var exp = ""

    @SerializedName(value = "api")
    @Expose
    internal var api = ""

    /**
     * Null when the response has no data key, so it must be checked before use.
     */
    @SerializedName(value = "data")
    @Expose
    internal var data: DataModel? = null

    /**
     * Like the outer class, this and CallModel implement Serializable, so the outer object
     * serializes with data set.
     */
    class DataModel : Serializable {
        @SerializedName(value = "price")
        @Expose
        internal var price = ""

        /**
         * Read from the call key, and an empty list when that key is absent.
         */
        @SerializedName(value = "call")
        @Expose
        internal var callList: List<CallModel> = ArrayList()
    }

    /**
     * Every field stays a string, so any numeric use needs parsing by the caller.
     */
    class CallModel : Serializable {
        @SerializedName(value = "strike")
        @Expose
        internal var strike = ""

        /**
         * The JSON keys here are single letters, mapped to readable property names.
         */
        @SerializedName(value = "l")
        @Expose
        internal var last = ""

        @SerializedName(value = "c")
        @Expose
        internal var change = ""

        @SerializedName(value = "b")
        @Expose
        internal var bid = ""

        @SerializedName(value = "a")
        @Expose
        internal var ask = ""

        /**
         * Read from v, the same key the outer class maps to its own v field, at a different
         * nesting level.
         */
        @SerializedName(value = "v")
        @Expose
        internal var volume = ""

    }
}
