/*
 * Base for every chat kind: id, title, numeric type code and participant count.
 */
package com.zoho.cliq.chatclient.data

abstract class Chat(
    val chatId: String,
    open val title: String,
    val cType: Int,
    val pCount: Int
)
