/*
 * Represents a guest member of a chat, built directly or from one database cursor row, and passes
 * its ids, name and email up to ChatMember tagged with the GUEST type ordinal. The userId, chatId
 * and dname getters read those values back from the parent, while photo id and status are stored
 * only here.
 */
package com.zoho.cliq.chatclient.models

import android.database.Cursor
import kotlin.jvm.JvmStatic

class GuestChatMember(
    chatId: String?,
    photoId: String?,
    userId: String?,
    dName: String?,
    var status: Int,
    email: String?
) : ChatMember(ChatMemberType.GUEST.ordinal, userId, dName, email, chatId) {

    // A non-empty photo id matching "-" is treated as no photo
    private var photoId: String? = if (!photoId.isNullOrEmpty() && photoId == "-") null else photoId

    val userId: String
        get() = super.wmsid

    val chatId: String
        get() = super.chid

    val dname: String
        get() = super.name

    fun getPhotoId(): String? = photoId

    companion object {
        @JvmStatic
        fun getGuestDetails(cs: Cursor): GuestChatMember {
            // The cursor must be positioned on a row and contain all six named columns.
            val chatId = cs.getString(cs.getColumnIndex("CHATID"))
            val userId = cs.getString(cs.getColumnIndex("USERID"))
            val photoId = cs.getString(cs.getColumnIndex("PHOTOID"))
            val dName = cs.getString(cs.getColumnIndex("DNAME"))
            val status = cs.getInt(cs.getColumnIndex("STATUS"))
            val email = cs.getString(cs.getColumnIndex("EMAILID"))
            return GuestChatMember(chatId, photoId, userId, dName, status, email)
        }
    }
}
