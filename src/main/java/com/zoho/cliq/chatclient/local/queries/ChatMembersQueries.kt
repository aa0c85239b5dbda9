/*
 * Runs raw SQL reads on zohochatmembers; chId is placed in a quoted literal with its single quotes
 * doubled so it cannot end the string early.
 */
package com.zoho.cliq.chatclient.local.queries

import android.database.Cursor
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility

object ChatMembersQueries {
    fun getChatMemberByChId(cliqUser: CliqUser, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from zohochatmembers where CHID='${chId.replace("'", "''")}'")
    }


    fun getCountOfChIdContaining(
        cliqUser: CliqUser,
        chId: String
    ): Cursor {
        // No wildcard is added, so chId is matched as its own LIKE pattern.
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser, "select count(*) from zohochatmembers where CHID like '${chId.replace("'", "''")}'")
    }
    /**
     * zUids is appended unquoted after IN, so it must already be a list such as ('1','2').
     */
    fun getDNameListForSenders (cliqUser: CliqUser, chId : String, zUids: String) : Cursor{
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "SELECT CHID,"+
                "ZUID,DNAME FROM zohochatmembers WHERE CHID like '"+chId.replace("'", "''")+"' AND ZUID IN "+zUids)
    }
}
