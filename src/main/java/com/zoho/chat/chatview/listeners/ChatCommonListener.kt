/*
 * Receives scroll deltas and scroll-state changes forwarded from ChatOnScrollListener.
 */
package com.zoho.chat.chatview.listeners

interface ChatCommonListener {
    fun onChatScrolled(dy: Int)
    fun onScrollStateChanged(newState : Int)
}
