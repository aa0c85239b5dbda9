/*
 * Sends channel membership requests for a CliqUser. Adding members and resending or revoking
 * invites go out as PEXRequest objects passed to PEXLibrary.process under the user's zuid. Listing
 * participants and thread non-followers goes through Retrofit. Each PEX method fills a Hashtable
 * with ulist, builds the URL from a path template, sets POST and the caller's handler, then
 * returns. Each Retrofit method builds an absolute URL, moves to Dispatchers.IO, reads the user's
 * OAuth token, calls ChannelService and maps the Response into an APIResult. No state is kept
 * between calls.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.services

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.Participants
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.ThreadNonFollowers
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable

/**
 * Channel membership calls over two transports. The PEX calls report only through their handler.
 * The suspend calls return an APIResult; only getChannelParticipants throws, on cancellation.
 */
object ChannelRemoteDataSource {

    /**
     * channelId goes straight into the URL path, and uList is sent unchanged as the ulist
     * parameter.
     */
    fun addChannelMember(
        cliqUser: CliqUser,
        channelId: String,
        uList: String,
        eventHandler: PEXEventHandler
    ) {
        val reqParams = Hashtable<String, String>()
        reqParams["ulist"] = uList

        // The %1$s in the path template is filled with channelId by String.format below; channelId
        // is the format argument, not the format, so a % inside it is inserted literally.
        val channelInviteURL = URLConstants.getNetworkUrlForPexReq(
            cliqUser,
            "api/v1/channels/%1\$s/invite"
        )

        val req = PEXRequest(
            WmsService.CHAT,
            String.format(channelInviteURL, channelId),
            reqParams
        )
        // Headers, method and handler must all be set before PEXLibrary.process, which receives
        // the finished request.
        IAMTokenUtil.setCustomRequestHeaders(req)
        req.method = "POST"
        req.handler = eventHandler

        PEXLibrary.process(cliqUser.zuid, req)

    }

    suspend fun getChannelParticipants(
        cliqUser: CliqUser,
        chatId: String,
        nextToken: String? = null,
        searchKey: String? = null,
        mode: String? = null,
        category: String? = null,
        limit: String? = null,
    ): APIResult<Participants, Any> {
        // Null and empty filters are treated alike and left out. Example: searchKey "ab" and limit
        // "20" with the rest null give search=ab then limit=20, in that order, because
        // mutableMapOf keeps insertion order.
        val queryParams = mutableMapOf<String, String>()
        if (!nextToken.isNullOrEmpty()) {
            queryParams["next_token"] = nextToken
        }
        if (!searchKey.isNullOrEmpty()) {
            queryParams["search"] = searchKey
        }
        if (!mode.isNullOrEmpty()) {
            queryParams["mode"] = mode
        }
        if (!limit.isNullOrEmpty()) {
            queryParams["limit"] = limit
        }
        if (!category.isNullOrEmpty()) {
            queryParams["category"] = category
        }
        val queryString = NetworkingUtil.getQueryString(queryParams)
        // The URL is absolute, so through @Url it replaces any Retrofit base URL; chatId is placed
        // in the path without encoding.
        val url =
            "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats/${chatId}/participants$queryString"

        // Any throwable other than cancellation becomes error code -1 with no body. This includes the !! below failing on
        // a missing OAuth token.
        return try {
            withContext(Dispatchers.IO) {
                val channelService = RetrofitBuilder.channelService
                val accessToken = cliqUser.getOauthToken()
                val authorizationHeader = ZCUtil.getOAuthTokenForHeader(accessToken!!)

                val response = channelService.getChannelParticipants(
                    url,
                    authorizationHeader
                )
                // isSuccessful covers 2xx codes; the body may still be null and is passed on as
                // returned.
                if (response.isSuccessful) {
                    APIResult.success(
                        response.code(),
                        response.body()
                    )
                } else {
                    // A non-2xx reply keeps the real HTTP code and the raw error body, unlike the
                    // -1 result from the catch.
                    APIResult.error(response.code(), response.errorBody(), null)
                }
            }
        } catch (error: CancellationException) {
            // Rethrowing lets cancellation end the calling coroutine instead of being turned into
            // an error result.
            throw error
        } catch (error: Throwable) {
            Log.getStackTraceString(error)
            APIResult.error(-1, null, null)
        }
    }

    suspend fun getThreadNonFollowers(
        cliqUser: CliqUser,
        threadChatId: String
    ): APIResult<ThreadNonFollowers, Any> {
        val url =
            "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/threads/${threadChatId}/nonfollowers"

        // Cancellation is not singled out here: every Throwable inside the try, including a null
        // token at the !!, yields error code -1 with no body.
        return try {
            withContext(Dispatchers.IO) {
                val channelService = RetrofitBuilder.channelService
                val accessToken = cliqUser.getOauthToken()
                val authorizationHeader = ZCUtil.getOAuthTokenForHeader(accessToken!!)

                val response = channelService.getThreadNonFollowers(
                    url,
                    authorizationHeader
                )
                if (response.isSuccessful) {
                    APIResult.success(
                        response.code(),
                        response.body()
                    )
                } else {
                    APIResult.error(response.code(), response.errorBody(), null)
                }
            }
        } catch (error: Throwable) {
            Log.getStackTraceString(error)
            APIResult.error(-1, null, null)
        }
    }

    fun resendInvite(
        ulist: String,
        cliqUser: CliqUser,
        chatId: String,
        reInviteHandler: PEXEventHandler
    ) {
        val reqParams = Hashtable<String, String>()
        reqParams["ulist"] = ulist

        // getChatObj must give a ChannelChat for chatId; otherwise the cast below throws and
        // nothing is submitted. The URL uses the chat's channelid, not chatId.
        val chat = ChatServiceUtil.getChatObj(cliqUser, chatId)
        val req = PEXRequest(
            WmsService.CHAT,
            String.format(
                URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1\$s/invite"),
                (chat as ChannelChat).channelid
            ), reqParams
        )
        req.method = "POST"
        req.handler = reInviteHandler

        PEXLibrary.process(cliqUser.zuid, req)
    }

    fun revokeInvite(
        cliqUser: CliqUser,
        chatID: String,
        ulist: String?,
        deleteHandler: PEXEventHandler
    ) {
        try {
            // Hashtable rejects null values, so a null ulist throws NullPointerException here and
            // the catch below absorbs it before any request is built.
            val reqParams = Hashtable<String, String?>()
            reqParams["ulist"] = ulist

            val chat = ChatServiceUtil.getChatObj(cliqUser, chatID)
            val req: PEXRequest
            // Channel chats go to the channel-scoped deletemember path keyed by channelid; any
            // other chat type goes to deletemember.api with the chat id sent as chid.
            if (chat.type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                req = PEXRequest(
                    WmsService.CHAT,
                    String.format(
                        URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "api/v1/channels/%1\$s/deletemember"
                        ), (chat as ChannelChat).channelid
                    ), reqParams
                )
            } else {
                reqParams["chid"] = chatID
                req = PEXRequest(
                    WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(
                        cliqUser,
                        "deletemember.api"
                    ), reqParams
                )
            }
            req.method = "POST"
            req.handler = deleteHandler
            PEXLibrary.process(cliqUser.zuid, req)
        } catch (e: PEXException) {
            Log.getStackTraceString(e)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
