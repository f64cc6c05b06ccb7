/*
 * Pairs a status with a payload: Success carries data, Error carries a message plus optional data,
 * and Loading carries optional data.
 */
package com.dalrotra.nysescreener.core

sealed class Resource<out T>(
    val status: HttpStatus,
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(HttpStatus.SUCCESS, data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(HttpStatus.ERROR, data, message)
    class Loading<T>(data: T? = null) : Resource<T>(HttpStatus.LOADING, data)
}
