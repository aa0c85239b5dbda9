package com.zoho.cliq.chatclient.remote.response

/**
 * Base of the typed task responses handed to a Callback; httpStatus is the status of the reply it
 * was parsed from.
 */
abstract class CommonResponse {
    var httpStatus: Int = 0
}
