/*
 * Chat search result whose fields are fixed at construction, except channelTeamName; lMsgInfo is
 * the one non-nullable string among them.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchChatObject(
    val chatId: String?,
    val title: String?,
    val cType: Int,
    val actPartSenderId: String?,
    val participantsCount: Int,
    val lMsgInfo: String,
    val deleted: Int,
    val lmTime: Long,
    val isCustomGroup: Boolean,
    gsType: Int,
    val parentTitle: String?,
    val isThreadClosed: Boolean,
    val botType: Int?,
    val botUrl: String?,
    val botPhotoId: String?,
    val channelPhotoId: String?,
    val addInfo: String?
) : GlobalSearchObject(gsType) {
    /**
     * Not a constructor parameter, so it stays null until a caller assigns it afterwards.
     */
    var channelTeamName: String? = null
}
