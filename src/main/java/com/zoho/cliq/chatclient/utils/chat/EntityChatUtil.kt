/*
 * Stores and reads links between entity chat ids, chat ids and titles in the database returned for
 * the given user. It also decides from the client sync configuration whether a chatlet may be
 * modified. Insert failures are logged and dropped, while database errors in the two fetch methods
 * reach the caller. The modify checks take the text before the first dot of an entity chat id as a
 * product code and test it against one of two product lists.
 */
package com.zoho.cliq.chatclient.utils.chat

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.EntityChatData

object EntityChatUtil {
    @JvmStatic
    fun insertEntityChatData(
        cliqUser: CliqUser?,
        entityChatId: String,
        chatId: String,
        title: String,
    ) {
        // Any failure, including getting the database, is logged and swallowed, so callers get no
        // signal that the row was not stored.
        try {
            val entityChatData = EntityChatData(entityChatId, chatId, title)
            val appDatabase =
                CliqDataBase.getDatabase(
                    CliqSdk.appContext,
                    cliqUser
                )

            appDatabase.entityChatDataDao().insertEntityChatData(entityChatData)
        } catch (e: Exception) {
            Log.e("EntityChatUtil", Log.getStackTraceString(e))
            return
        }
    }

    @JvmStatic
    fun fetchEntityDataFromEntityId(cliqUser: CliqUser?, entityId: String): List<EntityChatData>? {
        val appDatabase =
            CliqDataBase.getDatabase(
                CliqSdk.appContext,
                cliqUser
            )
        val entityData = appDatabase.entityChatDataDao().getEntityDataFromEntityId(entityId)
        // An empty list becomes null, so callers must check for null rather than for emptiness.
        if (!entityData.isEmpty()) return entityData

        return null
    }

    @JvmStatic
    fun fetchEntityIdFromChatId(cliqUser: CliqUser?, chatId: String): String? {
        val appDatabase =
            CliqDataBase.getDatabase(
                CliqSdk.appContext,
                cliqUser
            )
        // Returns the DAO result unchanged; unlike the insert, exceptions here are not caught.
        val entityId = appDatabase.entityChatDataDao().getEntityIdFromChatId(chatId)
        return entityId
    }

    private fun getChatletsModifyEnabledPrdCodes(cliqUser: CliqUser?): List<String>? {
        // A null user gives a null list, which the checks below turn into false.
        return if (cliqUser == null) null else ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getChatLetModifyEnabledProducts()
    }

    private fun getChatletsModifyEnabledPrdCodesWithRestriction(cliqUser: CliqUser?): List<String>? {
        return if (cliqUser == null) null else ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getChatLetCbModifyEnabledProducts()
    }

    @JvmStatic
    fun isChatletsModifyEnabledPrds(cliqUser: CliqUser?, entityChatId: String?): Boolean {
        try {
            // Example: "ab.123" splits into ["ab", "123"], so "ab" is checked; an id without a dot
            // has one element, and it returns false, as a null id does.
            val idElements: Array<String>? = entityChatId?.split("\\.".toRegex())?.toTypedArray()
            if (idElements != null && idElements.size > 1) {
                val prdCodeForId = idElements.get(0)
                // Comparing with true turns a null product list into false.
                return getChatletsModifyEnabledPrdCodes(cliqUser)?.contains(prdCodeForId) == true
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
        return false
    }

    @JvmStatic
    fun isChatletsModifyEnabledPrdsWithRestriction(cliqUser: CliqUser?, entityChatId: String?): Boolean {
        try {
            // Parses the id the same way as above but checks the restricted product list.
            val idElements: Array<String>? = entityChatId?.split("\\.".toRegex())?.toTypedArray()
            if (idElements != null && idElements.size > 1) {
                val prdCodeForId = idElements.get(0)
                return getChatletsModifyEnabledPrdCodesWithRestriction(cliqUser)?.contains(prdCodeForId) == true
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
        return false
    }

    @JvmStatic
    fun allowAddMembers(cliqUser: CliqUser?, entityChatId: String?): Boolean {
        // Either list grants add-member access, and the id is parsed once per check.
        return (isChatletsModifyEnabledPrds(cliqUser, entityChatId)
                || isChatletsModifyEnabledPrdsWithRestriction(cliqUser, entityChatId))
    }
}
