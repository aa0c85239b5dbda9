/*
 * Holder for bot and channel photo details, every field defaulting to null.
 */
package com.zoho.cliq.chatclient.models.search

class TempChatObject(
    val botType: Int? = null,
    val botUrl: String? = null,
    val botPhotoId: String? = null,
    val channelPhotoId: String? = null
)
