/*
 * Starts pin operations off the caller's thread. Each method launches a coroutine on
 * Dispatchers.IO and returns at once, so callers never wait for a result. Pin, unpin and move
 * results reach the caller only through the PinSuccessListener given to PinRepository.
 * fetchPinnedChats takes no callback. Each call builds a new PinRepository for the given user.
 */
package com.zoho.cliq.chatclient.utils.pin

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetPinnedChatsUseCase
import com.zoho.cliq.chatclient.remote.pin.PinRepository
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PinRepoUtil {

    fun fetchPinnedChats(cliqUser: CliqUser){
        // The scope is created on each call and not kept, so work launched here cannot be
        // cancelled from this object.
        CoroutineScope(Dispatchers.IO).launch{
            GetPinnedChatsUseCase(ChatHistoryUtil.getChatClientMainRepo(CliqSdk.getAppContext()))(cliqUser)
        }
    }
    fun movePinToFolder(cliqUser: CliqUser,chatID:String,categoryID:String,pinSuccessListener: PinSuccessListener){
        CoroutineScope(Dispatchers.IO).launch{
            PinRepository(cliqUser).movePinTOFolder(chatID,categoryID,pinSuccessListener)
        }
    }

     fun pinChat(cliqUser: CliqUser,chatID:String,pinSuccessListener: PinSuccessListener,categoryID:String,isCustomCategory:Boolean){
        CoroutineScope(Dispatchers.IO).launch{
            PinRepository(cliqUser).addPin(chatID,pinSuccessListener,categoryID,isCustomCategory)
        }
    }
    fun unPinChat(cliqUser: CliqUser,chatID:String,pinSuccessListener: PinSuccessListener){
        CoroutineScope(Dispatchers.IO).launch{
            PinRepository(cliqUser).removePin(chatID,pinSuccessListener)
        }
    }
}
