/*
 * Models an attachment either as an image backed by a file or as any other kind.
 */
package com.zoho.chat.calendar.ui.model

import java.io.File

sealed class AttachmentResource {
    object Others: AttachmentResource()

    class Image(val file: File): AttachmentResource()
}
