/*
 * Holds one media item's bucket, ids, date, path, orientation and video flag.
 */
package com.zoho.chat.chatview.util

class Photo(var bucketId: Int, var imageId: Int, var dateTaken: Long, var path: String?, var orientation: Int, var isVideo: Boolean)
