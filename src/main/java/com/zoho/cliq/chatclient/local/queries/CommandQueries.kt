/*
 * Wraps CursorUtility calls on the command table for one CliqUser. Lookups and deletes match on
 * ID, while suggestions and searches use LIKE on NAME. insertCommand passes all of its fields,
 * including the isUpdate flag, to CursorUtility.insertCommand unchanged.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object CommandQueries {
    fun deleteCommandById(cliqUser: CliqUser, id: String) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.Command.CONTENT_URI, "ID =? ", arrayOf(""+id))
    }
    fun deleteCommands(cliqUser: CliqUser) {
        // No selection is given, so every command row under the URI is removed.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.Command.CONTENT_URI, null, null)
    }
    fun getAllCommands(cliqUser: CliqUser): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser, "command",
            null, null, null,
            null, null, null, null
        )
    }
    fun getCommandById(cliqUser: CliqUser, id:String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser, "command",
            null,
            "ID = ?", arrayOf(id),
            null, null, null, null
        )
    }
    /**
     * A % is appended to query, so it matches names that start with it; for example, "rem" matches
     * "remind". A % or _ inside query also acts as a wildcard.
     */
    fun getCommandIDtoSuggest(cliqUser: CliqUser, query: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser, "command",
            null,
            "NAME like ?",
            arrayOf(query + "%"),
            null, null, null, null)
    }
    /**
     * Builds the SQL by string interpolation with quotes doubled; a null id becomes the text null,
     * so the query looks for ID='null'.
     */
    fun getCommandIdById(cliqUser: CliqUser, id: String?): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select ID from command where ID='${id?.replace("'", "''")}'")
    }
    fun insertCommand(
        currentUser: CliqUser?, resolver: ContentResolver?, id: String?, name: String?, type: String?,
        creator: String?, hint: String?, cName: String?, teams: String?, level: String?,
        options: String?, isUpdate: Boolean, photoId: String?, hasSuggest: Boolean, selectionLimit: Int,
        allowedChatTypes: String?, permission: Int, extension: String?
    ) {
        CursorUtility.INSTANCE.insertCommand(currentUser, resolver,
            id, name, type, creator, hint, cName, teams, level,
            options, isUpdate, photoId, hasSuggest, selectionLimit, allowedChatTypes, permission, extension)
    }
    /**
     * Unlike getCommandIDtoSuggest, this adds no wildcard, so unless query contains % or _ it
     * matches NAME against the whole string.
     */
    fun queryCommandsByName(cliqUser: CliqUser, query:String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser, "command",
            null, "NAME like ?",
            arrayOf(query), null, null, null, null)
    }
}
