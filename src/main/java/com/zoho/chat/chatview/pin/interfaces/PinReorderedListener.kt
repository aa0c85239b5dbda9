/*
 * Callback receiving a PinReOrder together with the ID of the category it applies to.
 */
package com.zoho.chat.chatview.pin.interfaces

import com.zoho.cliq.chatclient.pin.domain.PinReOrder

interface PinReorderedListener {
    fun onPinReOrder(pinReOrder: PinReOrder, categoryID: String)
}
