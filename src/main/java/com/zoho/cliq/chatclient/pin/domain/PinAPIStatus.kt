package com.zoho.cliq.chatclient.pin.domain

/**
 * State of a pin action as seen by the screen: still loading, done with a result, done with no
 * result to show, or failed with the error the call returned.
 */
sealed class PinAPIStatus<out T> {
    data class Success<out T>(val data: T) : PinAPIStatus<T>()
    data class Error<out E>(val code: Int, val error: E?) : PinAPIStatus<Nothing>()
    object Loading : PinAPIStatus<Nothing>()
    object ActionDone : PinAPIStatus<Nothing>()
}
