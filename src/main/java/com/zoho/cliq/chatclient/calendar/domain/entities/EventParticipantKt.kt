package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.contacts.Contact

// Removes the first user with the given id; returns null when no users remain.
fun EventParticipant.BunchOfUsers.removeUser(userId: String): EventParticipant.BunchOfUsers? {
    // Works on a copy so the receiver's list is left unchanged; indexes match until the single
    // removal.
    val contacts = mutableListOf<Contact>()
    contacts.addAll(users)
    for ((index, contact) in users.withIndex()) {
        if (contact.zuid == userId) {
            contacts.removeAt(index)
            break
        }
    }
    return if (contacts.isEmpty()) null else EventParticipant.BunchOfUsers(contacts)
}

/**
 * A plain EventParticipant instance also yields BUNCH_OF_USERS.
 */
fun EventParticipant.getIntValue() =  if (this is EventParticipant.ChatEntity) EventParticipant.CHAT else EventParticipant.BUNCH_OF_USERS
