/*
 * Holds a name, a main title and a value as strings, each starting empty.
 */
package com.dalrotra.nysescreener.view.model

import java.io.Serializable

class HomeScreenModel : Serializable {

    internal var name = ""

    internal var main_title = ""

    internal var value = ""
}
