/*
 * Scans the device's MediaStore for images and videos on a background coroutine and exposes them
 * as LiveData. It also holds the picker's per-item state (selection, comments, clip times, mute
 * flags, preview position) in plain collections and fields that callers read and mutate directly.
 * syncGalleryItems filters by PickerOptions.mediaType and non-zero size, newest modified first. It
 * builds each GalleryItem with a content URI, MIME type and, for videos, a duration, and posts
 * partial lists while the scan runs. onFilesSelected records picked paths in fileList and
 * announces that batch through newFiles.
 */
package com.zoho.media.picker.ui.viewmodels

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.media.ktx.getFormattedMediaDuration
import com.zoho.media.ktx.hasReadStoragePermission
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.VideoClipTime
import com.zoho.media.picker.ui.fragments.GalleryFragment.GalleryItem
import com.zoho.media.utils.logE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GalleryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * items from gallery
     * */
    val galleryItems = MutableLiveData<List<GalleryItem>>(emptyList())

    /**
     * MAP<MediaUri, MimeType>
     * */
    val selectionMap = mutableMapOf<String, String>()

    /**
     * FILE_LIST<MediaUri>
     * */
    val fileList = mutableSetOf<String>()

    /**
     * MAP<MediaUri, InputComments>
     * */
    val commentsMap = mutableMapOf<String, String>()

    /**
     * MAP<MediaUri, ClippedTimes>
     * */
    val videoClipTimeMap = mutableMapOf<String, VideoClipTime>()

    /**
     * MAP<MediaUri, Mute>
     * */
    val audioMuteMap = mutableMapOf<String, Boolean>()

    /**
     * used for current preview gallery item
     * */
    var previewItemCount: Int? = null

    /**
     * selectedItemScroll index
     * */
    var selectedPreviewItem: Int? = null

    /**
     * Files (paths in the output directory) just picked from the camera or the gallery; they are
     * also added to fileList, which the preview shows.
     */
    val newFiles = MutableLiveData<ArrayList<String>>()

    /**
     * File shown in the preview pager.
     */
    var selectedFile: String? = null

    /**
     * Must run on the main thread because it sets newFiles.value directly. fileList is a set, so
     * repeated paths are stored once, yet newFiles still receives the whole argument list.
     */
    fun onFilesSelected(files: ArrayList<String>) {
        fileList.addAll(files)
        newFiles.value = files
    }

    /**
     * Each call launches a new scan and returns at once. Without read-storage permission the
     * coroutine ends and galleryItems keeps its previous value.
     */
    fun syncGalleryItems(pickerOptions: PickerOptions) {
        viewModelScope.launch(Dispatchers.IO) {
            val galleryItems = arrayListOf<GalleryItem>()
            val context = getApplication<Application>()
            if (context.hasReadStoragePermission().not()) {
                return@launch
            }

            // Order matters: the cursor loop reads columns by their index in this array (0 id, 1
            // path, 2 media type, 3 size).
            val mediaColumns = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE
            )
            val galleryUri = MediaStore.Files.getContentUri("external")
            val selectionMimeType = when (pickerOptions.mediaType) {
                MediaType.Image -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
                MediaType.Video -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
                // The OR is parenthesized so the size condition appended below applies to both
                // media types.
                MediaType.Both -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
            }
            val selectionFileSize = " AND  ${MediaStore.Files.FileColumns.SIZE} > 0"
            val mediaSelection = selectionMimeType + selectionFileSize
            // Newest modified first, so the first partial list shown already holds the most recent
            // media.
            val mediaSortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            val mediaCursor = context.contentResolver.query(
                galleryUri, mediaColumns, mediaSelection, null, mediaSortOrder
            )
            // A null cursor means nothing is posted at all.
            mediaCursor?.let { mediaCursor ->
                val mediaDataRetriever = MediaMetadataRetriever()
                var counter = 0
                while (mediaCursor.moveToNext()) {
                    val id = mediaCursor.getInt(mediaCursor.getColumnIndex(mediaColumns[0]))
                    val path = mediaCursor.getString(mediaCursor.getColumnIndex(mediaColumns[1]))
                    val mediaType = mediaCursor.getInt(mediaCursor.getColumnIndex(mediaColumns[2]))
                    val fileSize = mediaCursor.getLong(mediaCursor.getColumnIndex(mediaColumns[3]))

                    // creating gallery media item
                    val isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    // The item URI is built from the row id under the Video or Images collection,
                    // chosen by the row's media type.
                    val galleryUri: Uri
                    var duration: String? = null
                    var durationLong: Long? = null
                    if (isVideo) {
                        galleryUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                        // Any failure here, including one from the path fallback, leaves both
                        // duration fields null; the item is still added.
                        runCatching {
                            //using mediaDataRetriever for video duration, falling back to the file path
                            try {
                                mediaDataRetriever.setDataSource(context, galleryUri)
                            } catch (e: Exception) {
                                logE(this, "Cannot set data source | exception: ${Log.getStackTraceString(e)}")
                                // Second attempt using the raw file path from the DATA column.
                                mediaDataRetriever.setDataSource(context, Uri.parse(path))
                            }
                            // The retriever reports duration in milliseconds as a string; a
                            // missing value leaves durationLong null.
                            durationLong = mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                            duration = getFormattedMediaDuration(durationLong?.toString())
                        }.onFailure { e ->
                            logE(this, "Cannot get video duration | exception: ${Log.getStackTraceString(e)}")
                        }
                    } else {
                        galleryUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                    }
                    // mime type
                    val mimeType = context.contentResolver.getType(galleryUri) ?: "application/octet-stream"

                    val galleryItem = GalleryItem(galleryUri, mediaType, fileSize, mimeType, durationLong, duration)

                    galleryItems += galleryItem

                    //updating LiveData on the first item and per 100 items added
                    counter++
                    if (counter == 1 || counter % 100 == 0) {
                        // A copy is posted because the loop keeps appending to the list. With 250
                        // items, posts happen at counts 1, 100 and 200, then the final one below.
                        // postValue keeps only the latest pending value, so observers may skip
                        // some of these.
                        this@GalleryViewModel.galleryItems.postValue(galleryItems.toList())
                    }
                }
                // One retriever is reused for every video and released only after the loop ends.
                mediaDataRetriever.release()
                mediaCursor.close()

                //updating LiveData after completing the loop
                this@GalleryViewModel.galleryItems.postValue(galleryItems)
            }
        }
    }

}
