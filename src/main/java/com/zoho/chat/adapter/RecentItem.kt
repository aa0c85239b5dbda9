/*
 * Holds a gallery item together with its display name and date string.
 */
package com.zoho.chat.adapter

data class RecentItem(
    val galleryItem: GalleryItem,
    val name: String,
    val date: String
)
