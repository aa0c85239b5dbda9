/*
 * Fetches chat-history lists from a remote source, stores them through a shared insertion handler,
 * and reads stored history back from local DAOs. Each remote method follows the same path: call
 * the remote data source, and on success read the body as text, parse it into a Hashtable with
 * HttpDataWraper, and pass it to handleChatHistoryResponse tagged with a ChatHistoryApiType plus
 * whatever time, user, title or flag values apply. On failure the response code goes to
 * IAMOAUTH2Util.checkandLogout before the error is reported. Local reads pass a caller-built SQL
 * string straight to a DAO obtained per CliqUser.
 */
package com.zoho.cliq.chatclient.chathistory.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryApiType
import com.zoho.cliq.chatclient.chathistory.ChatHistoryInsertionHandler
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import javax.inject.Inject

/**
 * Both data sources are injected, and every DAO is looked up per call from the given CliqUser, so
 * this class holds no per-user state of its own.
 */
class ChatClientRepoImpl @Inject constructor(
    private val remoteDataSource: ChatHistoryRemoteDataSource,
    private val localDataSource: ChatHistoryLocalDataSource
): ChatClientRepo {
    /**
     * Unlike the other remote methods, this returns the handler's list rather than a Result, and a
     * failed response is thrown instead of wrapped.
     */
    override suspend fun findChats(cliqUser: CliqUser, queryStr: String): List<String> {
        val apiResponse = remoteDataSource.queryChats(cliqUser, queryStr)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data
            // If the parsed body is not a Hashtable, or parsing yields null, the cast throws and
            // the exception leaves this method without going through the error branch.
            val responseHT = HttpDataWraper.getObject(response?.string()) as Hashtable<*, *>
           // The search text is forwarded as msgTitle so the handler receives the query alongside
           // the FINDCHATS type.
           return handleChatHistoryResponse(
                cliqUser, responseHT,
                ChatHistoryApiType.FINDCHATS,msgTitle=queryStr
            )
        }else{
            // checkandLogout runs before the exception is raised, so it always sees the response
            // code of a failed call.
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            // When the error or its message is null, the exception is created with a null message.
            throw Exception(apiResponse.error?.message)
        }
    }

    /**
     * Same flow as findChats, scoped to one user, but failures come back as Result.failure rather
     * than being thrown.
     */
    override suspend fun findChatsByUserId(
        cliqUser: CliqUser,
        queryStr: String,
        userId: String
    ): Result<String> {
        val apiResponse = remoteDataSource.queryChatsWithUserId(cliqUser, queryStr, userId)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHt = HttpDataWraper.getObject(response) as Hashtable<*, *>
            // The handler's returned list is discarded here; callers only learn the outcome
            // through the Result.
            handleChatHistoryResponse(
                cliqUser, responseHt,
                ChatHistoryApiType.FINDCHATSBYUSERID, userId = userId,
                msgTitle= queryStr
            )
            // The success value is the raw body text that was parsed above, not the processed chat
            // list.
            return Result.success(response.toString())
        }else {
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * queryStr is used as the entire SQL statement with no bind arguments, and this non-suspending
     * call runs on the caller's thread.
     */
    override fun getChatHistories(cliqUser: CliqUser, queryStr: String): List<CommonChatHistory> {
        return localDataSource.getChatHistoryDao(cliqUser).getChatHistories(SimpleSQLiteQuery(queryStr))
    }

    /**
     * Same query as getChatHistories, but through the DAO's suspend variant so it can be called
     * from a coroutine.
     */
    override suspend fun getChatHistoriesInSus(
        cliqUser: CliqUser,
        queryStr: String
    ): List<CommonChatHistory> {
        return localDataSource.getChatHistoryDao(cliqUser).getChatHistoriesInSus(
            SimpleSQLiteQuery(queryStr)
        )
    }

    /**
     * chIds is passed to the remote source as a single string; any format for multiple ids is
     * decided there.
     */
    override suspend fun getChatsByChatIds(cliqUser: CliqUser, chIds: String): Result<String> {
        val apiResponse = remoteDataSource.getChatsByChatIds(cliqUser, chIds)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.CHATSBYCHATIDS)
            return  Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * isDraftedChat = true is the only flag set, alongside the DRAFTEDCHATS type.
     */
    override suspend fun getDraftedChats(cliqUser: CliqUser): Result<String> {
        val apiResponse = remoteDataSource.getDraftChats(cliqUser)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.DRAFTEDCHATS, isDraftedChat = true)
           return Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * Reads from the message DAO rather than the history DAO and makes no network call.
     */
    override fun getFailedMsgIds(cliqUser: CliqUser): List<String> {
        return localDataSource.getChatHistoryMsgDao(cliqUser).getFailedMsgIds()
    }

    /**
     * fromTime is forwarded to the handler so it knows the starting time of this batch; toTime
     * stays at its default of 0.
     */
    override suspend fun getLatestChats(cliqUser: CliqUser, fromTime: Long): Result<String> {
        val apiResponse = remoteDataSource.getLatestChats(cliqUser, fromTime)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(
                cliqUser, responseHT,
                ChatHistoryApiType.LASTESTCHATS, fromTime = fromTime
            )
            return  Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * Combines the user scope of findChatsByUserId with the fromTime paging of getLatestChats;
     * both values go to the handler.
     */
    override suspend fun getLatestChatsOfAUser(
        cliqUser: CliqUser,
        fromTime: Long,
        userId: String
    ): Result<String> {
        val apiResponse = remoteDataSource.getLatestChatsOfAUser(cliqUser, fromTime, userId)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHt = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(
                cliqUser, responseHt,
                ChatHistoryApiType.LATESTCHATOFAUSER, userId = userId, fromTime = fromTime
            )
            return Result.success(response.toString())
        }else {
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * isMutedChats = true is set so the handler can tell this batch apart from ordinary history.
     */
    override suspend fun getMutedChats(cliqUser: CliqUser): Result<String> {
        val apiResponse = remoteDataSource.getMutedChats(cliqUser)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.MUTEDCHATS, isMutedChats = true)
            return  Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * Pages backwards: toTime is the bound sent to the server and passed to the handler, while
     * fromTime stays 0.
     */
    override suspend fun getOldestChats(cliqUser: CliqUser, toTime: Long): Result<String> {
        val remoteResult= remoteDataSource.getOldestChats(cliqUser,  toTime)

        if (remoteResult.isSuccessFul()) {
            val responseString = remoteResult.data?.string()
            val responseHt= HttpDataWraper.getObject(responseString) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHt, ChatHistoryApiType.OLDESTCHATS, toTime=toTime)
            return  Result.success(responseString.toString())
        }
        else{
            IAMOAUTH2Util.checkandLogout(cliqUser,remoteResult.responseCode)
            return Result.failure<String>(Exception(remoteResult.error?.message))
        }
    }

    /**
     * Backward paging for one user: both userId and toTime reach the handler with the
     * OLDESTCHATOFAUSER type.
     */
    override suspend fun getOldestChatsOfAUser(
        cliqUser: CliqUser,
        toTime: Long,
        userId: String
    ): Result<String> {
        val apiResponse = remoteDataSource.getOldestChatsOfAUser(cliqUser,  toTime, userId)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.OLDESTCHATOFAUSER, userId = userId, toTime = toTime)
            return  Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * Only the PINNEDCHATS type marks this batch; no time, user or flag arguments are supplied.
     */
    override suspend fun getPinnedChats(cliqUser: CliqUser): Result<String> {
        val apiResponse = remoteDataSource.getPinnedChats(cliqUser)
        if (apiResponse.isSuccessFul()) {
            val response = apiResponse.data?.string()
            val responseHT = HttpDataWraper.getObject(response) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.PINNEDCHATS)
            return  Result.success(response.toString())
        }else{
            IAMOAUTH2Util.checkandLogout(cliqUser, apiResponse.responseCode)
            return Result.failure<String>(Exception(apiResponse.error?.message))
        }
    }

    /**
     * This overload is picked by a Long argument and pages thread chats from fromTime, with
     * isThreadChats = true.
     */
    override suspend fun getThreadChats(cliqUser: CliqUser, fromTime: Long): Result<String> {
        val remoteResult= remoteDataSource.getThreadChats(cliqUser, fromTime)

        if (remoteResult.isSuccessFul()) {
            val responseString = remoteResult.data?.string()
            val responseHT = HttpDataWraper.getObject(responseString) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.THREADCHATS,
                fromTime=fromTime, isThreadChats = true)
            return  Result.success(responseString.toString())
        }
        else{
            IAMOAUTH2Util.checkandLogout(cliqUser,remoteResult.responseCode)
            return Result.failure<String>(Exception(remoteResult.error?.message))
        }
    }

    /**
     * This overload is picked by a String argument and searches thread chats. It uses
     * FINDTHREADCHATS and forwards the query as msgTitle.
     */
    override suspend fun getThreadChats(cliqUser: CliqUser, queryStr: String): Result<String> {
        val remoteResult= remoteDataSource.getThreadChats(cliqUser, queryStr)

        if (remoteResult.isSuccessFul()) {
            val responseString = remoteResult.data?.string()
            val responseHT = HttpDataWraper.getObject(responseString) as Hashtable<*, *>
            handleChatHistoryResponse(cliqUser, responseHT, ChatHistoryApiType.FINDTHREADCHATS,
                msgTitle=queryStr, isThreadChats = true)
            return  Result.success(responseString.toString())
        }
        else{
            IAMOAUTH2Util.checkandLogout(cliqUser,remoteResult.responseCode)
            return Result.failure<String>(Exception(remoteResult.error?.message))
        }
    }

    /**
     * Every optional argument has a default (0, false or null), so each caller names only the
     * values that differ. The handler's list of strings is returned, though only findChats uses
     * it.
     */
    private fun handleChatHistoryResponse(
        cliqUser: CliqUser,
        response: Hashtable<*, *>,
        chatHistoryType: ChatHistoryApiType,
        fromTime: Long=0,
        toTime: Long=0,
        isPinnedChats: Boolean=false,
        isDraftedChat: Boolean=false,
        isThreadChats: Boolean=false,
        isMutedChats: Boolean=false,
        userId: String?=null,
        msgTitle: String? = null
    ): ArrayList<String> {
        // The arguments are passed positionally, so their order here must match the parameter
        // order of ChatHistoryInsertionHandler.handleChatHistoryResponse.
        return ChatHistoryInsertionHandler.handleChatHistoryResponse(
            cliqUser, response, chatHistoryType, fromTime, toTime, isPinnedChats,
            isDraftedChat, isThreadChats, isMutedChats, userId, msgTitle
        )
    }
}
