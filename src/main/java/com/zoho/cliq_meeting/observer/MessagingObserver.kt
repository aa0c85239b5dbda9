/*
 * Callback that receives an operation name and message text, and is told whether it arrived
 * through a push notification.
 */
package com.zoho.cliq_meeting.observer

interface MessagingObserver {
    fun onMessage(opr: String, message: String, fromPushNotification: Boolean)
}
