/*
 * Converts thread records and chat search history records into CommonChatHistory by first building
 * a ChatHistoryEntity from the source's fields and then wrapping it. The thread variant also sets
 * thread-only values on the wrapper after it is built.
 */
package com.zoho.cliq.chatclient.ktx

import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity
import com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.local.entities.ThreadData

fun ThreadData.toCommonChat(): CommonChatHistory {
    val threadData = this
    // pkId, muteInterval and cType are fixed values, not read from the thread. Followers fill
    // participantsCount, and the parent message sender fills actPartSenderId. Any other field
    // keeps the ChatHistoryEntity default.
    val copiedEntity = ChatHistoryEntity(
        pkId = 0,
        chatId = threadData.threadChatId,
        title = threadData.threadTitle,
        participantsCount = threadData.followersCount,
        lMsgInfo = threadData.threadLMInfo,
        lmTime = threadData.threadLMTime,
        draft = threadData.draft,
        lReadMsgUId = threadData.lastReadMsguid,
        actPartSenderId = threadData.threadParentMsgSenderId,
        unRead = threadData.threadUnreadMessageCount,
        muteInterval = 0L,
        cType = 11
    )

    return CommonChatHistory(copiedEntity)
    .apply {
        threadBasedLMTime = threadData.threadLMTime
        parentTitle = threadData.threadParentTitle
        isThreadClosed = threadData.isThreadClosed
    }
}

fun ChatSearchHistoryEntity.toCommonChatHistory(): CommonChatHistory {
    val chatSearchHistoryEntity = this
    // Copies each listed field one-for-one under the same name and keeps the search record's own
    // pkId.
    chatSearchHistoryEntity.let { it ->
        val copiedEntity = ChatHistoryEntity(
            pkId = it.pkId,
            chatId = it.chatId,
            title = it.title,
            type = it.type,
            lMsgInfo = it.lMsgInfo,
            cStatus = it.cStatus,
            lmTime = it.lmTime,
            unRead = it.unRead,
            activeParticipants = it.activeParticipants,
            actPartSenderId = it.actPartSenderId,
            participantsCount = it.participantsCount,
            sync = it.sync,
            isPrivate = it.isPrivate,
            isTyping = it.isTyping,
            draft = it.draft,
            draftTime = it.draftTime,
            muteInterval = it.muteInterval,
            cType = it.cType,
            deleted = it.deleted,
            uStatus = it.uStatus,
            pinned = it.pinned,
            isCustomGroup = it.isCustomGroup,
            lMsgMeta = it.lMsgMeta,
            addInfo = it.addInfo,
            msgModified = it.msgModified,
            scrollTime = it.scrollTime
        )
        return CommonChatHistory(copiedEntity)
    }
}
