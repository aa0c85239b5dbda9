/*
 * An IOException that carries an HTTP status code and optional response headers. Its message is
 * the given text followed by ", status code: N", so a null message yields "null, status code: N".
 */
package com.zoho.cliq.chatclient.expressions

import java.io.IOException

class HttpException @JvmOverloads constructor(
        message: String? = null,
        val statusCode: Int,
        cause: Throwable? = null,
        private val responseHeadersMap: Map<String, Any>? = null
) : IOException(message + ", status code: " + statusCode, cause) {

    @Deprecated(
            """You should always include a status code, default to {@link #UNKNOWN} if you can't
        come up with a reasonable one. This method will be removed in a future version."""
    )
    /**
     * Fills in UNKNOWN (-1) as the status code.
     */
    constructor(message: String) : this(message, UNKNOWN, null, null)

    fun getResponseHeadersMap(): Map<String, Any>? {
        return responseHeadersMap
    }

    companion object {
        private const val serialVersionUID = 1L
        const val UNKNOWN = -1
    }
}
