/*
 * Lists up to twenty of the most recently modified non-empty files from external MediaStore
 * storage as RecentItem entries. The query runs on the IO dispatcher inside viewModelScope, and
 * the caller suspends until it finishes. Video rows also get a formatted duration, read through a
 * single MediaMetadataRetriever that is shared across rows and released at the end. Each item
 * carries the file path as a URI, the media type, the size, a MIME type from the content resolver
 * and a formatted modification date.
 */
package com.zoho.chat.viewmodel

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.adapter.GalleryItem
import com.zoho.chat.adapter.RecentItem
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FilesViewModel(application: Application) : AndroidViewModel(application) {

    suspend fun fetchRecentItems(cliqUser: CliqUser): List<RecentItem> {
        // The work runs in viewModelScope, not in the caller's scope, so clearing the ViewModel
        // cancels it and the await then throws.
        return viewModelScope.async(Dispatchers.IO) {
            val items = mutableListOf<RecentItem>()
            // Without storage permission no query is made, and an empty list is returned.
            if (CommonUtil.isExternalStoragePermissionAllowed(cliqUser)) {
                val projection = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME
                )
                // Zero-size rows are excluded, and the newest-first sort makes the row cap below
                // keep the newest files.
                val selection = "${MediaStore.Files.FileColumns.SIZE} > 0"
                val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
                val queryUri = MediaStore.Files.getContentUri("external")

                val cursor = getApplication<Application>().contentResolver.query(queryUri, projection, selection, null, sortOrder)

                cursor?.use {
                    val idColumn = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
                    val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val mediaTypeColumn = it.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val sizeColumn = it.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                    val dateColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                    val nameColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)

                    // This caps the result; with 50 matching rows, only the first 20 in date order
                    // become items.
                    val count = 20
                    var currentCount = 0
                    val retriever = MediaMetadataRetriever()

                    try {
                    while (it.moveToNext() && currentCount < count) {
                        val id = it.getInt(idColumn)
                        val path = it.getString(dataColumn)
                        val type = it.getInt(mediaTypeColumn)
                        val size = it.getLong(sizeColumn)
                        val dateTaken = it.getLong(dateColumn)
                        val name = it.getString(nameColumn) ?: File(path).name
                        // DATE_MODIFIED is in seconds, so it is scaled to milliseconds for Date;
                        // for example, 1,700,000,000 becomes 1,700,000,000,000. The text uses the
                        // default locale and time zone.
                        val dateString = SimpleDateFormat("MMM dd 'at' hh:mm a").format(Date(dateTaken * 1000))

                        var duration: Long? = null
                        var durationStamp: String? = null
                        val uri: Uri

                        // Videos get a Video content URI, which is used for the metadata read and
                        // the MIME lookup, while the GalleryItem itself is built from the raw
                        // path.
                        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                            try {
                                try {
                                    retriever.setDataSource(getApplication<Application>(), uri)
                                } catch (e: Exception) {
                                    // Fall back to the raw file path when the content URI can't be opened
                                    retriever.setDataSource(getApplication<Application>(), Uri.parse(path))
                                }
                                // The duration key gives milliseconds as text. Any failure in this
                                // block leaves the duration and its formatted stamp null, and the
                                // row is still added.
                                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                                durationStamp = duration?.toString()
                                durationStamp = ChatMessageAdapterUtil.getFormattedMediaDuration(durationStamp)
                            } catch (e: Throwable) { }
                        } else {
                            uri = MediaStore.Files.getContentUri("external", id.toLong())
                        }

                        // When the resolver knows no MIME type for the URI,
                        // "application/octet-stream" is stored instead.
                        items.add(
                            RecentItem(
                            GalleryItem(Uri.parse(path),type,size,getApplication<Application>().contentResolver.getType(uri)?:"application/octet-stream",duration,durationStamp,null,name),
                            name, dateString))
                        currentCount++
                    }
                    } finally {
                        // The retriever is released once, after the loop, even when reading a row
                        // throws.
                        retriever.release()
                    }
                }
            }
            items
        }.await()
    }

}
