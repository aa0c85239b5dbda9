/*
 * Reads and bulk-updates the zohocontacts_v2 table for a given user through the CursorUtility
 * singleton. Single-contact lookups bind the ZUID as a selection argument. List lookups paste a
 * caller-built SQL list into the statement: some methods wrap it in parentheses themselves, while
 * others expect the caller to include them. Other reads return counts and sums over CHECKSUM, or
 * filter on SCODE, ZOID and UC with ordering by UC and priority. Cursors are returned unclosed for
 * the caller to manage.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility

/**
 * A class that provides the method to run queries related to Zoho contacts
 */
object ZohoContactQueries {

    /**
     * The cursor holds only SCODE, so its row count is the useful result; -6 is bound as the
     * string "-6".
     */
    fun getPendingInvite(cliqUser: CliqUser?): Cursor = CursorUtility.INSTANCE.executeQuery(
        cliqUser, "zohocontacts_v2",
        arrayOf("SCODE"),
        "SCODE=?",
        arrayOf("-6"), null, null, null, null
    )


    /*get the respective key value*/
    fun getDNameByZuid(cliqUser: CliqUser?, zUid: String, limit: String? = null): Cursor {
        // limit is SQLite LIMIT text such as "1", and leaving it null returns all matches.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohocontacts_v2",
            arrayOf("DNAME"),
            "ZUID=?",
            arrayOf(zUid),
            null,
            null,
            null,
            limit
        )
    }
    /**
     * senderList follows IN directly, so it must carry its own parentheses, e.g. ('a','b'); each
     * row pairs a ZUID with its DNAME.
     */
    fun getDNamesByIds(cliqUser : CliqUser?,senderList: String) : Cursor?{
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select ZUID,DNAME from zohocontacts_v2 where ZUID in ${senderList}")
    }


    fun getSTypeByZUid(cliqUser: CliqUser?, sender: String): Cursor = CursorUtility.INSTANCE.executeQuery(
        cliqUser, "zohocontacts_v2",
        arrayOf("STYPE"),
        "ZUID=?",
        arrayOf(sender), null, null, null, null
    )

    fun getSCodeByZUid(cliqUser: CliqUser?, sender: String): Cursor = CursorUtility.INSTANCE.executeQuery(
        cliqUser, "zohocontacts_v2",
        arrayOf("SCODE"),
        "ZUID=?",
        arrayOf(sender), null, null, null, null
    )

    /**
     * Besides PHOTOURL, STYPE and DNAME, this also returns SCODE, EMAIL and ZOID, matching wmsId
     * against ZUID.
     */
    fun getDNameSTypeAndPhotoUrl(cliqUser: CliqUser?, wmsId: String): Cursor = CursorUtility.INSTANCE.executeQuery(
        cliqUser, "zohocontacts_v2",
        arrayOf(
            "PHOTOURL",
            "STYPE", "SCODE",
            "EMAIL", "DNAME",
            "ZOID"
        ),
        "ZUID=?", arrayOf(wmsId), null, null, null, null
    )

    /**
     * The columns come back aliased as cscode and cstype, so callers must read them by those
     * names, not SCODE or STYPE.
     */
    fun getFollowerById(cliqUser: CliqUser?, followerUid : String) : Cursor?{
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontacts_v2",
            arrayOf("SCODE as cscode", "STYPE as cstype"),
            "ZUID=?",
            arrayOf(followerUid), null, null, null, null
        )
    }

    /**
     * Like getDNamesByIds, the caller supplies the parentheses around zUids.
     */
    fun getDNameListByZuids(cliqUser: CliqUser?, zUids: String): Cursor = CursorUtility.INSTANCE.executeRawQuery(
        cliqUser, "SELECT ZUID,DNAME " +
                "FROM zohocontacts_v2 WHERE ZUID IN $zUids")

    fun getOrgIdByZUid(cliqUser: CliqUser?, sender: String): Cursor = CursorUtility.INSTANCE.executeQuery(
        cliqUser, "zohocontacts_v2",
        arrayOf("ZOID"),
        "ZUID=?",
        arrayOf(sender), null, null, null, null
    )

    /**
     * zUid is appended unquoted after LIKE, so the caller passes the full quoted pattern, e.g.
     * '%12%', and any % or _ inside acts as a wildcard.
     */
    fun getZUidsByContaining(cliqUser: CliqUser?, zUid: String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "select ZUID from zohocontacts_v2"
                    + " where ZUID like " + zUid
        )
    }

    /**
     * A null projection returns every column.
     */
    fun getContactById(cliqUser: CliqUser?, userId: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontacts_v2", null,
            "ZUID=?",
            arrayOf(userId),
            null, null, null, null
        )
    }

    fun getAllContacts(cliqUser: CliqUser?): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohocontacts_v2"
        )
    }

    /**
     * Counts rows with MARKFORDEL 0 that have a CHECKSUM; the single row carries the count in
     * column 0.
     */
    fun getCheckSumNullContactCount(cliqUser: CliqUser?): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select count(_id) from zohocontacts_v2 where MARKFORDEL=0 " +
                    "and CHECKSUM is not null"
        )
    }

    /**
     * The parentheses are added here, so zUids is a bare list such as 1,2.
     */
    fun getALlContactsExceptGivenZUids(cliqUser: CliqUser?, zUids: String): Cursor? {
        val query = " where ZUID not in ($zUids)"
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohocontacts_v2" + query
        )
    }

    /**
     * SQLite's sum yields NULL, not 0, when no row has a CHECKSUM.
     */
    fun getContactCheckSum(cliqUser: CliqUser?): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select sum(CHECKSUM) from zohocontacts_v2 where CHECKSUM is not null"
        )
    }

    /**
     * zUids is a bare list here, because this method adds the parentheses itself.
     */
    fun getContactsByZuidsWhereEmailNotNull(cliqUser: CliqUser?, zUids: String) : Cursor{
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from zohocontacts_v2 where ZUID in ($zUids) and EMAIL" +
                " is not null")
    }
    /**
     * ignoreIds follows NOT IN directly, so it needs its own parentheses, while orgid is bound.
     * Rows qualify when SCODE is non-negative or ZOID equals orgid, then are sorted by UC, then
     * priority, both descending.
     */
    fun getContactListWithIgnoreIds(currentUser: CliqUser?, orgid:String,ignoreIds : String):Cursor?{
        return CursorUtility.INSTANCE.executeQuery(
            currentUser, "zohocontacts_v2", null,
            "(SCODE>=0 or ZOID=?) and ZUID not in ${ignoreIds}",
            arrayOf(orgid),
            null, null, "UC desc,priority DESC", null
        )
    }

    fun getContactsByIds(cliqUser: CliqUser?, userIds : String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "SELECT * FROM zohocontacts_v2 WHERE ZUID IN (" + userIds + ")"
        )
    }

    /**
     * Sends the whole array in one call and returns its Int result; cliqUser must be non-null
     * here.
     */
    fun bulkUpdateUsers(cliqUser: CliqUser, cvs: Array<ContentValues>) : Int {
        return CursorUtility.INSTANCE.bulkUpdateUsers(cliqUser, cvs)
    }

    /**
     * Binding the current user's zuid to NOT LIKE with no wildcard excludes that user, only rows
     * with UC above 0 count, and a limit of 5 becomes "5".
     */
    fun getTopParticipantsList(cliqUser: CliqUser, orgId: String, limit: Int): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontacts_v2", null,
            "(SCODE>=0 or ZOID=?) and UC>0 and ZUID not like ?",
            arrayOf(orgId, "${cliqUser.zuid}"),
            null, null, "UC desc,priority DESC", limit.toString()
        )
    }

    /**
     * rWmsId is turned into its decimal string, e.g. 42 becomes "42", before it is compared with
     * ZUID.
     */
    fun getContactByZuId(cliqUser: CliqUser?, rWmsId: Int): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontacts_v2", null,
            "ZUID=?",
            arrayOf(rWmsId.toString()),
            null, null, null, null
        )
    }

}
