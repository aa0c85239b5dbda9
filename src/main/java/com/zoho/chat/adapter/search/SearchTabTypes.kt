/*
 * Holds the fixed string label of each search tab as a compile-time constant, one per tab kind.
 */
package com.zoho.chat.adapter.search

object SearchTabTypes {
    const val ALL_FRAGMENT = "All"
    const val CHATS_FRAGMENT = "Chats"
    const val USER_FRAGMENT = "Users"
    const val CHANNELS_FRAGMENT = "Channels"
    const val BOTS_FRAGMENT = "Bots"
    const val MESSAGES_FRAGMENT = "Messages"
    const val DEPARTMENTS_FRAGMENT = "Departments"
}
