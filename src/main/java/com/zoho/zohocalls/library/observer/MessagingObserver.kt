/*
 * Declares the callbacks an implementer receives for incoming messages, other messages and the web
 * socket connecting.
 */
package com.zoho.zohocalls.library.observer

interface MessagingObserver {
    fun onIncomingMessage(
        userId: String,
        opr: String,
        message: String,
        oneToOneCallConnected: Boolean,
        fromPushNotification: Boolean
    )
    fun onMessage(opr: String, message: String, fromPushNotification: Boolean)
    fun onWebSocketConnected()
}
