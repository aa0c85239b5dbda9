/*
 * Inserts and removes reminder assignee rows, each linked to a reminder through
 * ASSIGNEE_REMINDER_ID. Inserts are forwarded to CursorUtility, and bulk deletes run as raw SQL.
 */
package com.zoho.cliq.chatclient.local.queries

import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object ReminderAssigneeQueries {

    fun insertReminderAssignees(
        currentUser: CliqUser?, reminderId: String?,
        zUid: String?, name: String?,
        chatId: String?, title: String?,
        completeTime: Long?,
        snoozedTime: Long?,
        completed: Boolean,
        deleted: Boolean
    ): String? {
        return CursorUtility.INSTANCE.insertReminderAssignees(
            currentUser, reminderId, zUid,
            name, chatId, title, completeTime, snoozedTime, completed, deleted
        )
    }

    /**
     * listId sits inside the parentheses, so it must be comma-separated quoted ids such as
     * "'r1','r2'".
     */
    fun deleteAssigneesByIds(cliqUser: CliqUser, listId: String): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "DELETE FROM reminder_assignees" +
                    " WHERE ASSIGNEE_REMINDER_ID IN (" + listId + ")"
        )
    }

    /**
     * The subquery keeps assignees of reminders whose ID starts with "local" and deletes all
     * others.
     */
    fun deleteNonLocalAssigneeById(cliqUser: CliqUser): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "DELETE FROM reminder_assignees WHERE ASSIGNEE_REMINDER_ID" +
                    " IN (SELECT ID FROM reminders WHERE ID" +
                    " NOT LIKE 'local%'" + ")"
        )
    }

    fun deleteReminderAssigneeById(cliqUser: CliqUser, id: String?) {
        // Deletes through the provider every assignee row of the reminder whose id is given.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.ReminderAssignees.CONTENT_URI,
            "ASSIGNEE_REMINDER_ID=?",
            arrayOf(id)
        )
    }

}
