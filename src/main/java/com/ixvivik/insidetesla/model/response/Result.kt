/*
 * Sealed result wrapper: Success holds the value and Error holds the throwable.
 */
package com.ixvivik.insidetesla.model.response

sealed class Result<T>(){
    data class Success<T>(val data:T):Result<T>()
    data class Error<T>(val throwable: Throwable):Result<T>()
}
