/*
 * Models one-off results of network onboarding requests as plain success, success carrying data,
 * or failure with an optional message and code.
 */
package com.zoho.cliq.chatclient.networkonboarding

sealed class OneShotResultNetworks<out T> {
    class Success<T> : OneShotResultNetworks<T>()
    class SuccessWithResponse<T>(val data: T): OneShotResultNetworks<T>()
    class Failure<T>(val errorMessage: String? = null, val errorCode: String? = null) :
        OneShotResultNetworks<T>()

}
