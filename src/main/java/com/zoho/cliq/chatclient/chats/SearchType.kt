/*
 * Top-level search categories, separate from the nested Search.SearchType.
 */
package com.zoho.cliq.chatclient.chats

enum class SearchType {
    PIN,
    USER,
    CHANNEL,
    CHAT,
    DEPARTMENT,
    BOT,
    MESSAGE,
    ZOHO_SEARCH,
    ORG_GROUPS,
    THREADCHAT
}
