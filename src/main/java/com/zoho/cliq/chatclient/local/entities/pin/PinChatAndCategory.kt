/*
 * Room result pairing one pin_category row with every pin_chat row whose pinCategoryID matches its
 * id.
 */
package com.zoho.cliq.chatclient.local.entities.pin

import androidx.room.Embedded
import androidx.room.Relation

data class PinChatAndCategory(
    @Embedded val pinCategory: PinCategory,
    @Relation(
        parentColumn = "id",
        entityColumn = "pinCategoryID"
    )
    val chatList: List<PinChat>
)
