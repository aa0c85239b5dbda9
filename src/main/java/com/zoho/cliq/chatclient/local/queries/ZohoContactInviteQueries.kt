/*
 * Stores, removes and reads pending contact invites for a given user by handing each request to
 * the shared CursorUtility singleton. Inserts and the ContentValues builder pass every field
 * straight through, and deletion goes through the app's content resolver and the ContactInvite
 * content URI. Reads query the zohocontactinvite table directly, either binding one ZUID or
 * pasting a caller-built list into raw SQL. Every returned cursor is the caller's to close.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object ZohoContactInviteQueries {

    fun insertContactInvite(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        zUid: String?,
        name: String?,
        email: String?,
        zOid: String?,
        uc: String?
    ): String? {
        // Returns the string CursorUtility produces for this insert, passed through unchanged,
        // with null allowed.
        return CursorUtility.INSTANCE.insertContactInvite(currentUser, resolver, zUid, name, email, zOid, uc)
    }

    fun getContactInviteValues(
        zUid: String?,
        name: String?,
        email: String?,
        zOid: String?,
        uc: String?
    ): ContentValues {
        // Only builds the column values; nothing is written to storage by this call.
        return CursorUtility.INSTANCE.getContactInviteValues(zUid, name, email, zOid, uc)
    }

    fun deleteContactInviteByZUid(cliqUser: CliqUser?, zUid: String) {
        // Uses the app-wide content resolver from CliqSdk rather than one supplied by the caller,
        // and removes every invite row whose ZUID equals zUid.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.ContactInvite.CONTENT_URI,
            "ZUID=?",
            arrayOf(zUid)
        )
    }

    /**
     * wmsId is compared with the ZUID column, and the cursor holds only EMAIL, one row per match.
     */
    fun getEmailByZUid(cliqUser: CliqUser?, wmsId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontactinvite", arrayOf("EMAIL"),
            "ZUID=?", arrayOf(wmsId), null, null, null, null
        )
    }

    /**
     * Filters and projects the same ZUID column, so each returned row just repeats wmsId; an empty
     * cursor means no invite has that ZUID.
     */
    fun getZUIdsByWMSId(cliqUser: CliqUser?, wmsId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohocontactinvite", arrayOf("ZUID"),
            "ZUID=?", arrayOf(wmsId), null, null, null, null
        )
    }

    /**
     * zUids is pasted verbatim between the parentheses, so it must already be a SQL list such as
     * 1,2 or '1','2'.
     */
    fun getContactByZuids(cliqUser: CliqUser?, zUids: String): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohocontactinvite where ZUID in (" + zUids + ")"
        )
    }

    fun getALlContactInvitesExceptGivenZUids(cliqUser: CliqUser?, zUids: String): Cursor {
        // Follows the same verbatim list rule as getContactByZuids and returns every invite whose
        // ZUID is not in that list.
        val query = " where ZUID not in (" + zUids + ")"
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohocontactinvite" + query
        )
    }

    fun getAllContactInvites(cliqUser: CliqUser?): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select * from zohocontactinvite"
        )
    }

}
