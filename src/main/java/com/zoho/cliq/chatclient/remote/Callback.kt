package com.zoho.cliq.chatclient.remote

import com.zoho.cliq.chatclient.remote.response.CliqErrorResponse
import com.zoho.cliq.chatclient.remote.response.CommonResponse

/**
 * Typed result of a CliqTask run through CliqExecutor: the parsed body on success, the server's
 * error on failure.
 */
interface Callback {
    fun onSuccess(result: CommonResponse?)

    fun onFailure(response: CliqErrorResponse?)
}
