/*
 * Marks chats as read. The offline time of each chat is updated locally, then the server gets one
 * request for all the chats. Only when that response succeeds are unread counts and offline times
 * cleared for the chats and their thread chats, and a popup broadcast sent. Errors, whether
 * returned or thrown, come back as Result.failure instead of propagating.
 */
package com.zoho.cliq.chatclient.chats.data

import android.content.Intent
import android.util.Log

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource
import com.zoho.cliq.chatclient.chats.domain.ChatTasksRepository
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import javax.inject.Inject

class ChatTasksRepoImpl @Inject constructor(
    var chatTasksRemoteDataSource: ChatTasksRemoteDataSource
) : ChatTasksRepository {

    /**
     * Runs only after the server has accepted the request, so local unread state is not cleared
     * for a call that failed.
     */
    private suspend fun updateInLocal(cliqUser: CliqUser, chIds: List<String>) {
        val threadChIds = ThreadUtil.getThreadChats(cliqUser, chIds)
        // The union removes duplicates, so a chat id that is also returned as a thread chat is
        // cleared once.
        val finalList=chIds.toSet().union(threadChIds.toSet())
        ThreadUtil.clearUnreadCountAndOfflineTime(cliqUser,threadChIds)
        SqlToRoomDatabase.getDatabase(CliqSdk.getAppContext(),cliqUser).roomChatHistoryDao().clearUnreadCountAndOfflineTime(finalList.toList())

        // Local broadcast with action and message "popup" and index "0"; it stays inside this app
        // process.
        val intent = Intent("popup")
        intent.putExtras(Bundle().apply { putString("message", "popup"); putString("index", "0") })
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)


    }

    override suspend fun markAsRead(cliqUser: CliqUser, chIds: List<String>): Result<Any?> {
        return try {
            chIds.forEach { chid -> ChatServiceUtil.updateOfflineTime(cliqUser, chid, null) }
            // The ids are comma-joined into one request, for example ["a","b"] becomes "a,b".
            val response = chatTasksRemoteDataSource.markAsRead(cliqUser,chIds.joinToString(","))
            if(response.isSuccessful){
                updateInLocal(cliqUser,chIds)
                Result.success(null)
            }
            else{
                Result.failure(Exception("Something went wrong..."))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            // An exception with no message still yields a readable failure text.
            Result.failure(Exception(e.message ?: "Something went wrong..."))
        }
    }
}
