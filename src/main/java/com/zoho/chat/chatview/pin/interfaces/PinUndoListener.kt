package com.zoho.chat.chatview.pin.interfaces

interface PinUndoListener {
    /**
     * Takes no arguments, so the implementer must remember what to undo.
     */
    fun onUndoClicked()
}
