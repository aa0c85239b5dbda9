/*
 * Holds one bucket's photos as an ordered list plus a map keyed by imageId; addPhoto keeps the two
 * in step.
 */
package com.zoho.chat.chatview.util

class Album(var bucketId: Int, var name: String?, var coverPhoto: Photo?, var isVideo:Boolean) {
	
	@JvmField
	var photos: ArrayList<Photo> = ArrayList()
	var photosByIds: HashMap<Int, Photo> = HashMap()

	val count: Int
		get() = photos.size

	fun addPhoto(photoEntry: Photo) {
		photos.add(photoEntry)
		photosByIds[photoEntry.imageId] = photoEntry
	}
}
