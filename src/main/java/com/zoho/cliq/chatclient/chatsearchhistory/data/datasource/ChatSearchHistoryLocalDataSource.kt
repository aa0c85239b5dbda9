/*
 * Opens the Room database for a given user through the application context and hands out its
 * search history DAO. Every DAO request calls SqlToRoomDatabase.getDatabase again rather than
 * holding a database here.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data.datasource

import android.content.Context
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chatsearchhistory.data.daos.ChatSearchHistoryDao
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The application context outlives any screen, so holding it in an injected object ties it to no
 * Activity.
 */
class ChatSearchHistoryLocalDataSource @Inject constructor(@ApplicationContext val context: Context) {
    fun getChatSearchHistoryDao(cliqUser: CliqUser): ChatSearchHistoryDao {
        return getDatabase(cliqUser).roomChatSearchHistoryDao()
    }

    fun getDatabase(cliqUser: CliqUser): SqlToRoomDatabase {
        return SqlToRoomDatabase.getDatabase(context, cliqUser)
    }

}
