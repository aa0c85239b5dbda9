/*
 * Describes who an event is for: one chat or an explicit list of contacts.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.data.Chat

open class EventParticipant {
    class ChatEntity(val chat : Chat) : EventParticipant()
    class BunchOfUsers(val users : List<Contact> ) : EventParticipant()

    companion object {
        /**
         * Integer codes for the two kinds of participant.
         */
        const val BUNCH_OF_USERS = 1
        const val CHAT = 2
    }
}
