/*
 * The two places a chat can go: the existing channel or a new thread.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

enum class ChatType {
    ContinueInChannel,
    CreateNewThread;
}
