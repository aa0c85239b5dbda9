package com.zoho.chat.calls.ui.viewmodels

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Every stored contact of cliqUser, in the contacts store's order (most used first), read once.
 * With includeDeptAndDesignation each contact also carries its department and designation where
 * the user-info table has them; contacts without that row keep the plain entry.
 */
fun CallsRepository.getAllContactList(cliqUser: CliqUser, includeDeptAndDesignation: Boolean): List<Contact> {
    val contactDataSource = ContactLocalDataSource()
    // The stream's first value is the current table; taking it ends the stream and its observer.
    val contacts = runBlocking { contactDataSource.getUsersStream(cliqUser).first() }
    if (!includeDeptAndDesignation || contacts.isEmpty()) return contacts
    val detailed = contactDataSource.getZuidContactDetails(cliqUser, contacts.map { it.zuid }, true)
    return contacts.map { detailed[it.zuid] ?: it }
}
