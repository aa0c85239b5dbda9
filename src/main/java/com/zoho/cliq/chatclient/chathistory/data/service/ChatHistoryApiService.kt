/*
 * Declares Retrofit GET endpoints for reading chat history in pages, by filter, by title search or
 * by chat ids. Each call takes its full URL through @Url, so callers build the host and path. Each
 * returns the raw Response<ResponseBody>, so callers check the status and parse the JSON
 * themselves, as queryChatsWithUserIdCall does.
 */
package com.zoho.cliq.chatclient.chathistory.data.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatHistoryApiService {

    /**
     * Retrofit leaves null query values out of the URL, so passing neither fromTime nor sync
     * requests the newest page with no start time.
     */
    @GET
    suspend fun getLatestChatsOfAUser(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("fromtime") fromTime: Long? = null,
        @Query("sync") sync: Boolean? = null,
        @Query("recipient") userId: String,
        @Query("limit") limit: Int = 100
    ): Response<ResponseBody>

    /**
     * totime is required, so this call pages backwards from the given time; each page holds up to
     * 100 chats by default.
     */
    @GET
    suspend fun getOldestChatsOfAUser(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("totime") toTime: Long,
        @Query("recipient") userId: String,
        @Query("limit") limit: Int = 100
    ): Response<ResponseBody>

    @GET
    suspend fun getLatestChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("fromtime") fromTime: Long? = null,
        @Query("sync") sync: Boolean? = null
    ): Response<ResponseBody>

    /**
     * Unlike the other calls, this one has no Authorization parameter: the caller has to put auth
     * into headers, and every map entry is sent as a request header.
     */
    @GET
    suspend fun getOldestChats(
        @Url baseUrl: String,
        @Query("totime") toTime: Long,
        @Query("limit") limit: Int = 100,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * type defaults to threads and sync to true, so only fromTime has to be passed.
     */
    @GET
    suspend fun getThreadChatsWithFromTime(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("type") type: String = "threads",
        @Query("sync") sync: Boolean = true,
        @Query("fromtime") fromTime: Long
    ): Response<ResponseBody>

    @GET
    suspend fun getThreadChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("type") type: String = "threads"
    ): Response<ResponseBody>

    /**
     * This overload of getThreadChats adds a title filter; Kotlin picks it whenever queryStr is
     * supplied.
     */
    @GET
    suspend fun getThreadChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("type") type: String = "threads",
        @Query("title") queryStr: String
    ): Response<ResponseBody>

    @GET
    suspend fun queryChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("title") queryStr: String,
        @Query("limit") limit: Int = 100
    ): Response<ResponseBody>

    /**
     * Same as queryChats, plus a recipient filter; queryChatsWithUserIdCall calls it with the
     * default limit.
     */
    @GET
    suspend fun queryChatsWithUserId(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("title") queryStr: String,
        @Query("recipient") userId: String,
        @Query("limit") limit: Int = 100
    ): Response<ResponseBody>

    @GET
    suspend fun getPinnedChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("pinned") pinned: Boolean = true
    ): Response<ResponseBody>

    @GET
    suspend fun getMutedChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("muted") muted: Boolean = true
    ): Response<ResponseBody>

    /**
     * drafts and joined both default to true, so both filters are sent unless the caller overrides
     * them.
     */
    @GET
    suspend fun getDraftedChats(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("drafts") isDraft: Boolean = true,
        @Query("joined") joined: Boolean = true
    ): Response<ResponseBody>

    /**
     * chat_ids takes a single String, so any list of ids has to be combined by the caller, and
     * Retrofit sends it as one query value.
     */
    @GET
    suspend fun getChatsByChIds(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int = 100,
        @Query("chat_ids") chIds: String
    ): Response<ResponseBody>
}
