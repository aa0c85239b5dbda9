/*
 * Wraps reads, deletes, inserts and updates of the Contact table for one CliqUser, each forwarding
 * to CursorUtility.INSTANCE with the resolver from CliqSdk.appContext. Rows are picked by ZUID, by
 * PROTOCOL matched against a chat id, by SCODE, or by the MARKFORDEL and CHECKSUM pair.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object ContactQueries {

    /**
     * Deletes contacts whose SCODE is -400 or -500. Both values are bound as strings through the
     * two placeholders.
     */
    fun clearUserContactData(cliqUser: CliqUser) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, "SCODE=? or " +
                "SCODE=?", arrayOf("-400", "-500"))
    }

    fun deleteContactByChId(cliqUser: CliqUser, chatId: String) {
        // The chat id is compared with the PROTOCOL column, not with a ZUID.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, "PROTOCOL=?", arrayOf(chatId))
    }

    fun deleteContactByZUid(cliqUser: CliqUser?, id: String) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, "ZUID=?", arrayOf(id))
    }

    fun deleteFolders(cliqUser: CliqUser?) {
        // Only rows with MARKFORDEL set to 1 that also have a non-null CHECKSUM are removed. Rows
        // flagged 1 with a null CHECKSUM stay.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, "MARKFORDEL=1 and CHECKSUM is not null", null)
    }

    /**
     * The value is quoted with sqlEscapeString, the same way as getMemberCount. The caller must
     * close the returned cursor.
     */
    fun getContactById(cliqUser: CliqUser?, zUid: String): Cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from contact where ZUID=" + DatabaseUtils.sqlEscapeString(zUid))

    /**
     * This shorter overload passes null for chid, photourl and extras to the same CursorUtility
     * insert that the full overload below uses.
     */
    fun insertContact(currentuser: CliqUser?,
                      resolver: ContentResolver?, zuid: String?, zoid: String?, dname: String?, stype: String?, scode: Int, smsg: String?, email: String?, checksum: String?, uc: String?, status: Int): String? = CursorUtility.INSTANCE.insertContact(currentuser, resolver, zuid, zoid, dname, stype, scode, smsg, email, checksum, null, null, uc, null, status)

    fun updateContactByChId(cliqUser: CliqUser?, cv: ContentValues, chId: String) {
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, cv, "PROTOCOL=?", arrayOf(chId))
    }

    /**
     * Returns the number of updated rows, which is 0 when no contact has that ZUID.
     */
    fun updateContactByzUid(cliqUser: CliqUser?, cv: ContentValues, zUid: String): Int = CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, cv, "ZUID=?", arrayOf(zUid))

    fun updateContactWhereSCodeMatches(cliqUser: CliqUser?, cv: ContentValues, sCode: Int) {
        // Matches every row whose SCODE differs; for example, sCode 3 gives SCODE!=3. Rows with a
        // NULL SCODE are not matched, because the comparison yields NULL.
        CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, cv, "SCODE!=" + sCode, null)
    }

    /**
     * zUids is appended as is, so it must already be a parenthesised SQL list such as ('1','2').
     * Returns the count of updated rows.
     */
    fun updateContactsByzUids(cliqUser: CliqUser?, cv: ContentValues, zUids: String): Int = CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, cv, "ZUID in " + zUids, null)

    /**
     * Every field is forwarded unchanged, and the returned string comes from CursorUtility.
     */
    fun insertContact(currentuser: CliqUser?, resolver: ContentResolver?, zuid: String?, zoid: String?, dname: String?, stype: String?, scode: Int, smsg: String?, email: String?, checksum: String?, chid: String?, photourl: String?, uc: String?, extras: String?, status: Int): String? = CursorUtility.INSTANCE.insertContact(currentuser, resolver, zuid, zoid, dname, stype, scode, smsg, email, checksum, chid, photourl, uc, extras, status)
}
