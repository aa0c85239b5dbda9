/*
 * Binds one attachment to the view model as a no-argument callback; calling it asks the view model
 * to remove that attachment by its id.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment

class RemoveEventAttachmentAction(
        private val viewModel: EventCreateOrUpdateViewModel,
        private val eventAttachment: EventAttachment
    ) : () -> Unit {

        override fun invoke() {
            viewModel.removeAttachment(eventAttachment.id)
        }
    }
