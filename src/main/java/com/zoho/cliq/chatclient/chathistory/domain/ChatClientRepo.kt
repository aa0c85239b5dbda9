/*
 * Declares the chat history data operations that view models reach through Hilt; most are
 * suspending and report their outcome as Result<String>, while a few return plain lists.
 */
package com.zoho.cliq.chatclient.chathistory.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory

interface ChatClientRepo {
    suspend fun getChatsByChatIds(cliqUser: CliqUser, chIds: String): Result<String>
    suspend fun getLatestChats(cliqUser: CliqUser, fromTime: Long): Result<String>
    suspend fun getOldestChats(cliqUser: CliqUser, toTime: Long): Result<String>
    suspend fun getLatestChatsOfAUser(
        cliqUser: CliqUser,
        fromTime: Long,
        userId: String
    ): Result<String>

    suspend fun getOldestChatsOfAUser(
        cliqUser: CliqUser,
        toTime: Long,
        userId: String
    ): Result<String>

    /**
     * This name is overloaded: one form takes a query string and the other a starting time.
     */
    suspend fun getThreadChats(cliqUser: CliqUser, queryStr: String): Result<String>
    suspend fun getThreadChats(cliqUser: CliqUser, fromTime: Long): Result<String>
    /**
     * This is not suspending, unlike most members here, so it can be called outside a coroutine;
     * getChatHistories is the same.
     */
    fun getFailedMsgIds(cliqUser: CliqUser): List<String>
    suspend fun getPinnedChats(cliqUser: CliqUser): Result<String>
    suspend fun getMutedChats(cliqUser: CliqUser): Result<String>
    suspend fun getDraftedChats(cliqUser: CliqUser): Result<String>
    /**
     * This returns a plain list rather than a Result, so failures cannot be reported through the
     * return value.
     */
    suspend fun findChats(cliqUser: CliqUser, queryStr: String): List<String>
    suspend fun findChatsByUserId(cliqUser: CliqUser, queryStr: String, userId: String): Result<String>
    suspend fun getChatHistoriesInSus(cliqUser: CliqUser, queryStr: String): List<CommonChatHistory>
    fun getChatHistories(cliqUser: CliqUser, queryStr: String): List<CommonChatHistory>
}
