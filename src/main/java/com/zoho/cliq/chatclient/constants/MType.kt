/*
 * Defines four integer message type codes, which are not contiguous and range from 63 to 5000.
 */
package com.zoho.cliq.chatclient.constants

object MType {
        const val AV_LIVE_MSG = 5000
        const val MESSAGE_DELETED = 63
        const val MESSAGE_EDIT = 64
        const val TRANSLATE = 66
}
