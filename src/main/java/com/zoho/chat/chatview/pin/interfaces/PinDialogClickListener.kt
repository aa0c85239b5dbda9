/*
 * Single-method callback that hands a clicked Pin to its implementer.
 */
package com.zoho.chat.chatview.pin.interfaces

import com.zoho.cliq.chatclient.pin.domain.Pin

interface PinDialogClickListener {
    fun onPinCategoryClick(pin: Pin)
}
