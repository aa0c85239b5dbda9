/*
 * Thin wrappers that write and remove AVLOG rows for a user: inserting is handed wholly to
 * CursorUtility, while deleting goes through the content provider's AVLOG URI.
 */
package com.zoho.cliq.chatclient.local.queries

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object AVLogQueries {

    fun insertAVLog(currentuser: CliqUser?, action: String?, data: String?): String? = CursorUtility.INSTANCE.insertAVLog(currentuser, action, data)

    fun deleteAVLogById(cliqUser: CliqUser, pkId: String) {
        // Removes only the row whose _id equals pkId; an unknown pkId deletes nothing.
        CursorUtility.INSTANCE.delete(cliqUser,
            CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.AVLOG.CONTENT_URI, "_id=?",
            arrayOf(pkId)
        )
    }
}
