/*
 * Guest chat that reuses GroupChat unchanged, so its type code is also CHAT.
 */
package com.zoho.cliq.chatclient.data

class GuestChat(
    chatId: String,
    title: String,
    pCount: Int
) : GroupChat(chatId, title, pCount)
