package com.zoho.chat.chatview.pin.ui.adapter

/**
 * Told when the pins dialog switches to edit mode.
 */
interface PinEditEnabledListener {
    fun onPinEdit()
}
