/*
 * Wraps SQL reads and writes for org groups, their members and user info rows, and each method
 * hands one fixed selection to CursorUtility.INSTANCE. Read methods return the Cursor from
 * CursorUtility unchanged, and the caller owns and must close it. Deletes and updates go through
 * the app context's content resolver against ZohoChatContract URIs. The insert-or-update methods
 * pass the caller's resolver through, and a few selections splice caller-built SQL fragments in
 * place of bound arguments.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object OrgGroupQueries {

    /**
     * Returns all columns of the group whose ORGID matches, but the NAME IS NOT NULL filter means
     * a group stored without a name yields an empty cursor, not a row.
     */
    fun getOrgGroupByIdWithNonNullName(cliqUser: CliqUser?, orgGroupId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochatorggroup", null,
            "ORGID=? AND NAME IS NOT NULL ", arrayOf(orgGroupId),
            null, null, null, null
        )
    }

    /**
     * Only gId is bound; zUidList is appended as raw SQL, so it must already be a parenthesised,
     * quoted list. For example, gId "g1" with "('5','7')" removes every member of g1 except 5 and
     * 7.
     */
    fun deleteOrgGroupsByGIdAndNotInZUid(cliqUser: CliqUser?, gId: String, zUidList: String) {
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.ORGGROUPMEMBER.CONTENT_URI,
            "GID=? and ZUID not in ".plus(zUidList),
            arrayOf(gId)
        )
    }

    fun getOrgGroupList(cliqUser: CliqUser?): Cursor {
        // Raw query with no filter or ordering, so every stored group comes back in table order.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from zohochatorggroup")
    }

    /**
     * ignoreStr is spliced in after NOT IN and must be a complete list such as "('a','b')". Every
     * group whose ORGID is outside that list is returned.
     */
    fun getOrgGroupsNotInList(cliqUser: CliqUser?, ignoreStr: String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohochatorggroup where ORGID not in ".plus(
                ignoreStr
            )
        )
    }

    /**
     * Same filter as getOrgGroupByIdWithNonNullName but projects only NAME, so column index 0
     * holds the name.
     */
    fun getOrgGroupNameById(cliqUser: CliqUser?, orgGroupId: String?): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochatorggroup", arrayOf("NAME"),
            "ORGID=? AND NAME IS NOT NULL ", arrayOf(orgGroupId),
            null, null, null, null
        )
    }

    fun insertOrUpdateORGGroup(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        id: String?,
        name: String?,
        desc: String?,
        isCreator: Int,
        isAdmin: Int,
        checkSum: String?,
        ownerId: String?,
        ownerName: String?
    ) {
        // Passes every argument unchanged, including the caller's resolver and the integer
        // isCreator/isAdmin flags.
        CursorUtility.INSTANCE.insertOrUpdateORGGroup(
            currentUser, resolver, id, name, desc,
            isCreator, isAdmin, checkSum, ownerId, ownerName
        )
    }

    fun updateOrgGroupById(cliqUser: CliqUser?, cv: ContentValues, id: String) {
        // Writes only the keys present in cv, to the row or rows whose ORGID equals id.
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.ORGGroupList.CONTENT_URI,
            cv,
            "ORGID=?",
            arrayOf(id)
        )
    }

    fun insertOrUpdateGroupMembers(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        gId: String?,
        zUid: String?,
        name: String?, email: String?, owner: Boolean,
        moderator: Boolean,
        member: Boolean
    ) {
        CursorUtility.INSTANCE.insertOrUpdateGroupMembers(
            currentUser,
            resolver,
            gId,
            zUid,
            name,
            email,
            owner,
            moderator,
            member
        )
    }

    /**
     * Resolves the channel's team name first, then matches groups by NAME rather than by id. Any
     * groups sharing that name all come back.
     */
    fun getOrgGroupsBychId(cliqUser: CliqUser?, chId: String): Cursor {
        val cursor: Cursor = CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohochatorggroup",
            null,
            "NAME=?",
            arrayOf(ChannelServiceUtil.getMyChannelTeamName(cliqUser, chId)),
            null, null, null, null
        )
        return cursor
    }

    fun getUserInfosByDeptId(cliqUser: CliqUser, departmentId: String): Cursor {
        // The column is whatever ChatServiceUtil.getUserFieldMatches gives for "department". LIKE
        // is used, but departmentId is bound without wildcards, so it matches the whole value.
        // Matching ignores ASCII case, and any % or _ inside the id act as wildcards.
        val cursor: Cursor = CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "user_info_data_v2",
            null,
            ChatServiceUtil.getUserFieldMatches(cliqUser, "department") + " like ?",
            arrayOf(departmentId),
            null, null, null, null
        )
        return cursor
    }

    fun getUserInfosByZUid(cliqUser: CliqUser): Cursor {
        // Selects user info rows whose zuid equals the id that ZCUtil.getWmsID returns for
        // cliqUser.
        val cursor: Cursor = CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "user_info_data_v2",
            null,
            "zuid=?",
            arrayOf(ZCUtil.getWmsID(cliqUser)),
            null, null, null, null
        )
        return cursor
    }
}
