/*
 * Keeps one chat's media gallery rows and media sync records in the per-user local database,
 * reached through two DAOs resolved once at construction. Reads come in two forms. Gallery lists
 * are returned as LiveData and presence checks run synchronously on the caller's thread, while the
 * sync list is loaded on the disk executor and handed to the registered callback. Writes are
 * queued on the disk executor, so they finish after the call returns. The callback must be set
 * before getMediaSyncDetails runs, or the loaded list is dropped.
 */
package com.zoho.cliq.chatclient.repository

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chatactions.listeners.MediaRepoCallBacks
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.MediaDataSyncDao
import com.zoho.cliq.chatclient.local.daos.MediaGalleryDataDao
import com.zoho.cliq.chatclient.local.entities.MediaDataSync
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import androidx.lifecycle.LiveData

class MediaRepository(currentUser:CliqUser,private val chatId:String) {
    /**
     * Stays null until setMediaRepoCallBack is called, and getMediaSyncDetails skips reporting
     * while it is null.
     */
    private var callBack: MediaRepoCallBacks? = null
    private var mediaGalleryDataDao: MediaGalleryDataDao
    private var mediaDataSyncDao: MediaDataSyncDao

    fun setMediaRepoCallBack(callBacks: MediaRepoCallBacks)
    {
        this.callBack=callBacks
    }


    init {
        val db = CliqDataBase.getDatabase(CliqSdk.getAppContext(), currentUser)
        mediaGalleryDataDao = db.mediaGalleryDataDao()
        mediaDataSyncDao = db.mediaDataSyncDao()
    }

    fun getAllMedia(mediaType: Int?) :LiveData<List<MediaGalleryData>>?{
        // A null mediaType never equals the ALL ordinal, so it falls through to the per-type query
        // with null.
        return if(mediaType==MediaTypes.ALL.ordinal) mediaGalleryDataDao.getAllMediaGalleryData(chatId) else mediaGalleryDataDao.getMediaGalleryDataForType(chatId,mediaType)
    }

    fun getMediaSyncDetails() {
        // The callback is invoked on the disk thread, not the main thread, so receivers that touch
        // UI must switch threads themselves.
        AppExecutors.instance?.diskIO()?.execute {
            // Only report the sync list to the callback when there is something in it
            mediaDataSyncDao.getMediaSyncDetails(chatId)?.takeIf { it.isNotEmpty() }?.let { syncList ->
                callBack?.onSyncListLoaded(syncList.filterNotNull())
            }
        }
    }

    fun insertMediaResponseAndSync(list:List<MediaGalleryData>,type: Int){
        AppExecutors.instance?.diskIO()?.execute {
            // toMutableList hands the DAO a new list, so later changes to the caller's list do not
            // affect what is inserted.
            mediaGalleryDataDao.insertBunch(list.toMutableList(),chatId, type)
        }
    }

    fun insertOrUpdateMediaSync(syncData: MediaDataSync)
    {
        AppExecutors.instance?.diskIO()?.execute {
            // Sync records are written through the gallery DAO here, although reads of them go
            // through mediaDataSyncDao.
            mediaGalleryDataDao.insertMediaDataSync(syncData)
        }
    }

    fun isMediaDataPresent(data: MediaGalleryData):Boolean
    {
       // This lookup runs on the calling thread, so calling it from the main thread performs disk
       // access there.
       val  mediaGalleryData:MediaGalleryData?=mediaGalleryDataDao.getMediaGalleryData(data.msgUid,chatId)
        // A row counts as present only when it matches both msgUid in this chat and sTime, so a
        // stored row with a different sTime returns false.
        return mediaGalleryData!=null && data.sTime==mediaGalleryData.sTime


    }

    fun isMediaSyncPresent(chatId: String,mediaType: Int): Boolean {
        // The chatId parameter shadows the constructor's chatId, so this can check any chat.
        return mediaDataSyncDao.getMediaSync(chatId,mediaType)!=null
    }

}
