/*
 * Serves chat search history from the per-user Room database. Each call first gets that user's DAO
 * from the local data source, then either runs the fixed lookup by chat id or wraps
 * caller-supplied SQL as a raw query.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chatsearchhistory.data.datasource.ChatSearchHistoryLocalDataSource
import com.zoho.cliq.chatclient.chatsearchhistory.domain.ChatSearchHistoryRepo
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity
import javax.inject.Inject

class ChatSearchHistoryRepoImpl @Inject constructor(
    private val localDataSource: ChatSearchHistoryLocalDataSource
) : ChatSearchHistoryRepo {
    override suspend fun getChatSearchHistory(
        cliqUser: CliqUser,
        chId: String
    ): List<ChatSearchHistoryEntity>? {
        return localDataSource.getChatSearchHistoryDao(cliqUser).getChatSearchHistoryByChId(chId)
    }

    override suspend fun getChatSearchHistoryByRaw(
        cliqUser: CliqUser,
        rawQuery: String
    ): List<ChatSearchHistoryEntity>? {
        // The string runs exactly as written with no bind arguments, so any values must already be
        // inside it, and it must select columns matching ChatSearchHistoryEntity.
        return localDataSource.getChatSearchHistoryDao(cliqUser).getChatSearchHistories(SimpleSQLiteQuery(rawQuery))
    }
}
