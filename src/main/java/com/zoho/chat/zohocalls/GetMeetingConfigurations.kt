/*
 * Loads group call permissions for a user and passes the chosen settings to onSuccess as a flat
 * JSON object. It calls onError when the request fails.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq.avlibrary.networkutils.Result
import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.utils.ZCUtil
import org.json.JSONObject

suspend fun getMeetingConfigurations(
    cliqUser: CliqUser,
    sessionId: String?,
    onSuccess: (JSONObject) -> Unit,
    currentUser: String?,
    onError: () -> Unit
) {
    val oAuthTokenForHeader = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)

    // The given sessionId is sent only when the client sync configuration enables AV over WMS on
    // mobile and sessionId is not null. Otherwise the SID from ZCUtil is used.
    val zuid =
        if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                .isAvWmsMobileEnabled() && sessionId != null
        ) {
            sessionId
        } else {
            ZCUtil.getSID(cliqUser)
        }

    // Any status other than success logs the message, calls onError and returns, so onSuccess
    // never runs.
    val response = getPermission(oAuthTokenForHeader, zuid).apply {
        if (status != Result.Status.SUCCESS) {
            logDebug("send offer sdp failed error: ", message, currentUser)
            onError()
            return
        }
    }

    // If the data, the permission data or the configs are null, neither callback runs.
    response.data?.meetingPermissionData?.group_call_configs?.let { configs ->
        JSONObject().apply {
            put("screen_share", Gson().toJson(configs.screen_share))
            put("grid_view", Gson().toJson(configs.grid_view))
            put("recording_access", configs.recording_access)
            put("waiting_room", configs.waiting_room)
            put("chat_access", configs.chat_access)
            put("edit_whiteboard", configs.edit_whiteboard)
            put("special_reactions", configs.special_reactions)
            put("reaction_view", configs.reaction_view)

        }.also { jsonObject -> onSuccess(jsonObject) }
    }
}
