/*
 * Tracks and parses per-chat restriction settings. An in-memory table maps chat ids to
 * ChatSpecificRestrictions: updateChatSpecificRestriction writes it, getChatSpecificRestrictions
 * reads it, and clearChatRestrictionsMap empties it. Lookups for chats with no entry get the
 * all-enabled default. The parse methods turn server JSON into ChatSpecificRestrictions or
 * ChatRestrictions, read error payloads from message calls, and getChatRestrictionHash fetches a
 * chat's restriction hash over the network.
 */
package com.zoho.cliq.chatclient.chats.handlers

import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.data.RestrictionHash
import com.zoho.cliq.chatclient.chats.domain.entities.ChatSpecificRestrictions
import com.zoho.cliq.chatclient.ktx.getLongOrNull
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.ktx.getStringOrNull
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions
import com.zoho.cliq.chatclient.local.entities.RestrictedAttachment
import com.zoho.cliq.chatclient.models.RestrictionErrorObject
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ChatRestrictionHandler {

    /**
     * Keyed by chat id; Hashtable synchronizes each single get or put, so the parse and lookup
     * methods can share it across threads.
     */
    private val chatSpecificRestrictionsHashtable =
        java.util.Hashtable<String, ChatSpecificRestrictions>()

    enum class ErrorCodes(code: Int) {
        ONE_TO_ONE_CHAT_RESTRICTED(60000),
        ATTACHMENT_RESTRICTED_DEPARTMENT_MEMBER(60001),
        ATTACHMENT_RESTRICTED_ORGANIZATION_MEMBER(60002),
        ATTACHMENT_RESTRICTED_EXTERNAL_MEMBER(60003),
        ATTACHMENT_RESTRICTED_GROUP_CHAT(60004),
        ATTACHMENT_RESTRICTED_ORGANIZATION_CHANNEL(60005),
        ATTACHMENT_RESTRICTED_TEAM_CHANNEL(60006),
        ATTACHMENT_RESTRICTED_PRIVATE_CHANNEL(60007),
        ATTACHMENT_RESTRICTED_EXTERNAL_CHANNEL(60008),
        RESTRICTED_CREATE_GUEST_ROOM(60010),
        RESTRICTED_CREATE_SIGNATURE_CHAT(60011),
        RESTRICTED_USE_GUEST_ROOM(60012),
        RESTRICTED_USE_SIGNATURE_CHAT(60013),
        CHAT_RESTRICTED_DEPARTMENT_MEMBER(1000),
        CHAT_RESTRICTED_ORGANIZATION_MEMBER(62000),
        CHAT_RESTRICTED_EXTERNAL_MEMBER(63000),
    }

    // 0 when the value under the key is "disabled", 1 otherwise
    private fun getRestrictionState(restrictedMessages: JSONObject?, key: String): Int {
        // A null object, a missing key or any value other than "disabled" all lead to 1 below.
        val actualStatus = if (restrictedMessages != null) restrictedMessages.getStringOrNull(
            key
        ) else null
        return if (actualStatus != null && actualStatus == "disabled") 0 else 1
    }

    private fun getRestrictionStatus(restrictionData: JSONObject): Boolean {
        // True only when actual_status is exactly "enabled"; for example "disabled" gives false.
        return (restrictionData.getString("actual_status") ?: "enabled") == "enabled"
    }

    private fun parseAttachmentRestriction(params: JSONObject?): RestrictedAttachment {
        // First argument comes from actual_status and second from status; each is 1 unless that
        // key holds "disabled", so a null object gives (1, 1).
        return RestrictedAttachment(
            getRestrictionState(
                params,
                "actual_status"
            ), getRestrictionState(params, "status")
        )
    }

    /**
     * After this, every chat reads back the all-enabled default until
     * updateChatSpecificRestriction runs for it again.
     */
    fun clearChatRestrictionsMap() {
        chatSpecificRestrictionsHashtable.clear()
    }

    suspend fun getChatRestrictionHash(
        chatId: String,
        cliqUser: CliqUser
    ): APIResult<RestrictionHash?, *>? {
        return try {
            // The request runs on the IO dispatcher; the URL asks the chat endpoint only for the
            // restriction_hash field.
            withContext(Dispatchers.IO) {
                val ret = com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder.chatService
                    .getRestrictionHash(
                        "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/chats/$chatId?fields=restriction_hash",
                        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                    )
                // A non-2xx response still returns normally, as an error result carrying the HTTP
                // code and raw error body.
                if (ret.isSuccessful) {
                    APIResult.success(ret.code(), ret.body())
                } else {
                    APIResult.error(ret.code(), ret.errorBody(), null)
                }
            }
        } catch (e: Throwable) {
            android.util.Log.getStackTraceString(e)
            // Any throwable, including a network failure or the NullPointerException from a
            // missing OAuth token, becomes an error result with code -1.
            return APIResult.error(-1, null, null)
        }
    }

    fun getChatSpecificRestrictions(chatId: String): ChatSpecificRestrictions {
        // Chats never updated, or updated before the last clear, get the default with download,
        // forward and attachments allowed.
        return chatSpecificRestrictionsHashtable[chatId] ?: ChatSpecificRestrictions.default
    }

    fun parseMessageApiErrorResponse(response: String?): RestrictionErrorObject? {
        return if (response != null) {
            try {
                // Expects a list whose first element is a Hashtable holding the error JSON under
                // "objString"; Gson maps that JSON to RestrictionErrorObject.
                val data = HttpDataWraper.getObject(response)
                if (data is ArrayList<*>) {
                    val errorObject = data[0]
                    if (errorObject is java.util.Hashtable<*, *>) {
                        val objectString = HttpDataWraper.getString(errorObject["objString"])
                        if (objectString != null) {
                            Gson().fromJson(objectString, RestrictionErrorObject::class.java)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (ex: Exception) {
                // Malformed JSON or an empty list (data[0] throws) also yields null rather than
                // propagating.
                null
            }
        } else {
            null
        }
    }

    fun parseRestrictionFromJoinChat(
        restrictedDownload: JSONObject,
        restrictedAttachment: JSONObject,
        restrictedForward: JSONObject
    ): ChatSpecificRestrictions {
        // The constructor order is download, forward, attachments, so restrictedAttachment fills
        // the third slot even though it is the second parameter.
        return ChatSpecificRestrictions(
            getRestrictionStatus(restrictedDownload),
            getRestrictionStatus(restrictedForward),
            getRestrictionStatus(restrictedAttachment)
        )
    }

    fun parseRestrictionResponse(
        chatId: String,
        restrictedMessages: JSONObject?,
        restrictedAttachment: JSONObject?
    ): ChatRestrictions {
        // For example {"status":"disabled","message":"m"} gives messageRestriction 0 and message
        // "m", and every other message field is null.
        val messageRestriction = getRestrictionState(restrictedMessages, "status")
        val restrictionMessage = if (restrictedMessages != null) restrictedMessages.getStringOrNull(
            "message"
        ) else null
        val restrictionInfoMessage = if (restrictedMessages != null) restrictedMessages.getStringOrNull(
            "info_msg"
        ) else null
        // Each optional field stays null both when restrictedMessages is null and when its key is
        // absent.
        val restrictionMessageExpirationTime = if (restrictedMessages != null) restrictedMessages.getLongOrNull(
            "reply_time"
        ) else null
        val attachmentRestriction = parseAttachmentRestriction(restrictedAttachment)
        val restrictionMessagePlaceHolder: String? = if (restrictedMessages != null) restrictedMessages.getStringOrNull(
            "place_holder_on_new_message"
        ) else null
        val timeInterval = if (restrictedMessages != null) restrictedMessages.getLongOrNull(
            "time_to_reply_interval"
        ) else null
        return ChatRestrictions(
            chatId,
            messageRestriction,
            restrictionMessage,
            restrictionInfoMessage,
            restrictionMessageExpirationTime,
            restrictionMessagePlaceHolder,
            timeInterval,
            attachmentRestriction
        )
    }

    fun updateChatSpecificRestriction(
        chatId: String,
        restrictions: ChatSpecificRestrictions
    ) {
        // Replaces any earlier entry for the same chat.
        chatSpecificRestrictionsHashtable[chatId] = restrictions
    }
}
