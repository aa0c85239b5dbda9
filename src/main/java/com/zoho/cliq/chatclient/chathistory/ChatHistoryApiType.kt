/*
 * Lists the kinds of chat history requests, such as latest, pinned, drafted or thread chats;
 * visible only within this module.
 */
package com.zoho.cliq.chatclient.chathistory

internal enum class ChatHistoryApiType {
    LASTESTCHATS,
    OLDESTCHATS,
    PINNEDCHATS,
    CHATSBYCHATIDS,
    DRAFTEDCHATS,
    MUTEDCHATS,
    THREADCHATS,
    FINDTHREADCHATS,
    FINDCHATS,
    FINDCHATSBYUSERID,
    LATESTCHATOFAUSER,
    OLDESTCHATOFAUSER
}
