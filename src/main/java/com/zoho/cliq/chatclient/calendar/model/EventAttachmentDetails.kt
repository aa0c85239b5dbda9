/*
 * Holds attachment details for a file on a calendar event, keeping the calendar and event ids and
 * placing the downloaded file in a cache directory for that attachment.
 */
package com.zoho.cliq.chatclient.calendar.model

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.attachments.AttachmentDetails
import com.zoho.cliq.chatclient.utils.ImageUtils
import java.io.File

class EventAttachmentDetails(
    val calUid:String,
    val eventUid:String,
    val attachmentId: String,
    val fileName: String,
    size: String,
    seekPosition: Long) : AttachmentDetails(attachmentId,fileName,size,seekPosition) {

    /**
     * The directory is keyed by attachmentId alone, so calUid and eventUid do not change where the
     * file lives.
     */
    override fun getFilesDirectory(cliqUser: CliqUser): File {
        return ImageUtils.INSTANCE.fileCache.getEventAttachmentIdDirectory(cliqUser,attachmentId)
    }
}
