/*
 * Moves a pinned chat to a new fractional order index in its category, then records the pin sync
 * time. The index is a midpoint next to a named pin, or one past the category's last index. The
 * DAO update runs before the time is saved. Any failure goes to AcknowledgementUtil.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.PinUpdate

import java.util.Hashtable

suspend fun reorderEntity(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {

    try {
        val pinDao = PinDataHelper.getPinDAO(cliqUser)

        // A missing or mistyped key makes these casts throw, and the catch below reports it.
        val pin_chat_id = dataHashTable["chat_id"] as String
        val category_id = dataHashTable["category_id"] as String
        val last_modified_time = dataHashTable["last_modified_time"] as Long

        var new_order_index: Double? = null

        if (dataHashTable.containsKey("pin_above")) {

            val pin_above_chat_id = dataHashTable["pin_above"] as String
            val above_pin_order_index = pinDao.getPinIndexByChatID(pin_above_chat_id)

            val end_order_index = pinDao.getAbovePinIndex(above_pin_order_index, category_id)

            // Taking the midpoint places the chat between neighbours without renumbering: 3.0 and
            // 2.0 give 2.5.
            new_order_index = if (end_order_index != null) {
                (above_pin_order_index + end_order_index) / 2
            } else {
                // With no second index, the value is halved; 4.0 gives 2.0.
                above_pin_order_index / 2
            }
        } else {
            val last_index = pinDao.getLastPinIndexByCategory(category_id)
            // An empty category yields null, which becomes 1.0 below.
            new_order_index = if (last_index != null) last_index + 1 else null
        }

        val pinUpdate = PinUpdate(
            pin_chat_id,
            category_id,
            new_order_index ?: 1.0
        )
        pinDao.updatePinIndex(pinUpdate)
        PinDataHelper.updatePinLastModifiedTime(cliqUser, last_modified_time)

    } catch (exception: Exception) {
        AcknowledgementUtil(cliqUser, PinDataHelper.getErrorData(exception))
        Log.getStackTraceString(exception)
    }

}
