package com.zoho.cliq.chatclient.remote.pin

import android.util.Log

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.PinDao
import com.zoho.cliq.chatclient.local.data.pin.PinLocalDataSource
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.local.entities.pin.PinChatAndCategory
import com.zoho.cliq.chatclient.local.mappers.toPinCategory
import com.zoho.cliq.chatclient.local.mappers.toPinChatList
import com.zoho.cliq.chatclient.pin.datasource.remote.response.PinCreateFolder
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.pin.domain.PinToFolder
import com.zoho.cliq.chatclient.pin.domain.pinChatToChat
import com.zoho.cliq.chatclient.remote.response.PinnedData
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.PinSuccessListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class PinRepository(private val cliqUser: CliqUser):
    PinRepositoryInterface {

    private fun getTitle(it: PinChatAndCategory): String {
        // Throws NullPointerException when the category has no title.
        return it.pinCategory.title!!
    }
    private val pinRemoteDataSource=PinRemoteDataSource()

    private val pinLocalDataSource = PinLocalDataSource(cliqUser)
    private val pinDao= CliqDataBase.getDatabase(CliqSdk.getAppContext(),cliqUser).pinDao()

    override suspend fun getPins(): Flow<List<Pin>> {
        // distinctUntilChanged keeps identical database re-emissions from rebuilding the list.
        val categories=pinLocalDataSource.getPinCategories().distinctUntilChanged()
        val defaultPins=pinLocalDataSource.getPins().distinctUntilChanged()
        val unreadNMuteStatusFlow=pinLocalDataSource.getUnreadChats().distinctUntilChanged()
        val threadChatUnreadCount=pinLocalDataSource.getPinnedThreadChatsUnreadCount().distinctUntilChanged()
         // Emits nothing until all four flows have emitted once; after that, a change in any one
         // rebuilds the whole list.
         return combine(
            defaultPins,
            categories,unreadNMuteStatusFlow,threadChatUnreadCount
        ){
                defaultPinsList,pinCategoryList,unreadNMuted, threadUnread->

             val pinList= mutableListOf<Pin>()
            pinList.addAll(defaultPinsList.map { pinChat ->
                var count=0
                var mutestatus=false
                // When several entries share the chat ID, the last one wins.
                unreadNMuted.forEach { unreadAndMuted ->
                    if(unreadAndMuted.chatID==pinChat.chatID){
                        count=unreadAndMuted.unReadCount
                        mutestatus=unreadAndMuted.isMuted
                    }
                }
                // Runs after the chat loop, so a matching thread count replaces the chat's unread
                // count, while the mute flag from the chat loop is kept.
                threadUnread.forEach{ threadChatUnread->
                    if(threadChatUnread.thread_chat_id==pinChat.chatID){
                         count=threadChatUnread.thread_unread_message_count
                    }
                }
                Pin(
                    pinID = pinChat.chatID,
                    pinTitle = pinChat.title!!,
                    chatType = pinChat.type,
                    pinType = pinChat.pinCategoryID,
                    pinChatList = mutableListOf(
                        pinChat.pinChatToChat(count,mutestatus)
                    ),
                    totalUnreadCount = count
                )
            })
            // Default pins come first, then folders; folders with no chats are left out of the
            // list.
            pinList.addAll(pinCategoryList.filter { it.chatList.isNotEmpty() }.map { pinChatAndCategory ->
                // number of chats in the folder with unread messages (unmuted chats and threads)
                var pinFolderUnreadCount=0
                Pin(
                    pinID = pinChatAndCategory.pinCategory.id,
                    pinTitle =getTitle(pinChatAndCategory) ,
                    chatType = null,
                    pinType = "custom",
                    pinChatList = pinChatAndCategory.chatList.sortedBy { it.index }.map { pinChat ->
                        var count=0
                        var mutestatus=false
                        unreadNMuted.forEach {
                            // Thread pins are skipped here and get their count only from the
                            // thread loop below; a matching chat adds to the folder count only
                            // when it is not muted.
                            if(pinChat.type !="thread" && it.chatID==pinChat.chatID){
                                count=it.unReadCount
                                mutestatus=it.isMuted
                                if(!it.isMuted){
                                    pinFolderUnreadCount++
                                }
                            }
                        }
                        threadUnread.forEach{ threadChatUnread->
                            if(threadChatUnread.thread_chat_id==pinChat.chatID){
                                count=threadChatUnread.thread_unread_message_count
                                // Matching threads add to the folder count whatever their mute
                                // state, one per matching entry, not per unread message.
                                pinFolderUnreadCount++
                            }
                        }
                        pinChat.pinChatToChat(count,mutestatus)

                    }.toMutableList(),
                    totalUnreadCount = pinFolderUnreadCount
                )
            })

            pinList
        }.catch {
            Log.getStackTraceString(it)
        }
    }

    override fun getPinsByCategoryID(categoryID: String):Flow<Pin> {
            // Emits only after the category, unread and thread flows have each emitted once.
            return combine(
                pinDao.getPinCategoryByID(categoryID).distinctUntilChanged(),pinLocalDataSource.getUnreadChats().distinctUntilChanged(),pinLocalDataSource.getPinnedThreadChatsUnreadCount().distinctUntilChanged()

            ){ it,unreadNMuted, threadUnread->
                var pinFolder: Pin?=null
                // A missing folder makes this flow emit null instead of failing.
                if(it!=null){
                    var pinFolderUnreadCount=0
                     pinFolder = Pin(
                        it.pinCategory.id,
                        getTitle(it),
                        null,
                        "custom",
                        it.chatList.sortedBy { chat -> chat.index }.map { pinChat ->
                            var count=0
                            var mutestatus=false
                            unreadNMuted.forEach { unReadMessageCount->
                                if(pinChat.type !="thread" && unReadMessageCount.chatID==pinChat.chatID){
                                    count=unReadMessageCount.unReadCount
                                    mutestatus=unReadMessageCount.isMuted
                                    pinFolderUnreadCount++
                                }
                            }
                            threadUnread.forEach{threadChatUnread->
                                if(threadChatUnread.thread_chat_id==pinChat.chatID){
                                    count=threadChatUnread.thread_unread_message_count
                                    pinFolderUnreadCount++
                                }
                            }
                            pinChat.pinChatToChat(count,mutestatus)


                        }.toMutableList(),
                        pinFolderUnreadCount,
                        emoji = it.pinCategory.symbol

                    )
                }

                pinFolder
            } as Flow<Pin>

    }



    override suspend fun getPinFoldersList(): Flow<List<PinCategory>> {
        return pinLocalDataSource.getPinFolders()
    }

    override suspend fun getPinnedFolders() {
        val apiResult= pinRemoteDataSource.getPinDataFromNetwork(cliqUser)

        when(apiResult.status){
            APIResult.Status.SUCCESS -> {

                val pinChatList= mutableListOf<PinChat>()
                val pinCategory=mutableListOf<PinCategory>()

                // Stamped on every successful response, even when the body is null;
                // movePinTOFolder sends this value back with each move.
                PinDataHelper.updatePinLastModifiedTime(cliqUser,System.currentTimeMillis())
                val remotePin=(apiResult.data as PinnedData?)
                // The index is the category's position in the response and is passed into its
                // PinCategory.
                remotePin?.pinCategoryList?.forEachIndexed { index, remotePinCategory ->

                    if(remotePinCategory.id!=null && remotePinCategory.id!="default"){
                        pinCategory.add(remotePinCategory.toPinCategory(index))
                    }
                    pinChatList.addAll(remotePinCategory.toPinChatList(cliqUser))

                }
                // With a null body both lists are empty when handed to the DAO.
                pinDao.deleteEntriesAndInsertNew(pinChatList,pinCategory)
            }
            // On error the local pin tables are not touched.
            APIResult.Status.ERROR -> {}
        }

    }

    /**
     * @param pinSuccessListener to notify whether added pin to category was success or not.
     * @param categoryID to add chat to.
     * @param isCustomCategory to let know whether caller wants to add chat to default or custom category.
     */
    override suspend fun addPin(
        chatID: String,
        pinSuccessListener: PinSuccessListener,
        categoryID: String,
        isCustomCategory: Boolean
    ) {
        val addPinResponse= pinRemoteDataSource.addPin(cliqUser,chatID,categoryID,isCustomCategory)
        // The listener receives false for any non-success status.
        pinSuccessListener.onPinActionSuccess(addPinResponse.status== APIResult.Status.SUCCESS)

    }

    override suspend fun removePin(chatID: String, pinSuccessListener: PinSuccessListener?) {
        val removePinResponse= pinRemoteDataSource.removePin(cliqUser,chatID)
        // The listener is optional here, unlike addPin and deletePinCategory.
        pinSuccessListener?.onPinActionSuccess(removePinResponse.status==APIResult.Status.SUCCESS)
    }

    override  suspend fun movePinTOFolder(
        chatID: String,
        categoryID: String,
        pinSuccessListener: PinSuccessListener
    ) {
        // Carries the last-modified time saved by the last successful getPinnedFolders call, or
        // whatever PinDataHelper returns if none has run.
        val pinToFolder= PinToFolder(chatID,PinDataHelper.getPinLastModifiedTime(cliqUser))
        val apiResult=pinRemoteDataSource.movePinToFolder(cliqUser,categoryID,pinToFolder)
        pinSuccessListener.onPinActionSuccess(apiResult.status==APIResult.Status.SUCCESS)
    }

    override suspend fun reOrderPin(pinReOrder: PinReOrder, categoryID: String) {
        pinRemoteDataSource.reOrderPin(cliqUser,pinReOrder,categoryID)
    }

    override suspend fun getchatIDsInFolder(categoryID: String): Flow<List<String>> {

        return pinLocalDataSource.getChatIDsFromFolder(categoryID)
    }


    override suspend fun createPinFolder(pinCreateCategory: PinCreateCategory): String?{
        val createPinFolderApiResult=pinRemoteDataSource.createPinFolder(cliqUser,pinCreateCategory)
        when(createPinFolderApiResult.status){
            APIResult.Status.SUCCESS -> {
                // Null when the response carries no folder data, same as on error.
                return (createPinFolderApiResult.data as PinCreateFolder?)?.data?.id

            }
            APIResult.Status.ERROR -> {}
        }
        return null
    }

    override suspend fun addPinsToFolder(
        categoryID: String,
        pinFolderUpdate: PinFolderUpdate
    ): Boolean {
        val apiResult=pinRemoteDataSource.addChatsToFolder(cliqUser,categoryID,pinFolderUpdate)
        // Maps the status directly: true only for SUCCESS.
        return when(apiResult.status){
            APIResult.Status.SUCCESS -> {
                true
            }
            APIResult.Status.ERROR -> {
                false
            }
        }
    }

    override suspend fun renamePinFolder(pinTitleUpdate: PinTitleUpdate, categoryID: String) {
        pinRemoteDataSource.renamePin(cliqUser, pinTitleUpdate, categoryID)
    }

    override suspend fun deletePinCategory(categoryID: String,doUnPinAll: Boolean,
                                           pinSuccessListener: PinSuccessListener
    ) {
        val apiResult=pinRemoteDataSource.deletePinCategory(cliqUser,categoryID,doUnPinAll)
        pinSuccessListener.onPinActionSuccess(apiResult.status==APIResult.Status.SUCCESS)
    }

    override suspend fun getChatsCountInFolder(categoryID: String): Int {
        return pinLocalDataSource.getChatCountInFolder(categoryID)
    }




    override suspend fun getPinsFlowInFolder(categoryID: String): Flow<PinChatAndCategory> {
        return pinLocalDataSource.getPinsInFolder(categoryID)
    }


    /**
     * Builds pins with zero unread counts and the default mute state, following the same order and
     * empty-folder rule as getPins.
     */
    private fun processPinListInner(pinList:MutableList<Pin>,defaultPins: List<PinChat>,pinCategoryList: List<PinChatAndCategory> ){

        pinList.addAll(defaultPins.map {
            Pin(
                pinID = it.chatID,
                pinTitle = it.title!!,
                chatType = it.type,
                pinType = it.pinCategoryID,
                pinChatList = mutableListOf(
                    it.pinChatToChat(0)
                ),
                totalUnreadCount = 0
            )
        })
        pinList.addAll(pinCategoryList.filter { it.chatList.isNotEmpty() }.map {
            Pin(
                pinID = it.pinCategory.id,
                pinTitle = getTitle(it),
                chatType = null,
                pinType = "custom",
                pinChatList = it.chatList.sortedBy { it.index }.map {
                    it.pinChatToChat(0)

                }.toMutableList(),
                totalUnreadCount = 0
            )
        })

    }

    override suspend fun getPinsList(): List<Pin>{
        val pinList= mutableListOf<Pin>()
        val defaultPins=pinLocalDataSource.getDefaultPins()
        val pinCategoryList=pinLocalDataSource.getPinCategoriesList()

        processPinListInner(pinList,defaultPins,pinCategoryList)

        return pinList

    }

     /**
      * Blocking counterpart of getPinsList using the synchronous data source reads; it is not a
      * suspend function.
      */
     fun getPinsListSync(): List<Pin>{
        val pinList= mutableListOf<Pin>()
        val defaultPins=pinLocalDataSource.getDefaultPinsSync()
        val pinCategoryList=pinLocalDataSource.getPinCategoriesListSync()
        processPinListInner(pinList,defaultPins,pinCategoryList)
        return pinList

    }

}
