/*
 * Maps server restriction data to a ChatRestrictionState, starting from an unrestricted instance
 * and hiding parts only as the data requires.
 */
package com.zoho.cliq.chatclient.chats

import com.zoho.cliq.chatclient.chats.data.RestrictionData
import java.util.Date

internal fun RestrictionData.toChatRestrictionStatusEntity(): ChatRestrictionState {
    val chatRestrictionState = ChatRestrictionState()
    if(restrictedMessage?.actualStatus == "disabled"){
        chatRestrictionState.composeMessageView = ChatRestrictionState.UIState.HIDE
        chatRestrictionState.composerMessage = restrictedMessage.message
    }
    var isBandMessageInvoked = false
    // A null restrictedMessage or an empty infoMsg leaves bandMessage null. When replyTime is set,
    // the literal $time placeholder is replaced by that epoch-millisecond time in locale format.
    if(!restrictedMessage?.infoMsg.isNullOrEmpty()){
        if(restrictedMessage?.replyTime != null){
            isBandMessageInvoked = true
            val time = Date(restrictedMessage.replyTime.toLong()).toLocaleString()
            chatRestrictionState.bandMessage = restrictedMessage.infoMsg?.replace("\$time",time)
        }
        else{
            chatRestrictionState.bandMessage = restrictedMessage?.infoMsg
        }
    }
    // Attachments are hidden only when the status is "disabled" and no time-filled band message
    // was set. A null status becomes empty and never matches.
    if(!isBandMessageInvoked && restrictedAttachments?.status.orEmpty()  == "disabled"){
        chatRestrictionState.attachmentView = ChatRestrictionState.UIState.HIDE
    }
    return chatRestrictionState
}
