/*
 * Plain holder of four required strings describing a private reply.
 */
package com.zoho.cliq.chatclient.chats.domain

class ReplyPrivateObject (
    val chid: String,
    val msguid: String,
    val chat_title: String,
    val stime: String
)
