/*
 * Wraps reads, writes and deletes on the channel member table for a given CliqUser, and in two
 * methods on the chat member table, with each method forwarding to the shared CursorUtility
 * instance. Deletes and updates go through the app's ContentResolver with a content URI and bound
 * selection arguments. Lookups either build raw SQL against zohochannelmembers_v2 or call
 * executeQuery with a column list. Returned cursors are not closed here, so closing them is left
 * to the caller.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object ChannelMemberQueries {

    /**
     * Removes every member row of the channel, whatever its FLAG or INVITEDUSER value, unlike the
     * two narrower deletes below.
     */
    fun deleteChannelMemberByChId(cliqUser: CliqUser?, chId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.ChannelMembers.CONTENT_URI,
            "CHID=?",
            arrayOf(chId)
        )
    }

    /**
     * Only rows with FLAG=1 that are not invited users are deleted, so invited rows and rows with
     * any other FLAG remain.
     */
    fun deleteChannelMembers(cliqUser: CliqUser?, chId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.ChannelMembers.CONTENT_URI,
            "CHID=? and FLAG=1 and INVITEDUSER= 0",
            arrayOf(chId)
        )
    }

    /**
     * Counterpart of deleteChannelMembers for invited users, so calling both clears every FLAG=1
     * row of a channel.
     */
    fun deleteInviteMembersSync(cliqUser: CliqUser, chid: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.ChannelMembers.CONTENT_URI,
            "CHID=? and INVITEDUSER=1 and FLAG=1",
            arrayOf(chid)
        )
    }

    /**
     * Targets the ChatMembers URI rather than ChannelMembers, deleting chat member rows with
     * FLAG=1 for the chat id.
     */
    fun deleteMemberByChIdAndFlag(cliqUser: CliqUser?, chId: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.ChatMembers.CONTENT_URI,
            "CHID=? and FLAG=1",
            arrayOf(chId)
        )
    }

    fun getChannelMembersByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // Single quotes are doubled so the value cannot break out of the SQL literal
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochannelmembers_v2 where CHID='" + chId.replace("'", "''") + "'"
        )
    }

    /**
     * Looks up by UNAME across all channels, and single quotes are doubled first, so O'Neil is
     * placed in the query as 'O''Neil'.
     */
    fun getChannelMembersByUNamw(cliqUser: CliqUser?, uName: String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochannelmembers_v2 where UNAME='" + uName.replace("'", "''") + "'"
        )
    }

    /**
     * CHID is matched with LIKE, so % or _ inside chId act as pattern characters. zUids is
     * appended without escaping, so the caller must build and quote that list.
     */
    fun getDNameListForSenders(cliqUser: CliqUser?, chId: String, zUids: String): Cursor {
        // zUids is expected to be a ready-made SQL list such as ('1','2')
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "SELECT CHID,ZUID,DNAME FROM zohochannelmembers_v2"
                    + " WHERE CHID like '" + chId.replace("'", "''")
                    + "' AND ZUID IN " + zUids
        )
    }

    /**
     * Uses a bound argument and returns only ZOID. There is no CHID filter, so a user in several
     * channels can yield several rows.
     */
    fun getOrgIdByZUid(cliqUser: CliqUser?, sender: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochannelmembers_v2",
            arrayOf<String>("ZOID"),
            "ZUID=?",
            arrayOf<String>(sender),
            null,
            null,
            null,
            null
        )
    }

    /**
     * The cursor holds one row with one column, the count, so a channel with two super admins
     * reads 2 after moving to the first row. The role's value() is appended as a bare number.
     */
    fun getSuperAdminCountForChannel(cliqUser: CliqUser?, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select count(*) from zohochannelmembers_v2 where CHID='" + chId.replace("'", "''") + "' and ROLE=" + ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()
        )
    }

    /**
     * Passes false for isInvitedUser, so rows written through this overload are stored as
     * non-invited members.
     */
    fun insertOrUpdateChannelMembers(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        chId: String?,
        zUid: String?,
        zOid: String?,
        name: String?,
        email: String?,
        role: Int,
        sameOrg: Int,
        uname: String?,
        photoId: String?
    ) {
        insertOrUpdateChannelMembers(
            currentUser,
            resolver,
            chId,
            zUid,
            zOid,
            name,
            email,
            role,
            sameOrg,
            uname,
            false,
            photoId
        )
    }

    /**
     * Forwards every argument unchanged to CursorUtility's chat member upsert.
     */
    fun insertOrUpdateChatMembers(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        chId: String?,
        userId: String?,
        dname: String?,
        emailId: String?,
        zOid: String?,
        status: String?
    ) {
        CursorUtility.INSTANCE.insertOrUpdateChatMembers(
            currentUser,
            resolver,
            chId,
            userId,
            dname,
            emailId,
            zOid,
            status
        );
    }

    /**
     * Writes cv to every ChatMembers row for the chat id, not to the channel member table.
     */
    fun updateMemberByChId(cliqUser: CliqUser?, cv: ContentValues, chId: String) {
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.ChatMembers.CONTENT_URI,
            cv,
            "CHID=?",
            arrayOf(chId)
        )
    }

    /**
     * type is appended into the selection as an integer, so type=1 yields "CHID=? and
     * INVITEDUSER=1" and changes only invited rows.
     */
    fun updateMembersByChIdWhereInviteMatches(
        cliqUser: CliqUser?,
        cv: ContentValues,
        chId: String,
        type: Int
    ) {
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.getAppContext().getContentResolver(),
            ZohoChatContract.ChannelMembers.CONTENT_URI,
            cv,
            "CHID=? and INVITEDUSER=" + type,
            arrayOf(chId)
        )
    }

    /**
     * The overload above forwards to this one with isInvitedUser set to false, and this one passes
     * the flag on to CursorUtility.
     */
    fun insertOrUpdateChannelMembers(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        chId: String?,
        zUid: String?,
        zOid: String?,
        name: String?,
        email: String?,
        role: Int,
        sameOrg: Int,
        uname: String?,
        isInvitedUser: Boolean,
        photoId: String?
    ) {
        CursorUtility.INSTANCE.insertOrUpdateChannelMembers(
            currentUser,
            resolver,
            chId,
            zUid,
            zOid,
            name,
            email,
            role,
            sameOrg,
            uname,
            isInvitedUser,
            photoId
        );
    }

    /**
     * Batch form for a list of User responses in one chat, with a null list or resolver passed on
     * without checks here.
     */
    fun insertOrUpdateChannelMembers(
        cliqUser: CliqUser?,
        contentResolver: ContentResolver?,
        users: List<User>?,
        chatId: String?
    ) {
        CursorUtility.INSTANCE.insertOrUpdateChannelMembers(
            cliqUser,
            contentResolver,
            users,
            chatId
        )
    }
}
