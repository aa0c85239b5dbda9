package com.zoho.chat.chatview.pin.ui.adapter

/**
 * Actions of the add/delete row of the pins dialog.
 */
interface PinsActionListener {
    /** Add chats to the pin folder. */
    fun onPinAdd()

    /** Delete the pin folder. */
    fun onPinDelete()
}
