package com.zoho.cliq.chatclient.main

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.Hashtable

/**
 * Data the main chat list needs beside the chats themselves: when each pending contact invite was
 * sent, keyed by the one-to-one chat with that contact.
 */
class MainActivityRepository {

    /**
     * Invite time (ms) per chat id, for contacts whose invite is still pending. Contacts with no
     * one-to-one chat yet are left out.
     */
    fun getContactInviteMap(cliqUser: CliqUser): Hashtable<String, Long> {
        val dao = CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).contactInvitePendingStatusDao()
        return toChatIdMap(cliqUser, dao.getContactPendingStatusList())
    }

    suspend fun getContactInviteMapInSus(cliqUser: CliqUser): Hashtable<String, Long> {
        val dao = CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).contactInvitePendingStatusDao()
        return toChatIdMap(cliqUser, dao.getContactPendingStatusListInSus())
    }

    private fun toChatIdMap(cliqUser: CliqUser, pending: List<ContactInvitePendingStatus>): Hashtable<String, Long> {
        val map = Hashtable<String, Long>()
        pending.forEach { status ->
            val chatId = ChatServiceUtil.getChatIdForUser(cliqUser, status.zuid)
            if (!chatId.isNullOrEmpty()) {
                map[chatId] = status.invitedTime
            }
        }
        return map
    }
}
