/*
 * Renders the event's attachments as a horizontally scrolling row inside a lazy list item. It
 * shows one upload component per attachment, and each component can remove itself through the view
 * model.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.calendar.ui.composables.AttachmentUploadComponent
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

class AttachmentsRow(private val viewModel: EventCreateOrUpdateViewModel) {
    @Composable
    fun LazyItemScope.invoke() {
        LazyRow(modifier = Modifier.padding(top = 2.dp, bottom = 14.dp)) {
            // The 12dp spacers here and at the end inset the first and last cards from the row
            // edges while still scrolling with the content.
            item { Spacer(modifier = Modifier.width(12.dp)) }
            items(viewModel.attachmentsList) {
                // Tapping a card's close icon removes that attachment from the view model's list
                // by its id.
                AttachmentUploadComponent(modifier = Modifier.padding(horizontal = 4.dp),cliqUser =  viewModel.cliqUser, attachment = it,
                    onCloseIconClicked = { viewModel.removeAttachment(it.id) }
                )
            }
            item { Spacer(modifier = Modifier.width(12.dp)) }
        }
    }
}
