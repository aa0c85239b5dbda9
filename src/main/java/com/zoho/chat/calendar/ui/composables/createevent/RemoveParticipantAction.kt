/*
 * Removes one contact, by zuid, from a BunchOfUsers participant through the view model.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.contacts.Contact

class RemoveParticipantAction(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val eventParticipant: EventParticipant?
) : (Contact) -> Unit {
    override operator fun invoke(contact: Contact) {
        // The cast throws for a null or other participant type.
        viewModel.removeParticipant(
            eventParticipant as EventParticipant.BunchOfUsers,
            contact.zuid
        )
    }
}
