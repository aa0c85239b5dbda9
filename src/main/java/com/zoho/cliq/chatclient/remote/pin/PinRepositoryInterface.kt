/*
 * Declares the pin operations a repository must offer. Reads expose pins, pin folders and the chat
 * IDs in a folder, mostly as Flows. Writes are suspend calls that pin, unpin, move, rename,
 * reorder and delete. Several writes report back through a PinSuccessListener, while folder
 * creation and bulk adds return their result directly.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.local.entities.pin.PinChatAndCategory
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import kotlinx.coroutines.flow.Flow

interface  PinRepositoryInterface {

    suspend fun getPins(): Flow<List<Pin>>
    suspend fun getPinsFlowInFolder(categoryID: String) :  Flow<PinChatAndCategory>
    suspend fun getPinsList() :  List<Pin>

    suspend fun getPinFoldersList() : Flow<List<PinCategory>>
    suspend fun getchatIDsInFolder(categoryID: String) : Flow<List<String>>
    suspend fun getPinnedFolders() : Unit
    /**
     * This is the only member that is not suspend: it hands back a cold Flow, so callers need a
     * coroutine only to collect it.
     */
    fun getPinsByCategoryID(categoryID: String) :  Flow<Pin>
    suspend fun getChatsCountInFolder(categoryID: String) : Int

    suspend fun addPin(chatID: String, pinSuccessListener: PinSuccessListener, categoryID: String, isCustomCategory: Boolean)
    /**
     * The listener is nullable here, unlike in addPin, movePinTOFolder and deletePinCategory.
     */
    suspend fun removePin(chatID: String,  pinSuccessListener: PinSuccessListener?)

    suspend fun createPinFolder(pinCreateCategory: PinCreateCategory): String?


    suspend fun movePinTOFolder(
        chatID: String,
        categoryID: String,
        pinSuccessListener: PinSuccessListener,
    )


    suspend fun addPinsToFolder(categoryID: String, pinFolderUpdate: PinFolderUpdate): Boolean

    suspend fun renamePinFolder(pinTitleUpdate: PinTitleUpdate, categoryID: String)

    suspend fun reOrderPin(pinReOrder: PinReOrder, categoryID: String)

    suspend fun deletePinCategory(categoryID: String, doUnPinAll: Boolean, pinSuccessListener: PinSuccessListener)

}
