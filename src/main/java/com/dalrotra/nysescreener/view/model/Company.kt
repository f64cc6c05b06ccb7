/*
 * Immutable symbol and name pair, with value equality from the data class.
 */
package com.dalrotra.nysescreener.view.model

import java.io.Serializable

data class Company(
    val symbol: String,
    val name: String
) : Serializable
