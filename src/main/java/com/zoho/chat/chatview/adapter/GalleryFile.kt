/*
 * Holds one gallery media entry (id, data, media type, size, duration), compared by value.
 */
package com.zoho.chat.chatview.adapter

data class GalleryFile(val id: String,val data:String,val mediaType:Int,val size:Long,val duration: String)
