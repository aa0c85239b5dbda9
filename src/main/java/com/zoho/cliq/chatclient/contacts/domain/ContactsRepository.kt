/*
 * Domain contract for reading contacts: a Flow of contact lists filtered by keyword and by zuids
 * to include or ignore, and a one-shot lookup by user id.
 */
package com.zoho.cliq.chatclient.contacts.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.Contact
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow

interface ContactsRepository {

    /**
     * keyword and both zuid lists default to null, but limit has no default and must always be
     * passed.
     */
    suspend fun getUsersStream(
        cliqUser: CliqUser,
        keyword: String? = null,
        selectiveZuids: List<String>? = null,
        ignoreZuidList: List<String>? = null,
        limit: Int,
    ): Flow<List<Contact>>

    /**
     * Returns the contacts for the given user ids, keyed by user id.
     * */
    suspend fun getContactDetails(
        cliqUser: CliqUser,
        userIds: List<String>,
        includeDeptAndDesignation: Boolean
    ) : Hashtable<String,Contact>
}
