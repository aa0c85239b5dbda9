/*
 * Holds one gallery entry's URI, size, MIME type and optional duration; its selection flag and
 * file path can change after creation.
 */
package com.zoho.chat.adapter

import android.net.Uri

data class GalleryItem(
    val uri: Uri,
    val type: Int,
    val size: Long,
    val mimeType: String,
    val duration: Long?,
    val durationFormatted: String?,
    var filePath: String? = null,
    val name: String?,
    var isSelected: Boolean = false,
    val itemType: GalleryItemType = GalleryItemType.MEDIA
)
