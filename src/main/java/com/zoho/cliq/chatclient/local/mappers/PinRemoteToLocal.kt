/*
 * Converts a remote pin category into local records: one PinCategory for the category itself and a
 * list of PinChat rows for the chats pinned under it. Both functions turn a zero-based list
 * position into a one-based Double index, so the first item gets 1.0. Each chat row gets its image
 * ID and URL from PinImageUtils, its title from PinDataHelper and its last-message fields from
 * toLastMessageInfoLocal.
 */
package com.zoho.cliq.chatclient.local.mappers

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.remote.response.RemotePinCategory
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.pin.PinImageUtils

fun RemotePinCategory.toPinCategory(index: Int): PinCategory {
    return PinCategory(
        id = this.id!!,
        title = this.title,
        symbol = this.symbol,
        index = (index + 1).toDouble()
    )
}

fun RemotePinCategory.toPinChatList(cliqUser: CliqUser): List<PinChat> {
    val localList = mutableListOf<PinChat>()
    // A chat is left out of the result if its id, title or type is null or a helper call throws.
    // Its position is still counted, so later indexes skip a value, as in 1.0 then 3.0.
    this.pinChatInfoList?.forEachIndexed { index, remote ->
        try {
            val chatId = remote.id!!
            val chatType = remote.type
            val recipientsSummary = remote.recipientsSummary
            val imageId = PinImageUtils.getImageID(cliqUser, chatId, chatType, recipientsSummary)
            val imageURI =
                PinImageUtils.getImageURL(cliqUser, chatType, chatId, imageId, recipientsSummary)
            val pinChat = PinChat(
                chatID = chatId,
                pinCategoryID = this.id!!,
                participantCount = remote.participantCount,
                recipientsSummary = remote.recipientsSummary,
                threadState = remote.threadState,
                title = PinDataHelper.getFormattedTitle(
                    cliqUser = cliqUser,
                    title = remote.title!!,
                    type = remote.type!!,
                    chatID = remote.id
                ),
                type = remote.type,
                index = (index + 1).toDouble(),
                lastMessageInfo = remote.toLastMessageInfoLocal(),
                imageURL = imageURI,
                imageID = imageId
            )
            localList.add(pinChat)
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }
    return localList
}
