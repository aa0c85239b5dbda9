/*
 * Integer codes for the chat message list's loading, empty and populated states.
 */
package com.zoho.chat.chatview.constants

object ChatMessagesViewState {
    const val STATE_LOADING = 1
    const val STATE_EMPTY = 2
    const val STATE_LIST = 3
}
