/*
 * Reports the outcome of a one-time operation: a shared Success object, or a Failure holding a
 * displayable message.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import com.zoho.cliq.chatclient.UiText

sealed class OneShotResult {

    object Success : OneShotResult()

    class Failure(val errorMessage: UiText, errorCode: String? = null) : OneShotResult()
}
