/*
 * Defines five lowercase string identifiers for chat kinds.
 */
package com.zoho.cliq.chatclient.constants

object ChatType {
    const val ONE_TO_ONE = "onetoone"
    const val GROUP = "group"
    const val CHANNEL = "channel"
    const val THREAD="thread"
    const val BOT = "bot"
}
