/*
 * Reads and writes the user_info_data_v2 table, keyed by zuid. Lookups use raw SQL or
 * executeQuery, and deletes and updates go through the USERINFODATA content URI. The department
 * and reporting columns are named through ChatServiceUtil.getUserFieldMatches instead of fixed
 * names.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object UserInfoDataQueries {
    fun getDepartmentAndDesignationCollection(cliqUser: CliqUser?, zUids: String): Cursor? {
        // zUids goes verbatim into IN (...), so the caller must supply a quoted, comma-separated
        // list.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "SELECT * FROM " + "user_info_data_v2" + " WHERE " +
                    "zuid" + " IN (" + zUids + ")"
        )
    }

    fun deleteUserInfoData(cliqUser: CliqUser?) {
        // A null selection clears every user info row.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.USERINFODATA.CONTENT_URI,
            null,
            null
        )
    }

    fun bulkUpdateUserInfo(cliqUser: CliqUser, cv: Array<ContentValues>): Int {
       return CursorUtility.INSTANCE.bulkUpdateUserInfo(cliqUser, cv)
    }

    fun getUserInfoByUserId(cliqUser: CliqUser?, userId: String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from " + "user_info_data_v2" + " where " + "zuid" + "='" + userId.replace("'", "''") + "'"
        )
    }

    fun getDirectReportsCount(cliqUser: CliqUser?, zUid: String): Cursor? {
        // LIKE '%zUid%' matches any row whose reporting field contains zUid anywhere: zUid 123
        // would also count a field holding 4123. The result is one row with the total in a column
        // named count.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "select count(1) as count from " + "user_info_data_v2" +
                    " where " + ChatServiceUtil.getUserFieldMatches(
                cliqUser,
                "reportingto"
            ) + " like '%" + zUid.replace("'", "''") + "%'"
        )
    }

    fun getUserInfoIdByDeptAndZuid(cliqUser: CliqUser?, zUid: String, deptId: String): Cursor {
        // The department column name comes from getUserFieldMatches. Both values are bound as
        // arguments.
        val selection =
            ChatServiceUtil.getUserFieldMatches(cliqUser, "department") +
                    "=? and " + "zuid" + "=?"
        val arguments = arrayOf(deptId, zUid)
        // Only _id is projected and the limit is "1", so the cursor has at most one row and is
        // empty when nothing matches.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "user_info_data_v2",
            arrayOf("_id"), selection,
            arguments, null, null, null, "1"
        )
    }

    fun deleteInfoDataByZUid(cliqUser: CliqUser?, zUid: String) {
       CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.USERINFODATA.CONTENT_URI,
        "zuid" + "=?", arrayOf(zUid))
    }

    fun updateUserInfo(cliqUser: CliqUser?, cv: ContentValues) {
        // With a null selection, cv is applied to every row in the table.
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.USERINFODATA.CONTENT_URI, cv, null,
        null)
    }
}
