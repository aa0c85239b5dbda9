/*
 * Builds chat-scoped links to drive, sheet, writer and show documents so they open with the
 * current chat's access. getWorkDriveUrlWithChatBased is the entry point. It classifies the link
 * through getWorkDriveUrlType, which tries each is*PermaLink matcher against a subdomain of the
 * user's base domain. It then either appends a fresh authId parameter or rewrites an existing one
 * whose entity_id points at another chat. All members live on a stateless object, so calls can
 * come in any order.
 */
package com.zoho.cliq.chatclient.chats.handlers

import android.net.Uri
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.regex.Pattern

object WorkDriveUtil {
    /**
     * Each constant picks one path pattern in getWorkDriveRegex.
     */
    enum class WorkDriveLinkTypes {
        WORK_DRIVE_PERMALINK, WRITER, SHEET, SHOW
    }

    /**
     * The result is "authId=" plus the URL-encoded serialized table holding entity_id and module,
     * ready to append to a query string.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getEncodedWorkDriveAuthChatObj(entityId: String, entityType: String): String {
        val sampleObject = Hashtable<String, Any>()
        sampleObject["entity_id"] = entityId
        sampleObject["module"] = entityType
        return "authId=" + URLEncoder.encode(HttpDataWraper.getString(sampleObject), "UTF-8")
    }

    /**
     * The domain is pasted into the pattern as given, so callers must pass it already
     * regex-escaped. Every pattern needs a 37-character lowercase alphanumeric id after the path.
     * Because the matchers use find(), the link may sit anywhere inside the URL.
     */
    private fun getWorkDriveRegex(domain: String, wdLinkType: WorkDriveLinkTypes): String {
        return when (wdLinkType) {
            WorkDriveLinkTypes.WORK_DRIVE_PERMALINK -> "(https?:\\/\\/)?(www\\.)?$domain\\/(file|folder)\\/([a-z0-9]{37})"
            WorkDriveLinkTypes.WRITER -> "(https?:\\/\\/)?(www\\.)?$domain\\/(writer/open)\\/([a-z0-9]{37})"
            WorkDriveLinkTypes.SHEET -> "(https?:\\/\\/)?(www\\.)?$domain\\/(sheet/open)\\/([a-z0-9]{37})"
            WorkDriveLinkTypes.SHOW -> "(https?:\\/\\/)?(www\\.)?$domain\\/(show/open)\\/([a-z0-9]{37})"
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: permalink, then sheet, writer and
     * show. A null, empty or unmatched URL yields null.
     */
    private fun getWorkDriveUrlType(cliqUser: CliqUser, url: String?): WorkDriveLinkTypes? {
        if (url != null && url.isNotEmpty()) {
            if (isWorkDrivePermalink(
                    url,
                    "workdrive\\." + URLConstants.getBaseDomain(cliqUser)
                )
            ) {
                return WorkDriveLinkTypes.WORK_DRIVE_PERMALINK
            } else if (isSheetPermaLink(
                    url,
                    "sheet\\." + URLConstants.getBaseDomain(cliqUser)
                )
            ) {
                return WorkDriveLinkTypes.SHEET
            } else if (isWriterPermaLink(
                    url,
                    "writer\\." + URLConstants.getBaseDomain(cliqUser)
                )
            ) {
                return WorkDriveLinkTypes.WRITER
            } else if (isShowPermaLink(
                    url,
                    "show\\." + URLConstants.getBaseDomain(cliqUser)
                )
            ) {
                return WorkDriveLinkTypes.SHOW
            }
        }
        return null
    }

    /**
     * Returns null when the URL is null, empty or unrecognised. It also returns null when an
     * existing authId already targets chatId, or when rewriting it fails.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getWorkDriveUrlWithChatBased(
        cliqUser: CliqUser,
        chatId: String,
        unfurledUrl: String?
    ): String? {
        val wdLinkType = getWorkDriveUrlType(cliqUser, unfurledUrl)
        if (unfurledUrl != null && unfurledUrl.isNotEmpty() && wdLinkType != null) {
            // A link that already carries authId keeps its other parameters and gets only its
            // entity_id replaced. A link without one gets a new authId appended.
            if (unfurledUrl.contains("authId")) {
                val uri = Uri.parse(unfurledUrl)
                val query = uri.query
                val queryList = query?.split("&".toRegex())
                val queryArray = queryList?.toTypedArray()
                // A LinkedHashMap keeps the original parameter order for the rebuilt query. A
                // repeated key keeps its last value.
                val queryParams = LinkedHashMap<String, String>()
                if (queryArray != null && queryArray.size > 0) {
                    for (q in queryArray) {
                        if (q.isEmpty()) continue
                        val qIndex = q.indexOf("=")
                        // A parameter with no '=' becomes a key with an empty value.
                        val key = if (qIndex >= 0) q.substring(0, qIndex) else q
                        val decodedKey = URLDecoder.decode(key, "UTF-8")
                        val value = if (qIndex >= 0) q.substring(qIndex + 1) else ""
                        // Values are stored decoded because appendQueryParameter encodes them
                        // again on rebuild. Without decoding, they would be encoded twice.
                        val decodedValue = URLDecoder.decode(value, "UTF-8")
                        queryParams[decodedKey] = decodedValue
                    }
                }
                val authId = uri.getQueryParameter("authId")
                if (authId != null && authId.isNotEmpty()) {
                    try {
                        val obj = HttpDataWraper.getObject(authId)
                        @Suppress("UNCHECKED_CAST")
                        val authObj = obj as Hashtable<String, Any>
                        val entityId = ZCUtil.getString(authObj["entity_id"])
                        if (entityId != null && entityId != chatId) {
                            authObj["entity_id"] = chatId
                            val newAuthStr = HttpDataWraper.getString(authObj)
                            queryParams["authId"] = newAuthStr
                            val builder = uri.buildUpon()
                            // The whole query is cleared and rebuilt from queryParams, so only
                            // authId's value changes.
                            builder.clearQuery()
                            for ((key, value) in queryParams) {
                                builder.appendQueryParameter(key, value)
                            }
                            val finalUri = builder.build()
                            return finalUri.toString()
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            } else {
                val stringBuilder = StringBuilder(unfurledUrl)
                // For example, ".../file/<id>" becomes ".../file/<id>?authId=...", while
                // ".../file/<id>?a=1" becomes ".../file/<id>?a=1&authId=...".
                stringBuilder.append(if (unfurledUrl.contains("?")) '&' else '?')
                try {
                    stringBuilder.append(
                        getEncodedWorkDriveAuthChatObj(
                            chatId,
                            "Chats"
                        )
                    )
                } catch (e: UnsupportedEncodingException) {
                    Log.getStackTraceString(e)
                }
                return stringBuilder.toString()
            }
        }
        return null
    }
    fun isShowPermaLink(url: String, domain: String): Boolean {
        val p = Pattern.compile(getWorkDriveRegex(domain, WorkDriveLinkTypes.SHOW))
        val m = p.matcher(url)
        return m.find()
    }
    fun isSheetPermaLink(url: String, domain: String): Boolean {
        val p = Pattern.compile(getWorkDriveRegex(domain, WorkDriveLinkTypes.SHEET))
        val m = p.matcher(url)
        return m.find()
    }
    fun isWriterPermaLink(url: String, domain: String): Boolean {
        val p = Pattern.compile(getWorkDriveRegex(domain, WorkDriveLinkTypes.WRITER))
        val m = p.matcher(url)
        return m.find()
    }
    fun isWorkDrivePermalink(url: String, domain: String): Boolean {
        val p = Pattern.compile(getWorkDriveRegex(domain, WorkDriveLinkTypes.WORK_DRIVE_PERMALINK))
        val m = p.matcher(url)
        return m.find()
    }
}
