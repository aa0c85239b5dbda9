package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import com.zoho.cliq_meeting.observer.MessagingObserver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Implementation of the MessagingObserver interface, handling incoming WMS messages.
 * Converts incoming messages to WmsMessage objects
 * and emits them through a channel.
 */
class MeetingMessagingObserverImpl : MessagingObserver {

    // Channel for sending WmsMessages
    private var messageChannel: ProducerScope<WmsMessage>? = null


    /**
     * Returns a Flow of WmsMessages, allowing external components to collect messages.
     *
     * @return Flow<WmsMessage> - A flow of incoming messages.
     */
    fun getMessages(): Flow<WmsMessage> = callbackFlow {
        // Each new collection replaces the stored scope, so only the latest collector receives
        // messages. Until one starts, messages are dropped.
        messageChannel = this
        awaitClose()
    }

    /**
     * Handles incoming messages.
     *
     * @param opr - The operation/type of the message.
     * @param message - The message content.
     * @param fromPushNotification - Whether the message was received from a push notification.
     */
    override fun onMessage(opr: String, message: String, fromPushNotification: Boolean) {
        this.meetingLogD("MeetingMessagingObserverImpl  opr: $opr | onWmsMessage: $message")
        // This blocks the caller while the flow's buffer is full. The result is ignored, so sends
        // to a closed channel are lost quietly.
        messageChannel?.trySendBlocking(WmsMessage(opr,message))
    }
}
