/*
 * Verbose and error entry points taking a message, an optional tag or a Throwable, made static
 * with @JvmStatic so Java calls them on the class.
 */
package com.zoho.cliq.chatclient

// Logging calls are accepted but produce no output.
object LogMessage {

    private const val logVisible: Boolean = true

    @JvmStatic
    fun v(msg: String) {
    }

    @JvmStatic
    fun e(msg: String) {
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(th: Throwable) {
    }

    @JvmStatic
    fun e(msg: String = "Error", th: Throwable) {
    }
}
