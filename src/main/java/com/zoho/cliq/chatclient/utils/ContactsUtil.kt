/*
 * Helpers for one user's contacts, covering pending contact invites, contact status lookups and
 * "remindmelater" replies to invites older than a day. markAsRemindLaterForInvitedContacts runs on
 * an IO coroutine and takes its invites from getPendingStatusListBeyondADay. It posts one PEX
 * request per invite and deletes that invite's local pending row in the request's onComplete
 * callback. The participant overload of isUserInactive passes one zuid to the single-zuid
 * overload, which reads the local contacts table.
 */
package com.zoho.cliq.chatclient.utils

import android.content.SharedPreferences
import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.chat.ContactStatus
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest
import com.zoho.wms.common.pex.PEXResponse
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ContactsUtil {

    /**
     * Keeps invites whose invitedTime is at least 86,400 seconds before the server time. Both
     * times are treated as milliseconds. Example: an invite 90,000,000 ms old gives 90,000 s, so
     * it is kept.
     */
    fun getPendingStatusListBeyondADay(cliqUser: CliqUser): List<ContactInvitePendingStatus> {

        val currentTimestamp = ChatConstants.getServerTimeStamp(cliqUser)

        val currentPendingStatusList = CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser)
            .contactInvitePendingStatusDao()
            .getContactPendingStatusList()


        val contactInvitePendingStatusList = arrayListOf<ContactInvitePendingStatus>()
        currentPendingStatusList.forEach {
            // Integer division drops the remainder, so an invite 86,399,999 ms old counts as
            // 86,399 s and is left out. A future invitedTime gives a negative value and is also
            // left out.
            if((currentTimestamp - it.invitedTime)/1000 >= 24*60*60){
                contactInvitePendingStatusList.add(it)
            }
        }

        return contactInvitePendingStatusList
    }

    /**
     * Returns null when restrictEmailId is true or when the column is missing. In the second case
     * getColumnIndexOrThrow throws IllegalArgumentException, which is swallowed. The cursor must
     * already sit on a row.
     */
    fun getEmailIdFromCursor(restrictEmailId: Boolean, cursor: Cursor, emailColumnName: String): String? {
        var emailId: String? = null
        if (!restrictEmailId) {
            try {
                emailId = cursor.getString(cursor.getColumnIndexOrThrow(emailColumnName))
            } catch (ignored: IllegalArgumentException) {
            }
        }
        return emailId
    }


    /**
     * The loop returns on the first key that differs from the current user's zuid, so only that
     * participant is checked. An empty table, or one holding only the current user, gives false.
     */
    fun isUserInactive(cliqUser: CliqUser, participants: Hashtable<String, Any>): Boolean {
        participants.keys.toList().forEach {
            if (it != cliqUser.zuid) {
                return isUserInactive(cliqUser, it)
            }
        }
        return false
    }

    /**
     * Holds the last launched batch so that a call made while it is still active starts nothing
     * new.
     */
    private var markRemindLaterJob: Job? = null

    fun markAsRemindLaterForInvitedContacts(cliqUser: CliqUser) {
        // Cancelling here only touches a job that is already inactive, so it has no effect on
        // running work.
        if (markRemindLaterJob == null || !markRemindLaterJob!!.isActive) {
            markRemindLaterJob?.cancel()
            markRemindLaterJob = CoroutineScope(Dispatchers.IO).launch {
                val contactInvitePendingStatusList = getPendingStatusListBeyondADay(cliqUser)

                contactInvitePendingStatusList.forEach {

                    // The request body holds the invite's zuid as "userid" and the status
                    // "remindmelater".
                    val contactsHashtable = Hashtable<String, Any>()
                    contactsHashtable["userid"] = it.zuid
                    contactsHashtable["status"] = "remindmelater"

                    val request = PEXRequest(
                        WmsService.CHAT,
                        URLConstants.getNetworkUrlForPexReq(cliqUser, "approvecontact.api"),
                        contactsHashtable
                    )
                    request.method = "POST"

                    IAMTokenUtil.setCustomRequestHeaders(request)

                    request.handler = object : PEXEventHandler {
                        override fun onSuccess(response: PEXResponse?) {
                            try {
                                // The casts expect "d" to be a list whose first entry has an
                                // "objString" table containing a string "status". Any other shape
                                // throws, the catch below swallows it, and the preference is left
                                // unchanged.
                                val wmsResponse =
                                    response?.get() as Hashtable<String?, Any?>
                                val responseanswer =
                                    wmsResponse["d"] as ArrayList<Any?>
                                val acceptedRequest =
                                    responseanswer[0] as Hashtable<String?, Any?>
                                val approvedSuccess =
                                    acceptedRequest["objString"] as Hashtable<String, Any>
                                val isUpdated =
                                    approvedSuccess["status"] as String?
                                if ("true".equals(isUpdated, ignoreCase = true)) {
                                    val preferences: SharedPreferences =
                                        CommonUtil.getMySharedPreference(cliqUser.zuid)
                                    val preferenceEditor = preferences.edit()
                                    preferenceEditor.putBoolean(
                                        "hamburger",
                                        true
                                    )
                                    preferenceEditor.commit()
                                }
                            } catch (e: java.lang.Exception) {
                                Log.getStackTraceString(e)
                            }
                        }

                        override fun onBeforeSend(pexEvent: PEXEvent?) {

                        }

                        override fun onProgress(pexResponse: PEXResponse?) {

                        }

                        override fun onFailure(pexError: PEXError?) {

                        }

                        override fun onTimeOut(pexEvent: PEXEvent?) {

                        }

                        // The pending row for this invite's zuid is deleted without looking at the
                        // response or b. As a result, later calls do not send this invite again.
                        override fun onComplete(pexResponse: PEXResponse?, b: Boolean) {
                            CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser)
                                .contactInvitePendingStatusDao()
                                .deletePendingInviteEntry(it.zuid)
                        }
                    }
                    // PEX and WMS communication exceptions are caught per invite, so one failed
                    // send does not stop the loop over the remaining invites.
                    try {
                        PEXLibrary.process(cliqUser.zuid, request)
                    } catch (exception: PEXException) {
                        Log.getStackTraceString(exception)
                    } catch (exception: WMSCommunicationException) {
                        Log.getStackTraceString(exception)
                    }
                }
            }
        }
    }

    /**
     * Reads STATUS for the given ZUID from zohocontacts_v2, limited to one row. It returns true
     * only when that value equals ContactStatus.INACTIVE.code. A null cursor, no row or any
     * exception gives false. finally closes the cursor on every path, including the early return.
     */
    fun isUserInactive(cliqUser: CliqUser, zuid: String): Boolean {
        var cursor: Cursor? = null
        return try {
            cursor = CursorUtility.INSTANCE.executeQuery(
                cliqUser,
                "zohocontacts_v2",
                arrayOf("STATUS"),
                "ZUID = ?",
                arrayOf(zuid),
                null,
                null,
                null,
                "1"
            )
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0) == ContactStatus.INACTIVE.code
            }
            false
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            false
        } finally {
            cursor?.close()
        }
    }
}
