/*
 * Callback asking its implementer to remove the pin for a chat ID.
 */
package com.zoho.chat.chatview.pin.interfaces

interface PinRemoveListener {
    fun removePin(chatID: String)
}
