/*
 * Resolves a user's photo id from local tables, and otherwise fetches it from the server.
 * getUserPhotoID reads the contact row first and channel member rows second. It returns null when
 * both lack an id. getUserImageFromServer only sends a request; its handler later writes the id
 * into the contact's PHOTOURL, where a later getUserPhotoID call finds it. The two methods share
 * no state in memory.
 */
package com.zoho.cliq.chatclient.utils

import android.content.ContentValues
import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXRequest
import com.zoho.wms.common.pex.PEXResponse
import java.util.Hashtable

/**
 * A user's photo is shown only once its photo id is known on this device. The id is kept in the
 * contact's PHOTOURL column, or comes with the user's channel memberships (PHOTO_ID); when neither
 * has it, the user's details are fetched and the photo id stored on the contact.
 */
object PrivacyRestrictionHandler {

    /**
     * Returns the contact's PHOTOURL when it is non-empty, else the first usable PHOTO_ID among
     * the user's channel member rows, else null. Any query error also gives null.
     */
    @JvmStatic
    fun getUserPhotoID(cliqUser: CliqUser, zuid: String): String? {
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.INSTANCE.executeQuery(
                cliqUser, "zohocontacts_v2", arrayOf("PHOTOURL"), "ZUID=?", arrayOf(zuid),
                null, null, null, "1"
            )
            if (cursor != null && cursor.moveToNext()) {
                val photoId = cursor.getString(0)
                if (!photoId.isNullOrEmpty()) return photoId
            }
            // The first cursor is closed before the variable is reused, because the finally block
            // closes only whatever cursor the variable holds last.
            cursor?.close()
            // The WHERE clause drops null and empty ids, so any row returned here already has a
            // usable id.
            cursor = CursorUtility.INSTANCE.executeQuery(
                cliqUser, "zohochannelmembers_v2", arrayOf("PHOTO_ID"), "ZUID=? and PHOTO_ID is not null and PHOTO_ID != ''",
                arrayOf(zuid), null, null, null, "1"
            )
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Asynchronous: it returns as soon as the request is queued, and the photo id reaches the
     * database only through the handler's onComplete.
     */
    @JvmStatic
    fun getUserImageFromServer(cliqUser: CliqUser, zuid: String) {
        try {
            val request = PEXRequest(
                WmsService.CHAT,
                URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/users/$zuid"),
                Hashtable<String, Any>()
            )
            request.method = "GET"
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.handler = object : PEXEventHandler {
                override fun onComplete(response: PEXResponse?, isSyncCall: Boolean) {
                    try {
                        // The id sits three levels deep, under "d", then "data", then "photo_id".
                        // Any missing level or unexpected type leaves data null, so nothing is
                        // written.
                        val data = ((response?.get() as? Hashtable<*, *>)?.get("d") as? Hashtable<*, *>)?.get("data") as? Hashtable<*, *>
                        val photoId = ZCUtil.getString(data?.get("photo_id"), null)
                        if (!photoId.isNullOrEmpty()) {
                            val values = ContentValues()
                            values.put(ZohoChatContract.ContactColumns.PHOTOURL, photoId)
                            // An update, not an insert: only an existing contact row with this
                            // ZUID receives the id.
                            CursorUtility.INSTANCE.update(
                                cliqUser, CliqSdk.getAppContext().contentResolver,
                                ZohoChatContract.Contact.CONTENT_URI, values, "ZUID=?", arrayOf(zuid)
                            )
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }

                // Only onComplete acts on the result; success, failure, timeout and progress
                // events are ignored.
                override fun onSuccess(response: PEXResponse?) {}

                override fun onBeforeSend(event: PEXEvent?) {}

                override fun onProgress(response: PEXResponse?) {}

                override fun onFailure(error: PEXError?) {}

                override fun onTimeOut(event: PEXEvent?) {}
            }
            // The request is sent under the signed-in user's zuid, not the zuid being looked up.
            PEXLibrary.process(cliqUser.zuid, request)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
