/*
 * Holds data-layer helpers for one CliqUser: a member count read by raw SQL, a phone-contact
 * insert and update, a project-chat update, and a wipe of that user's local data. Each method
 * passes the user and the content resolver from CliqSdk.appContext to CursorUtility.INSTANCE,
 * which runs the actual query or write. nukeAllTables deletes all rows behind a fixed list of
 * ZohoChatContract content URIs, one after another in the order written. It then queues clears of
 * two Room databases on the disk executor, so those clears can still be running after the method
 * returns.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.util.Log

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.readreceipt.database.ReadReceiptDataBase

/**
 * Has no fields and keeps no state between calls; the work is done by CursorUtility.INSTANCE.
 */
object CommonQueries {

    /**
     * Returns a cursor with one row and one column holding the number of zohochatgmembers rows
     * whose GID equals gId. sqlEscapeString quotes the value and doubles inner quotes, so ab'c
     * becomes 'ab''c'. The caller reads column 0 and must close the cursor.
     */
    fun getMemberCount(cliqUser: CliqUser, gId: String): Cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select count(1) from zohochatgmembers where GID=" + DatabaseUtils.sqlEscapeString(gId))

    /**
     * All arguments, including a null resolver or ids, go to CursorUtility unchecked. The returned
     * string is whatever that call gives back.
     */
    fun insertPhoneContact(currentUser: CliqUser?, resolver: ContentResolver?, contactId: String?, size: Long, zUid: String?): String? {
        return CursorUtility.INSTANCE.insertPhoneContact(currentUser, resolver, contactId, size, zUid)
    }

    /**
     * A null selection with null arguments makes each delete match every row of its URI. Each
     * delete sits in its own try block, so one failing URI does not stop the later ones. Caught
     * exceptions are not rethrown, so the method returns normally even if every delete fails.
     */
    fun nukeAllTables(currentUser: CliqUser) {
        try {
            // Contact rows are cleared first. The tables in this chain are emptied strictly one
            // after another on the calling thread.
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.History.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchHistory.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ChatHistoryMessage.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ContactInvite.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchKeys.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PushNotification.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PinnedHistory.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ProjectsChat.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Channel.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PhoneContact.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.GeoFencingColumns.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Mentions.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ORGGroupList.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            // Runs after ORGGroupList has been emptied. Each delete is independent, so a failure
            // in the group list still lets the member rows be removed.
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ORGGROUPMEMBER.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ChannelMembers.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ChatSearch.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Command.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageSync.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchMessage.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.BOT.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.NearByLoc.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageAction.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.RECENTCHATSSYNC.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.AVLOG.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.DEPT.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageVersion.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Reminders.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            // Runs after Reminders has been emptied. Both tables are cleared whatever the result
            // of the other.
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ReminderAssignees.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageReactions.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.USERINFODATA.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.GuestChatMembers.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PinMessages.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        try {
            // This is the last content-provider table in the chain. A new contract table must get
            // its own try block here, or its rows survive the wipe.
            CursorUtility.INSTANCE.delete(currentUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ChatMembers.CONTENT_URI, null, null)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // If AppExecutors.instance is null, the !! throws. The catch below then handles it, and
        // neither Room database is cleared. Exceptions thrown inside the queued tasks happen on
        // the executor thread and are not caught here.
        try {
            // Clear the Room databases of the user on the disk executor
            AppExecutors.instance!!.diskIO().execute {
                // Room does not allow clearAllTables on the main thread, which is why the call is
                // queued on diskIO. This database is looked up by the CliqUser object.
                CliqDataBase.getDatabase(
                        CliqSdk.appContext,
                        currentUser
                ).clearAllTables()
            }
            // Queued as a separate task from the CliqDataBase clear, and looked up by the user's
            // zuid rather than by the CliqUser.
            AppExecutors.instance!!.diskIO().execute {
                ReadReceiptDataBase.getDatabase(CliqSdk.appContext,
                        currentUser.zuid).clearAllTables()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Only the columns present in cv are changed, on PhoneContact rows whose ZUID equals zUid.
     * zUid is bound as an argument, so quotes need no escaping. The row count from update is not
     * returned.
     */
    fun updatePhoneContactByZUid(cliqUser: CliqUser, cv: ContentValues, zUid: String) {
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.PhoneContact.CONTENT_URI, cv, "ZUID=?", arrayOf(zUid))
    }

    /**
     * chId is bound to the ZUID column of ProjectsChat rows, and cv supplies the new values. The
     * affected-row count is discarded.
     */
    fun updateProjectChat(cliqUser: CliqUser, cv: ContentValues, chId: String) {
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.ProjectsChat.CONTENT_URI, cv, "ZUID=?", arrayOf(chId))
    }
}
