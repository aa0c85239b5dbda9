/*
 * Assigns integer codes 1 to 3 to three forwarding modes.
 */
package com.zoho.cliq.chatclient.constants

object ForwardMessageTypes {
    const val MESSAGE_FORWARD = 1
    const val CONTENT_SHARE = 2
    const val SELECT_PIN = 3
}
