/*
 * Marks a gallery entry as ordinary media or as a camera entry.
 */
package com.zoho.chat.adapter

enum class GalleryItemType {
    MEDIA,

    CAMERA
}
