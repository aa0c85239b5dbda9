package com.zoho.cliq.chatclient.chathistory.data.datasource

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Wraps each ChatHistoryApiService call for one CliqUser. Every method returns APIResult.error(-1,
 * null, null, null) both when the user has no OAuth token and when the call throws, so callers
 * cannot tell the two cases apart.
 */
class ChatHistoryRemoteDataSource @Inject constructor(
    internal val chatHistoryApiService: ChatHistoryApiService
) {

    suspend fun getLatestChats(cliqUser: CliqUser, fromTime: Long): APIResult<ResponseBody, Error> {
        // No request is made without a token; the non-null assertions below rely on this check.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)

        // Any failure of the call on the IO dispatcher is reported as a generic error result
        return try {
            // The service call runs on the IO dispatcher, so callers may invoke this from the main
            // thread.
            withContext(Dispatchers.IO) {
                chatHistoryApiService.getLatestChats(
                    baseUrl = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    fromTime = fromTime,
                    timeZone = ZCUtil.getTimeZoneId()
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getOldestChats(cliqUser: CliqUser, toTime: Long): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        // This endpoint takes a whole header map instead of a single auth token, so extra auth
        // headers can travel with the Authorization header.
        val authHeaders: MutableMap<String, String> = mutableMapOf(
            "Authorization" to ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        )
        // A null result means no extra headers are sent. Because putAll runs after the
        // Authorization entry is added, a custom header with that same key replaces it.
        val customHeaders = IAMTokenUtil.getCustomAuthHeaders()
        if (customHeaders != null)
            authHeaders.putAll(customHeaders)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.getOldestChats(
                    baseUrl = cliqUser.getApiUrl(),
                    headers = authHeaders,
                    toTime = toTime,
                    timeZone = ZCUtil.getTimeZoneId()
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }

    }

    /**
     * userId may be either a chat id or another user's id; both cases share this method.
     */
    suspend fun getOldestChatsOfAUser(
        cliqUser: CliqUser,
        toTime: Long,
        userId: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                // Ids accepted by isChat go to the chat endpoint as chId; any other id is sent as
                // otherUserId.
                if (isChat(userId))
                    chatHistoryApiService.getOldestChatsOfAChat(
                        url = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        toTime = toTime,
                        timeZone = ZCUtil.getTimeZoneId(),
                        chId = userId
                    )
                else
                    chatHistoryApiService.getOldestChatsOfAUser(
                        baseUrl = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        toTime = toTime,
                        timeZone = ZCUtil.getTimeZoneId(),
                        userId = userId
                    )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Same routing as getOldestChatsOfAUser, but fetches chats newer than fromTime instead of
     * older than toTime.
     */
    suspend fun getLatestChatsOfAUser(
        cliqUser: CliqUser,
        fromTime: Long,
        userId: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                if (isChat(userId))
                    chatHistoryApiService.getLatestChatsOfAnotherChat(
                        url = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        fromTime = fromTime,
                        timeZone = ZCUtil.getTimeZoneId(),
                        chId = userId
                    )
                else
                    chatHistoryApiService.getLatestChatsOfAUser(
                        baseUrl = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        fromTime = fromTime,
                        timeZone = ZCUtil.getTimeZoneId(),
                        userId = userId
                    )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getDraftChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.getDraftChats(
                    url = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getMutedChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                // showAnnouncementInMutedChats is read at each call, so a change to the flag takes
                // effect on the next request. The same flag is also sent by the query, multi-chat
                // and pinned requests.
                chatHistoryApiService.getMutedChats(
                    baseUrl = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    showAnnouncement = CliqSdk.showAnnouncementInMutedChats
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun queryChats(cliqUser: CliqUser, msgTitle: String): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.queryChats(
                    baseUrl = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    queryStr = msgTitle,
                    showAnnouncement = CliqSdk.showAnnouncementInMutedChats
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Same endpoint as queryChats, with userId added to narrow the search.
     */
    suspend fun queryChatsWithUserId(
        cliqUser: CliqUser,
        msgTitle: String,
        userId: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.queryChats(
                    baseUrl = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    queryStr = msgTitle,
                    userId = userId,
                    showAnnouncement = CliqSdk.showAnnouncementInMutedChats
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * chIds is sent unchanged as one resId value; the caller decides how the ids are joined.
     */
    suspend fun getChatsByChatIds(
        cliqUser: CliqUser,
        chIds: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.getMultiChatChats(
                    url = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    resId = chIds, showAnnouncement = CliqSdk.showAnnouncementInMutedChats
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getPinnedChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                // Frequently used chats are requested together with pinned chats only when
                // showFrequentlyChatedInPinnedChat is set.
                chatHistoryApiService.getPinnedChats(
                    baseUrl = cliqUser.getApiUrl(),
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    showAnnouncement = CliqSdk.showAnnouncementInMutedChats,
                    getFrequentlyUsed = CliqSdk.showFrequentlyChatedInPinnedChat
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getThreadChats(
        cliqUser: CliqUser,
        fromTime: Long
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        // Without a start time all thread chats are requested
        return if (fromTime <= 0) {
            try {
                withContext(Dispatchers.IO) {
                    chatHistoryApiService.getThreadChats(
                        url = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        timeZone = ZCUtil.getTimeZoneId()
                    )
                }
            } catch (e: Throwable) {
                Log.getStackTraceString(e)
                APIResult.error(-1, null, null, null)
            }
        } else {
            try {
                withContext(Dispatchers.IO) {
                    // Only a positive fromTime is sent; zero or a negative value falls into the
                    // branch above.
                    chatHistoryApiService.getThreadChats(
                        url = cliqUser.getApiUrl(),
                        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                        timeZone = ZCUtil.getTimeZoneId(),
                        fromTime = fromTime
                    )
                }
            } catch (e: Throwable) {
                Log.getStackTraceString(e)
                APIResult.error(-1, null, null, null)
            }
        }
    }

    /**
     * queryStr is used as the full request URL, not as a search term, and no time zone is sent.
     */
    suspend fun getThreadChats(
        cliqUser: CliqUser,
        queryStr: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                chatHistoryApiService.getThreadChats(
                    url = queryStr,
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

}
