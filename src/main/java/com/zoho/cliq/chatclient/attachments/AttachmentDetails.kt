package com.zoho.cliq.chatclient.attachments

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ImageUtils
import java.io.File

/**
 * What DownloadManager needs to fetch one attachment into its cache file: the id that keys the
 * download, the expected size (as sent by the server) and the byte offset a resumed download
 * starts from. Subclasses say which directory the file is cached in.
 */
abstract class AttachmentDetails(
    attachmentId: String,
    fileName: String,
    val size: String,
    val seekPosition: Long
) {
    /**
     * Keys the running download and its progress updates.
     */
    val uniqueId: String = attachmentId

    /**
     * Name of the cached file inside getFilesDirectory.
     */
    val storedFileName: String = ImageUtils.INSTANCE.getStoredFileName(attachmentId, fileName)

    abstract fun getFilesDirectory(cliqUser: CliqUser): File
}
