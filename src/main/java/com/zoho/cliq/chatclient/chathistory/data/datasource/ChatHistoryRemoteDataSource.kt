/*
 * Fetches chat-history lists from the server for one CliqUser, by time, by user, by search text or
 * by chat ids. Each public suspend method first checks that the user has an OAuth token, then runs
 * one request helper inside withContext(Dispatchers.IO), so callers may call it from the main
 * thread. The helpers produce the APIResult themselves; this class adds only the token check, the
 * switch to the IO dispatcher and the capture of failures. Only getOldestChats assembles request
 * headers here; the others pass the user to their helper. The injected service is the only state,
 * and no call depends on another having run first.
 */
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
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Wraps each ChatHistoryApiService call for one CliqUser. Every method returns APIResult.error(-1,
 * null, null, null) both when the user has no OAuth token and when the call fails, so callers
 * cannot tell the two cases apart.
 */
class ChatHistoryRemoteDataSource @Inject constructor(
    internal val chatHistoryApiService: ChatHistoryApiService
) {

    /**
     * fromTime is passed unchanged to fetchLatestChats, which receives only the user and the time,
     * not the service or any headers; the token is checked for presence only, not for validity.
     */
    suspend fun getLatestChats(cliqUser: CliqUser, fromTime: Long): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)

        // Any failure of the call on the IO dispatcher is reported as a generic error result
        return try {
            withContext(Dispatchers.IO) {
                fetchLatestChats(cliqUser, fromTime)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The full stack trace goes to the log under the class-name tag and is then dropped,
            // so the caller sees only code -1 with no message or body.
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Unlike the other methods, this one builds the request headers itself and hands them,
     * together with the service, to getOldestChatsResult.
     */
    suspend fun getOldestChats(cliqUser: CliqUser, toTime: Long): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        // The map is mutable so that custom headers can be merged in below; the token is read
        // again here and formatted by ZCUtil for the Authorization value.
        val authHeaders: MutableMap<String, String> = mutableMapOf(
            "Authorization" to ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        )
        val customHeaders = IAMTokenUtil.getCustomAuthHeaders()
        if (customHeaders != null)
            // putAll overwrites existing keys, so a custom entry named Authorization would replace
            // the OAuth value built above.
            authHeaders.putAll(customHeaders)
        // Header building runs before this try and on the caller's dispatcher, so an exception
        // thrown while reading the token or the custom headers reaches the caller instead of
        // becoming an error result.
        return try {
            withContext(Dispatchers.IO) {
                getOldestChatsResult(chatHistoryApiService, cliqUser, toTime, authHeaders)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }

    }

    suspend fun getOldestChatsOfAUser(
        cliqUser: CliqUser,
        toTime: Long,
        userId: String
    ): APIResult<ResponseBody, Error> {
        // userId is forwarded as given; an empty string is not rejected here, and the service is
        // passed explicitly as in getOldestChats but without headers.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                getOldestChatsOfAUserResult(chatHistoryApiService, cliqUser, toTime, userId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getLatestChatsOfAUser(
        cliqUser: CliqUser,
        fromTime: Long,
        userId: String
    ): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                // fromTime is not range-checked here, unlike getThreadChats, so zero or a negative
                // value reaches the helper as is.
                fetchLatestChatsOfAUser(cliqUser, fromTime, userId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getDraftChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                fetchDraftChats(cliqUser)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getMutedChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        // getMutedChatsResult receives the service instance, while fetchDraftChats above gets only
        // the user; both requests need nothing beyond the user.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                getMutedChatsResult(chatHistoryApiService, cliqUser)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun queryChats(cliqUser: CliqUser, msgTitle: String): APIResult<ResponseBody, Error> {
        // msgTitle is forwarded unchanged; an empty or blank title is not rejected here, so the
        // helper decides what such a search returns.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                queryChatsCall(cliqUser, msgTitle)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun queryChatsWithUserId(
        cliqUser: CliqUser,
        msgTitle: String,
        userId: String
    ): APIResult<ResponseBody, Error> {
        // Same wrapping as queryChats, with the userId carried along unchecked.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                queryChatsWithUserIdCall(cliqUser, msgTitle, userId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getChatsByChatIds(
        cliqUser: CliqUser,
        chIds: String
    ): APIResult<ResponseBody, Error> {
        // chIds is one String passed through without splitting or validation, so any joining of
        // several ids is the caller's job.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                fetchChatsByChatIds(cliqUser, chIds)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getPinnedChats(cliqUser: CliqUser): APIResult<ResponseBody, Error> {
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                getPinnedChatsResult(chatHistoryApiService, cliqUser)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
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
                    // This one-argument call matches neither two-argument overload in this class,
                    // so it does not recurse into getThreadChats.
                    getThreadChats(cliqUser)
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
                APIResult.error(-1, null, null, null)
            }
        } else {
            try {
                withContext(Dispatchers.IO) {
                    getThreadChatsWithFromTime(cliqUser, fromTime)
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
                APIResult.error(-1, null, null, null)
            }
        }
    }

    /**
     * queryStr is sent as the title search term of the thread chats request.
     */
    suspend fun getThreadChats(
        cliqUser: CliqUser,
        queryStr: String
    ): APIResult<ResponseBody, Error> {
        // Overload resolution picks this method at compile time from the String argument, so a
        // Long time never lands here and queryStr is never parsed as a time.
        if (cliqUser.getOauthToken() == null) return APIResult.error(-1, null, null, null)
        return try {
            withContext(Dispatchers.IO) {
                getThreadChatsWithQuery(cliqUser, queryStr)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("ChatHistoryRemoteDataSource", Log.getStackTraceString(e))
            APIResult.error(-1, null, null, null)
        }
    }

}
