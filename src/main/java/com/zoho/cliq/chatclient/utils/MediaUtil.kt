/*
 * Keeps a per-user media gallery in the Room database. clearChatMedia deletes a chat's rows on the
 * disk IO executor. insertLiveMedia runs on the caller's thread and writes one gallery row, first
 * adding a sync record when none exists for that chat and file type. The nested objects hold
 * integer codes for file kinds and storage durations.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.MediaDataSync
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object MediaUtil {
    fun clearChatMedia(cliqUser: CliqUser?,chatId:String){
        // If AppExecutors has no instance or no disk executor, the safe calls skip the work and
        // nothing is deleted.
        AppExecutors.instance?.diskIO()?.execute {
            CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).mediaGalleryDataDao().clearChatMedia(chatId)
        }
    }



    object FileTypes{
        const val IMAGE = 0
        const val VIDEO = 1
        const val AUDIO = 2
        const val FILE = 3
        const val OTHERS = 4
        const val ALL = 5
    }

    object StoreMediaTypes{
        const val FOREVER = 0
        const val TWO_DAYS = 1
        const val ONE_WEEK = 2
        const val ONE_MONTH = 3
    }

    /**
     * Any exception, including a database error, is caught and dropped, so the caller cannot tell
     * whether the row was written.
     */
    fun insertLiveMedia(cliqUser: CliqUser?,chid:String,type: ZohoChatContract.MSGTYPE, msg:String,msgUid :String,dname:String,senderId:String,url:String,fname:String,time:Long){
        try {
            val filetype = ChatServiceUtil.getMediaTypeForMsgType(type)
            val mimeType = ChatServiceUtil.getMimeType(msg)
            val mediaGalleryData = MediaGalleryData(chid, msgUid, dname, senderId, filetype, time, url, null, fname, ChatServiceUtil.getFileSize(msg), null, mimeType, 0)
            // A sync record is added only when getMediaSync finds none for this chat and file
            // type, so the first live media of a type sets its time.
            if(CliqDataBase.getDatabase(CliqSdk.getAppContext(),cliqUser).mediaDataSyncDao().getMediaSync(chid,filetype)==null){
                val mediaDataSync = MediaDataSync(0,chid,filetype,time,null)
                CliqDataBase.getDatabase(CliqSdk.getAppContext(),cliqUser).mediaGalleryDataDao().insertMediaDataSync(mediaDataSync)
            }
            CliqDataBase.getDatabase(CliqSdk.getAppContext(),cliqUser).mediaGalleryDataDao().insertMediaGalleryData(mediaGalleryData)

        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }
}
