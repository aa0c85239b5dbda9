/*
 * An EventAttachment that also keeps the local File being uploaded.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import java.io.File

class UploadingEventAttachment(
    id: String,
    name: String,
    size: Long,
    contentType: String,
    val uploadingFile: File
) : EventAttachment(id, name, size, contentType)
