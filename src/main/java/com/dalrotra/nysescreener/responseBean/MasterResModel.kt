/*
 * Describes a nested portfolio response that Gson reads from the top down: finance, then result,
 * then each entry's portfolios, whose positions hold lots. Each level is its own nested class, and
 * all are Serializable, so the whole graph can be written with Java serialization. Lists start as
 * empty ArrayLists and single objects as null, so a missing key yields either an empty list or a
 * null that callers must check.
 */
package com.dalrotra.nysescreener.responseBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class MasterResModel : Serializable {
    @SerializedName("finance")
    @Expose
    internal var finance: MasterModel? = null
    class MasterModel : Serializable {
        @SerializedName("result")
        @Expose
        internal var data: List<PortFolioModel> = ArrayList()
    }

    class PortFolioModel : Serializable {
        @SerializedName("portfolios")
        @Expose
        internal var finalData: List<MasterDataModel> = ArrayList()
    }

    class MasterDataModel : Serializable {
        @SerializedName("backgroundImage")
        @Expose
        internal var backgroundImage: ImageDataModel? = null
        /**
         * Double and Int become JVM primitives here. An absent key keeps 0, and Gson also leaves
         * that default in place when the JSON value is null.
         */
        @SerializedName("dailyPercentGain")
        @Expose
        internal var dailyPercentGain: Double = 0.0
        @SerializedName("symbolCount")
        @Expose
        internal var symbolCount: Int = 0
        @SerializedName("userId")
        @Expose
        internal var userId: String = ""
        @SerializedName("pfId")
        @Expose
        internal var pfId: String = ""
        @SerializedName("name")
        @Expose
        internal var name: String = ""
        @SerializedName("description")
        @Expose
        internal var description: String = ""
        @SerializedName("shortDescription")
        @Expose
        internal var shortDescription: String = ""
        @SerializedName("originalImageURL")
        @Expose
        internal var originalImageURL: String = ""
        @SerializedName("creationDate")
        @Expose
        internal var creationDate: String = ""
        @SerializedName("lastUpdated")
        @Expose
        internal var lastUpdated: String = ""
        @SerializedName("positions")
        @Expose
        internal var positions: List<PositionDataModel> = ArrayList()

    }

    class ImageDataModel : Serializable {
        @SerializedName("ios:size=square_large")
        @Expose
        internal var imageModel: ImageModel? = null
        class ImageModel : Serializable {
            @SerializedName("url")
            @Expose
            internal var url: String = ""
            @SerializedName("width")
            @Expose
            internal var width: String = ""
            @SerializedName("height")
            @Expose
            internal var height: String = ""
        }
    }

    class PositionDataModel : Serializable {
        @SerializedName("symbol")
        @Expose
        internal var symbol: String = ""
        @SerializedName("lots")
        @Expose
        internal var lots: List<LotsModel> = ArrayList()
        class LotsModel : Serializable {
            @SerializedName("quantity")
            @Expose
            internal var quantity: String = ""
            // The JSON key purchasePrice is read into price. Both quantity and price stay strings,
            // so any cost arithmetic needs parsing first.
            @SerializedName("purchasePrice")
            @Expose
            internal var price: String = ""
            @SerializedName("tradeDate")
            @Expose
            internal var tradeDate: String = ""

        }
    }

}
