/*
 * Maps one row of the media_gallery_data table, keyed by message uid, with sender, send time,
 * message type and attachment details; two ignored fields hold download state and a url only in
 * memory.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "media_gallery_data",
    indices = [Index(value = ["message_uid"], unique = true)]
)
data class MediaGalleryData(
    @ColumnInfo(name = "ch_id") val chatId : String,
    @PrimaryKey @ColumnInfo(name = "message_uid") val msgUid : String,
    @ColumnInfo(name = "sender_name") val senderName : String,
    @ColumnInfo(name = "sender_id") val senderId : String,
    @ColumnInfo(name = "message_type") val messageType: Int,
    @ColumnInfo(name = "s_time") val sTime : Long,
    @ColumnInfo(name = "attachment_id") val attachmentId: String?,
    @ColumnInfo(name = "has_thumbnail") val hasThumbNail : Int?,
    @ColumnInfo(name = "filename_or_msg") val fileNameOrMsg: String,
    @ColumnInfo(name = "size") val size: Long?,
    @ColumnInfo(name = "meta") val meta: String?,
    @ColumnInfo(name = "content_type") val contentType : String?,
    @ColumnInfo(name = "sync") var sync : Int,
    val access : String? = null

) {
    /**
     * Room does not store this, so each loaded row starts with false here and a null url below.
     */
    @Ignore
    var isFileDownloaded : Boolean = false
    @Ignore
    var url : String? = null

    fun isExternalOrgFileNotAccessible(): Boolean {
        // True only for the exact access value external_user_denied; null or empty access gives
        // false.
        return !access.isNullOrEmpty() && access == "external_user_denied"
    }
}
