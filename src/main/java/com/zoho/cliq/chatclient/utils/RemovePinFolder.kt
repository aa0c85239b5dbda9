/*
 * Deletes a pin folder by id and picks the DAO operation from the "unpin_all" flag:
 * deletePinFolderUnPinAll when it is true, deletePinFolderPinAllToDefault when it is false.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import java.util.Hashtable

suspend fun removePinFolder(dataHashTable: Hashtable<*, *>, cliqUser: CliqUser) {
    try {
        val id = dataHashTable
            .get(
                "id"
            ) as String

        // A missing flag casts null to Boolean and throws, so no folder is deleted.
        val is_unpin_all = dataHashTable
            .get(
                "unpin_all"
            ) as Boolean

        val pinDAO = PinDataHelper.getPinDAO(cliqUser)

        if (is_unpin_all) {
            pinDAO.deletePinFolderUnPinAll(cliqUser,id)
        } else {
            pinDAO.deletePinFolderPinAllToDefault(id)
        }

    } catch (e: Exception) {
        val errordata = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, errordata)
        Log.getStackTraceString(e)
    }
}
