/*
 * Serves contact lookups by passing each call straight to the local data source, adding no caching
 * or network access of its own, only threading and deduplication on the user stream.
 */
package com.zoho.cliq.chatclient.contacts.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ContactRepositoryImpl(
    private val contactsLocalDataSource: ContactLocalDataSource
) : ContactsRepository{

    override suspend fun getContactDetails(
        cliqUser: CliqUser,
        userIds: List<String>,
        includeDeptAndDesignation: Boolean
    ): Hashtable<String, Contact> {
       return contactsLocalDataSource.getZuidContactDetails(cliqUser, userIds, includeDeptAndDesignation)
    }

    override suspend fun getUsersStream(
        cliqUser: CliqUser,
        keyword: String?,
        selectiveZuids: List<String>?,
        ignoreZuidList: List<String>?,
        limit: Int
    ): Flow<List<Contact>> {
        // The upstream query runs on the IO dispatcher while collectors keep their own context.
        // distinctUntilChanged drops any list equal to the one emitted just before it, so
        // observers are not re-notified with an identical result.
        return contactsLocalDataSource.getUsersStream(cliqUser,keyword,selectiveZuids,ignoreZuidList,limit)
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }
}
