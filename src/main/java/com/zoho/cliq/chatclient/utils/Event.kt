/*
 * Wraps a value so that getContentIfNotHandled returns it on the first call and null afterwards.
 * peekContent returns it every time.
 */
package com.zoho.cliq.chatclient.utils

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
