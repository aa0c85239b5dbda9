/*
 * Supplies chat history data access for one CliqUser at a time by resolving that user's Room
 * database and returning its chat history and chat history message DAOs.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import android.content.Context

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao
import com.zoho.cliq.chatclient.database.dao.ChatHistoryMessageDao

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ChatHistoryLocalDataSource @Inject constructor(@ApplicationContext val context: Context?) {

    /**
     * Passes CliqSdk.appContext, not the injected context, together with the user to
     * SqlToRoomDatabase.getDatabase.
     */
    fun getDatabase(cliqUser: CliqUser): SqlToRoomDatabase =
        SqlToRoomDatabase.getDatabase(CliqSdk.appContext, cliqUser)

    /**
     * Each DAO getter resolves the database again on every call instead of keeping a reference.
     */
    fun getChatHistoryDao(cliqUser: CliqUser): ChatHistoryDao = getDatabase(cliqUser).roomChatHistoryDao()

    fun getChatHistoryMsgDao(cliqUser: CliqUser): ChatHistoryMessageDao = getDatabase(cliqUser).roomChatHistoryMessageDao()

}
