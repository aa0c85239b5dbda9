/*
 * Holds one file picked for upload, with its name, human-readable size and MIME type read once
 * from the file at construction. Callers later set id and the success or failure flags.
 */
package com.zoho.chat.ui

import android.net.Uri
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo
import java.io.File

class FormFile(var pkid: String, val uri: Uri, private val file: File, val info: AttachmentUploadInfo, val stableid:Long) {
    var id: String? = null
    val filename: String
    val filesize: String
    var mimeType: String? = null
    var isUploadFailed = false
    var isUploadSuccess = false

    init {
        filename = file.name
        filesize = FileUtil.readableFileSize(file.length())
        mimeType = FileUtil.getMimeType(file)
        // If no type can be derived from the file, it falls back to the uri's "mimeType" query
        // parameter, which may also be null.
        if (mimeType == null) {
            mimeType = uri.getQueryParameter("mimeType")
        }
    }
}
