/*
 * Reads, inserts, updates and deletes rows of the local "zohochannel" table for a given CliqUser,
 * always through CursorUtility.INSTANCE. Lookups bind their filter values to ? placeholders and
 * return the open Cursor, which the caller has to close. getJoinedChannels and refreshChannelQuery
 * build raw SQL instead and append ModulePermissionUtil's channel-type clause. refreshChannelQuery
 * widens its search in up to three passes until ten rows are found. Writes go through the app
 * context's ContentResolver against ZohoChatContract.Channel.CONTENT_URI, and status filters
 * compare against CHANNELSTATUS ordinals, so reordering that enum changes which rows match.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil

object ChannelQueries {

    fun getChIdByChId(cliqUser: CliqUser?, chatId: String): Cursor {
        // Projects only CHATID, so the cursor's row count tells a caller whether a channel with
        // this chat id is stored.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "CHATID=?", arrayOf(chatId), null, null, null, null)
    }

    /**
     * Matches UN exactly and returns the CHATID of any channel with that UN.
     */
    fun getChIdByUName(cliqUser: CliqUser?, uName: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "UN=?", arrayOf(uName), null, null, null, null)
    }

    fun getSCIDCountByChatId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            arrayOf("SCIDCOUNT"), "CHATID=?", arrayOf(chId), null, null, null, null
        )
    }

    fun getUNameByUname(cliqUser: CliqUser?, uName: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            arrayOf("UN"), "UN=?", arrayOf(uName), null, null, null, null
        )
    }

    /**
     * A null projection returns every column of the rows whose OCID matches.
     */
    fun getChannelByOcId(cliqUser: CliqUser?, ocId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "OCID=?", arrayOf(ocId), null, null, null, null)
    }

    fun getChannelNameByOcId(cliqUser: CliqUser?, channelId: String?): Cursor {
        // The NAME IS NOT NULL filter means an empty cursor can come either from no row for this
        // OCID or from a row without a name.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("NAME"), "OCID=? AND NAME IS NOT NULL ", arrayOf(channelId), null, null, null, null)
    }

    fun getChannelByOcIdRaw(cliqUser: CliqUser?, ocId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "OCID=?", arrayOf(ocId), null, null, null, null)
    }

    fun getCurrentRole(cliqUser: CliqUser?, channelId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CURROLE"), "OCID=?", arrayOf(channelId), null, null, null, null)
    }

    fun getChatIdByOcId(cliqUser: CliqUser?, ocId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "OCID=?", arrayOf(ocId), null, null, null, null)
    }

    fun getChannelOpenTypeByOcId(cliqUser: CliqUser?, ocId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            arrayOf("OPEN"), "OCID=?", arrayOf(ocId), null, null, null, null
        )
    }

    fun getPhotoIdByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("PHOTOID"), "CHATID=?", arrayOf(chId), null, null, null, null)
    }

    /**
     * The ST value -2 is written inline here, while getArchivedChannelIdsByST binds the same value
     * as a string argument.
     */
    fun getArchivedChannelIdsByChId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            arrayOf("_id"), "CHATID=? and ST=-2", arrayOf(chId), null, null, null, null
        )
    }

    fun getArchivedChannelIdsByST(cliqUser: CliqUser?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "ST=?", arrayOf("-2"), null, null, null, null)
    }

    fun getChannelByChatId(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            null, "CHATID=?", arrayOf(chId), null, null, null, null
        )
    }

    fun getChannelOpenTypeByChId(cliqUser: CliqUser?, chatId: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel", arrayOf("OPEN"), "CHATID=?", arrayOf(chatId), null, null, null, null
        )
    }

    /**
     * The same argument is bound to both LIKE tests and no wildcards are added, so only % or _
     * supplied by the caller widen the match. SQLite's LIKE ignores ASCII case, so "General"
     * matches a UN of "general". The limit "1" returns at most one row.
     */
    fun getChannelFromUserNameOrChId(cliqUser: CliqUser?, userNameOrChId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel", null, "UN like ? or CHATID like ?",
            arrayOf(userNameOrChId, userNameOrChId), null, null, null, "1"
        )
    }

    fun getChannelIdByChId(cliqUser: CliqUser?, chatId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "CHATID=?", arrayOf(chatId), null, null, null, null)
    }

    fun getChannelByChanuId(cliqUser: CliqUser?, channelId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel",
            null, "CHANUID=?", arrayOf(channelId), null, null, null, null
        )
    }

    fun getChannelByOcIdWithNameNonNull(cliqUser: CliqUser?, channelId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "OCID=? AND NAME IS NOT NULL ", arrayOf(channelId), null, null, null, null)
    }

    /**
     * Builds one placeholder per id, so an input of "'a', 'b'" becomes "CHATID IN (?,?)" with
     * arguments a and b. An empty string still yields one "" argument and one placeholder.
     */
    fun getChannelsByIds(cliqUser: CliqUser?, ids: String): Cursor {
        val idArgs = splitIdList(ids)
        val placeholders = idArgs.joinToString(",") { "?" }
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "CHATID IN ($placeholders)", idArgs, null, null, null, null)
    }

    private fun splitIdList(ids: String): Array<String> {
        // Trimming comes first so spaces outside the quotes are dropped. removeSurrounding only
        // strips when a quote is at both ends.
        return ids.split(",").map { it.trim().removeSurrounding("'") }.toTypedArray()
    }

    fun getChannelOCIdByChatId(cliqUser: CliqUser?, chatId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("OCID"), "CHATID=?", arrayOf(chatId), null, null, null, null)
    }

    fun getJoinedChannels(cliqUser: CliqUser?): Cursor? {
        // The JOINED ordinal is written into the SQL text. The permission clause follows "and", so
        // it must be a complete condition. The result is the ten joined channels with the highest
        // LMTIME.
        val query = "select * from zohochannel" +
                " where " +
                "STATUS" + "=" +
                ZohoChatContract.CHANNELSTATUS.JOINED.ordinal + " and " +
                ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser) +
                " order by " + "LMTIME" +
                " DESC limit 10"
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
    }

    fun getJoinedChannelIdByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // The status ordinal is bound as a string, and a row matches only if it has this CHATID
        // and is JOINED.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", arrayOf("CHATID"), "CHATID=? and STATUS=?", arrayOf(chId, ZohoChatContract.CHANNELSTATUS.JOINED.ordinal.toString()), null, null, null, null)
    }

    fun getLatestAvailableChannel(cliqUser: CliqUser?): Cursor {
        // Returns one LMTIME, the highest among synced (SYNC=1) AVAILABLE channels.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel", arrayOf("LMTIME"),
            "STATUS=? and SYNC=1", arrayOf(ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal.toString()), null, null, "LMTIME DESC", "1"
        )
    }

    fun getLeastAvailableChannel(cliqUser: CliqUser?): Cursor {
        // Same filter as getLatestAvailableChannel but sorted ascending, so it yields the lowest
        // LMTIME. Together the two give the bounds of the synced available range.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel", arrayOf("LMTIME"),
            "STATUS=? and SYNC=1", arrayOf(ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal.toString()), null, null, "LMTIME ASC", "1"
        )
    }

    fun getRoleVsRules(cliqUser: CliqUser?, chatId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochannel", arrayOf(
                "ROLEVSRULES"
            ),
            "CHATID=?", arrayOf(chatId), null, null, null, null
        )
    }

    fun queryChannelList(cliqUser: CliqUser?, chId: String?): Cursor {
        // Uses LIKE without adding wildcards, so the match is exact unless chId carries % or _.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "CHATID like ?", arrayOf(chId), null, null, null, null)
    }

    fun refreshChannelQuery(cliqUser: CliqUser?, charSequence: String?): Cursor? {
        var newcursor: Cursor? = null
        try {
            // With no search text the result is the joined-channel list from getJoinedChannels.
            if (charSequence == null) {
                newcursor = getJoinedChannels(cliqUser)
            } else {
                // quotes are doubled so the search text stays inside the SQL string literal
                val searchText = charSequence.replace("'", "''")
                // First pass: names starting with '#' followed by the text, of any status. Rows
                // are tagged first=0 so they sort ahead in the later unions.
                val startswithquery = "select " +
                        "*,0 as first" +
                        " from zohochannel" +
                        " where NAME" +
                        " like '#" + searchText + "%' and " +
                        ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser)
                // Second pass: joined channels whose name contains the text anywhere. The not-like
                // test keeps out the names the first pass already matched. Rows are tagged
                // first=1.
                val betweenquery = "select " +
                        "*,1 as first" +
                        " from zohochannel" +
                        " where NAME" +
                        " like '%" + searchText + "%' and " +
                        "NAME" +
                        " not like '#" + searchText + "%' and " +
                        "STATUS" + "=" +
                        ZohoChatContract.CHANNELSTATUS.JOINED.ordinal + " and " +
                        ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser)
                // Third pass: joined channels whose SCNAME contains the text and whose SCIDCOUNT
                // is at most 1, tagged first=2.
                val latealphabeticquery = "select " +
                        "*,2 as first" +
                        " from zohochannel" +
                        " where SCNAME" +
                        " like '%" + searchText + "%' and " +
                        "SCIDCOUNT" +
                        "<=1 and " + "STATUS" +
                        "=" + ZohoChatContract.CHANNELSTATUS.JOINED.ordinal + " and " +
                        ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser)
                // The cheapest query runs first, and the union queries run only when it returns
                // fewer than ten rows.
                newcursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "$startswithquery limit 10")
                // The also block runs before the assignment, so it closes the previous cursor
                // rather than the new one. For example, 4 starts-with rows trigger this union, and
                // if that union fills 10 rows the third query is skipped.
                if (newcursor.getCount() < 10) newcursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "$startswithquery UNION $betweenquery order by first limit 10").also { newcursor?.close() }
                if (newcursor.getCount() < 10) newcursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "$startswithquery UNION $betweenquery UNION $latealphabeticquery order by first limit 10").also { newcursor?.close() }
            }
        } catch (e: Exception) {
            // On any exception the last cursor assigned is returned, which may be null or an
            // earlier pass's cursor.
            LogMessage.e(e)
        }
        return newcursor
    }

    fun insertChannel(
        currentuser: CliqUser?, resolver: ContentResolver?, ocid: String?, name: String?, un: String?,
        description: String?, creator: String?, type: String?, status: ZohoChatContract.CHANNELSTATUS?,
        chatid: String?, ctime: String?, lmtime: String?, lminfo: String?, tcount: Int,
        r_ucount: Int, sclist: String?, sccount: Int, photoid: String?,
        chscopeid: String?, channeluid: String?, totmsg: String?, unreadmsgs: String?,
        permissions: String?, channelorgid: String?, curperm: String?, currole: String?,
        read: String?, unreadtime: String?, addinfo: String?, issync: Boolean,
        open_to_all: Int, my_groupidsht: ArrayList<*>?, rolesvsrules: String?, st: Int
    ): String? {
        // Passes every argument unchanged to CursorUtility.insertChannel and returns its String?
        // result.
        return CursorUtility.INSTANCE.insertChannel(
            currentuser, resolver, ocid, name, un, description, creator, type, status, chatid,
            ctime, lmtime, lminfo, tcount, r_ucount, sclist, sccount, photoid,
            chscopeid, channeluid, totmsg, unreadmsgs, permissions, channelorgid,
            curperm, currole, read, unreadtime, addinfo, issync, open_to_all, my_groupidsht,
            rolesvsrules, st
        )
    }

    /**
     * Applies cv to every row whose STATUS is already JOINED, not to one channel.
     */
    fun updateChannelStatusToJoined(cliqUser: CliqUser?, cv: ContentValues) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, cv,
            "STATUS=?",
            arrayOf(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal.toString())
        )
    }

    /**
     * Applies cv to every row whose STATUS is NEW_ALLOWED.
     */
    fun updateChannelWhereStatusIsNewAllowed(cliqUser: CliqUser?, cv: ContentValues) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, cv, "STATUS=?",
            arrayOf(ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal.toString())
        )
    }

    /**
     * Unlike the other writers, this one takes a non-null CliqUser, and it updates all rows with
     * the given CHATID.
     */
    fun updateChannelByChId(cliqUser: CliqUser, cv: ContentValues, chId: String?) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, cv, "CHATID=?", arrayOf(chId)
        )
    }

    fun updateChannelByOcId(cliqUser: CliqUser?, cv: ContentValues, ocId: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, cv, "OCID=?", arrayOf(ocId)
        )
    }

    fun updateChannelByChanUId(cliqUser: CliqUser?, cv: ContentValues, id: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, cv, "CHANUID=?", arrayOf(id)
        )
    }

    fun deleteJoinedChannel(cliqUser: CliqUser?) {
        // Removes only rows that are both JOINED and have FLAG=1. Joined rows with other FLAG
        // values stay.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI,
            "STATUS=? and " +
                    "FLAG=1",
            arrayOf(ZohoChatContract.CHANNELSTATUS.JOINED.ordinal.toString())
        )
    }

    fun deleteChannelByOcId(cliqUser: CliqUser?, ocId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, "OCID=?", arrayOf(ocId)
        )
    }

    fun deleteChannelByChId(cliqUser: CliqUser?, chId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, "CHATID=?", arrayOf(chId)
        )
    }

    fun deleteChannelByChanUId(cliqUser: CliqUser?, channelId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, "CHANUID=?", arrayOf(channelId)
        )
    }

    fun deletePendingChannels(cliqUser: CliqUser?) {
        // Removes every row whose STATUS is the PENDING ordinal.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, "STATUS=?",
            arrayOf(ZohoChatContract.CHANNELSTATUS.PENDING.ordinal.toString())
        )
    }

    fun nukeTable(cliqUser: CliqUser) {
        // A null selection and null arguments delete every channel row for this user.
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.Channel.CONTENT_URI, null, null
        )
    }
}
