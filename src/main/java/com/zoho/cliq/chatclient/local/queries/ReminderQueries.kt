/*
 * Wraps the reminders and reminder_assignees tables. Most reads and bulk changes are raw SQL sent
 * through CursorUtility.executeRawQuery, and single-row deletes and updates go through the content
 * resolver on the Reminders URI. Offline edits mark rows YET_TO_SYNC and store their pending
 * actions in OFFLINE_ACTIONS. The getNonSynced methods read those rows back, and
 * updateRemindersTime later marks a batch SYNCED and clears its actions.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList

object ReminderQueries {
    fun getDueReminder(cliqUser: CliqUser, today: Long, tomorrow: Long): Cursor? {
        // Counts reminders assigned to the current user that are not completed and not deleted,
        // with TIME in the half-open range from today up to tomorrow. With today=1000 and
        // tomorrow=2000, a TIME of 1000 is counted and 2000 is not. ID is joined to
        // ASSIGNEE_REMINDER_ID, so a reminder counts once for each matching assignee row.
        val selectQueryString = StringBuilder("SELECT COUNT(1) FROM ")
                .append("reminders").append(" INNER JOIN ")
                .append("reminder_assignees").append(" ON ").append("ID")
                .append("=").append("ASSIGNEE_REMINDER_ID").append(" WHERE ").append("ASSIGNEE_COMPLETED")
                .append("=0 AND ").append("ASSIGNEE_ZUID").append("='").append(cliqUser.zuid)
                .append("' AND ").append("TIME").append(">=").append(today).append(" AND ")
                .append("TIME").append("<").append(tomorrow).append(" AND ")
                .append("DELETED").append("=0")
        // COUNT with no GROUP BY yields exactly one row with one column, so callers read the first
        // column of the first row.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, selectQueryString.toString())
    }

    fun getOverDueReminder(cliqUser: CliqUser, today: Long): Cursor? {
        // Uses the same filter as getDueReminder but with TIME strictly below today and no lower
        // bound. A reminder at exactly today therefore counts as due, not overdue.
        val selectQueryString = StringBuilder("SELECT COUNT(1) FROM ")
            .append("reminders").append(" INNER JOIN ")
            .append("reminder_assignees").append(" ON ").append("ID")
            .append("=").append("ASSIGNEE_REMINDER_ID").append(" WHERE ").append("ASSIGNEE_COMPLETED")
            .append("=0 AND ").append("ASSIGNEE_ZUID").append("='").append(cliqUser.zuid)
            .append("' AND ").append("TIME").append("<").append(today).append(" AND ")
            .append("DELETED").append("=0")
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,selectQueryString.toString())
    }

    // Keeps reminders whose id carries the "local" prefix
    fun deleteNotLocalReminders(cliqUser: CliqUser) {
        // A row whose ID is null makes NOT LIKE evaluate to null, so that row is kept too.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Reminders.CONTENT_URI,
        "ID"+" NOT LIKE ?", arrayOf("local%"))
    }

    fun getNonSyncedReminders(cliqUser: CliqUser,listOfIds:String): Cursor? {
        // listOfIds is placed verbatim inside IN (...), so the caller must pass an already quoted,
        // comma-separated list such as 'a','b'.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "SELECT * FROM " + "reminders" + " WHERE "
                    + "SYNC_STATUS" + "=" + ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value() +
                    " AND " + "ID" + " IN ("+listOfIds+")"
        )
    }

    fun getNonSyncedReminderById(cliqUser: CliqUser,id:String): Cursor {
        // Single quotes in id are doubled so the literal matches exactly: o'k becomes 'o''k'.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "SELECT * FROM " + "reminders" + " WHERE "
                    + "SYNC_STATUS" + "=" + ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value() +
                    " AND " + "ID" + "='"+id.replace("'", "''")+"'"
        )
    }

    fun updateDeleteStatusAndOfflineActions(cliqUser: CliqUser,offlineActions:String,listOfIds:String): Cursor {
        // Soft delete: rows stay in the table with DELETED=1 and YET_TO_SYNC, so
        // getNonSyncedAndDeletedReminders can find them later. offlineActions is quote-escaped,
        // but listOfIds must already be a formatted IN list.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "UPDATE " + "reminders" + " SET " + "DELETED"
                    + "=1 , "+"SYNC_STATUS"+"="+ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value()+
                    " , "+"OFFLINE_ACTIONS"+"='"+offlineActions.replace("'", "''")+"' WHERE "+"ID"+" IN ("+
                    listOfIds+")"
        )
    }

    fun deleteRemindersByIds(cliqUser: CliqUser?,ids:String): Cursor {
        // Hard delete of every listed id, with the same preformatted-list precondition as the
        // other IN queries. It bypasses the content resolver, unlike deleteReminderById.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "DELETE FROM " + "reminders" + " WHERE "
                    + "ID" + " IN (" + ids + ")"
        )
    }

    fun deleteReminderById(cliqUser: CliqUser,id:String?) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Reminders.CONTENT_URI,
        "ID"+"=?", arrayOf(id))
    }

    fun getNonSyncedAndDeletedReminders(cliqUser: CliqUser): Cursor {
        // Returns the rows soft-deleted by updateDeleteStatusAndOfflineActions that are still
        // waiting to be synced.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "SELECT * FROM " + "reminders" + " WHERE "
                    + "SYNC_STATUS" + "=" + ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value() +
                    " AND " + "DELETED" + "=1"
        )
    }

    fun updateReminderTimeAndActions(cliqUser: CliqUser,id:String,dbTime:Long,actionList:ArrayList<String>): Cursor {
        val offlineActionsString = HttpDataWraper.getString(actionList)
        // Changes only TIME and OFFLINE_ACTIONS and leaves SYNC_STATUS as it was, unlike
        // updateTimeAndSyncStatus.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "UPDATE " + "reminders" + " SET " + "TIME" + "="
                    + dbTime + "," + "OFFLINE_ACTIONS" + "='"+offlineActionsString?.replace("'", "''")+ "' WHERE "+
                    "ID"+"='"+id.replace("'", "''")+"'"
        )
    }

    fun insertOrUpdateReminders(currentUser: CliqUser?,id:String?,
                                creatorId:String?,creatorName:String?,
                                createdTime:Long?,content:String?,time:Long?,messageTime:String?,
                                chatId:String?,senderId:String?,deleted:Boolean,offlineActions:String?,
                                syncStatus:ZohoChatContract.ReminderSyncStatus?,oldId:String?,message:String?,
                                searchContent:String?):String? {
        return CursorUtility.INSTANCE.insertOrUpdateReminders(currentUser, id,
        creatorId, creatorName, createdTime,
        content, time, messageTime, chatId, senderId, deleted,
        offlineActions, syncStatus, oldId, message,
        searchContent)
    }

    fun updateReminderById(cliqUser: CliqUser, cv: ContentValues,id:String) {
        // Applies the columns in cv to the row whose ID matches; the id is bound as an argument,
        // not spliced in.
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Reminders.CONTENT_URI, cv,
        "ID"+"=?", arrayOf(id))
    }

    fun updateRemindersTime(cliqUser: CliqUser,batchReminderTime:Long,ids:String): Cursor {
        // Completes a sync batch: it sets the new time, marks the rows SYNCED and sets
        // OFFLINE_ACTIONS to SQL NULL, not the text "null".
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "UPDATE " + "reminders" + " SET " + "TIME" + "="
                    + batchReminderTime + "," + "SYNC_STATUS" + "=" +
                    ZohoChatContract.ReminderSyncStatus.SYNCED.value()+"," + "OFFLINE_ACTIONS" +
                    "=null WHERE "+"ID"+" IN ("+
                    ids+")"
        )
    }

    fun updateTimeAndSyncStatus(cliqUser: CliqUser,dbTime:Long,listOfIds:String): Cursor {
        // Replaces any earlier action list with the fixed JSON array ["edit"] rather than
        // appending to it, and marks the rows YET_TO_SYNC again.
        return  CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "UPDATE " + "reminders" + " SET " + "TIME" + "="
                    + dbTime + "," + "SYNC_STATUS" + "=" +
                    ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value()+"," + "OFFLINE_ACTIONS" +
                    "='[\"edit\"]' WHERE "+"ID"+" IN ("+
                    listOfIds+")"
        )
    }
}
