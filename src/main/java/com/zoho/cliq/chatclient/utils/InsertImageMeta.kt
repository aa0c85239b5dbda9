/*
 * Refreshes the stored image URL and image ID of a chat that is already pinned. It returns early
 * when the pin DAO finds no entry for the chat ID.
 */
package com.zoho.cliq.chatclient.utils

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.pin.datasource.local.entities.PinImageMeta
import com.zoho.cliq.chatclient.utils.pin.PinImageUtils

internal suspend fun CliqUser.insertImageMeta(chatID: String, type: String, imageID: String?){
    val cliqUser = this@insertImageMeta
    val pinDAO = PinDataHelper.getPinDAO(cliqUser)
    if(pinDAO.checkIfChatIDExists(chatID) == 0)
        return
    // No participant list is passed, so the URL depends only on the type, chat ID and image ID.
    val imageURL = PinImageUtils.getImageURL(cliqUser, type, chatID, imageID, null)
    val pinImageMeta = PinImageMeta(chatID,imageURL,imageID)
    pinDAO.updatePinImageMeta(pinImageMeta)
}
