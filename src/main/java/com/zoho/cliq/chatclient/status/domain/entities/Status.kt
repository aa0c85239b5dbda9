/*
 * Maps each user presence state to its numeric status code.
 */
package com.zoho.cliq.chatclient.status.domain.entities

enum class Status(val statusCode:Int) {
    AVAILABLE(1),
    INVISIBLE(2),
    BUSY(3),
    IDLE(4),
    DND(5),
    AWAY(7),
    UNKNOWN(-998),
}
