package com.zoho.chat.chatview.pin.ui.fragment

/**
 * Told when a pinned chat is picked, so the host opens it.
 */
interface PinSelectedListener {
    fun onPinSelected(chatID: String, chatTitle: String)
}
