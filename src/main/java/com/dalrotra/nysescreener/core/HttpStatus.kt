/*
 * Outcome tags a caller can branch on when handling a Resource's state.
 */
package com.dalrotra.nysescreener.core

enum class HttpStatus {
    SUCCESS,
    ERROR,
    NETWORK_ERROR,
    LOADING
}
