/*
 * Keeps the per-user msgactions table of message actions. Reads query the table by name through
 * executeQuery, deletes go through the app content resolver on the MessageAction content URI, and
 * the upsert is handed to CursorUtility. Cursors returned here are left for the caller to close.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object MessageActionQueries {

    fun insertOrUpdateMessageAction(currentUser: CliqUser?, resolver: ContentResolver?, id : String?,
                                    name: String?, creator: String?, creatorName: String?, teams: String?,
                                    type: String?, hint: String?, allowedMsgType: String?, storeAppId: String?,
                                    level: String?, permission: Int, extension: String?) {
        // Passes every argument through unchanged, and CursorUtility decides whether a row is
        // inserted or updated.
        CursorUtility.INSTANCE.insertOrUpdateMessageAction(currentUser, resolver,id, name, creator, creatorName, teams, type, hint, allowedMsgType, storeAppId, level, permission, extension)
    }

    fun getMsgActionById(cliqUser: CliqUser?, msgActionId: String): Cursor {
        // Returns all columns of rows whose ID matches, with no limit.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "msgactions", null, "ID = ?", arrayOf(msgActionId), null, null, null, null)
    }

    fun getMsgActionASCByName(cliqUser: CliqUser?): Cursor? {
        // NOCASE collation sorts names without regard to case. For example, "apple" comes before
        // "Zoom", while plain binary order would put "Zoom" first because uppercase letters sort
        // before lowercase ones.
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "msgactions", null, null, null, null, null, "NAME COLLATE NOCASE ASC", null)
    }

    fun deleteMsgActions(cliqUser: CliqUser?) {
        // A null selection deletes every message action for this user.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageAction.CONTENT_URI, null, null)
    }

    fun deleteMsgActionById(cliqUser: CliqUser?, id: String){
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.MessageAction.CONTENT_URI, "ID=?", arrayOf(id))
    }

    fun getMsgActions(cliqUser: CliqUser?):Cursor {
        // Returns every row and column with no ordering, unlike getMsgActionASCByName.
        return  CursorUtility.INSTANCE.executeQuery(cliqUser,"msgactions",null,null,null,null,null,null,null)
    }
}
