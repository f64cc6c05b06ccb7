/*
 * Holds one chart point as a date string and a value string.
 */
package com.dalrotra.nysescreener.view.model

import java.io.Serializable

class ChartModel : Serializable {

    internal var date = ""

    internal var value = ""
}
