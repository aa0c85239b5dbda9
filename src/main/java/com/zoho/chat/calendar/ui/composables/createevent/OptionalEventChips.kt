/*
 * Shows an "add" chip for each optional event field that is still empty, so a chip drops out once
 * its field holds a value. The location chip opens a text dialog through a shared flag. The
 * co-host and speaker chips appear only for online meetings, and each first tells the view model
 * which user field it targets. The agenda and attachment chips hand off to callbacks from the
 * caller. A field counts as empty when its string is empty, its participant group is null or the
 * attachments list has no entries.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting

class OptionalEventChips(
    private val locationState: State<String>,
    private val showLocationTextDialog: MutableState<Boolean>,
    private val agendaState: State<String>,
    private val onAgendaSelected: () -> Unit,
    private val eventTypeState: State<EventType>,
    private val coHostSpeakerState: State<EventParticipant.BunchOfUsers?>,
    private val speakersState: State<EventParticipant.BunchOfUsers?>,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onAddNewAttachmentSelected: () -> Unit,
    private val onCoHostSelected: () -> Unit,
    private val onSpeakerSelected: () -> Unit
) {
    @Composable
    operator fun invoke() {
        if (locationState.value.isEmpty()) {
            val key = stringResource(id = R.string.add_location)
            OptionalEventFieldChip(
                drawableResId = R.drawable.ic_outline_location_on_24,
                fieldName = key
            ) {
                // Setting the shared flag lets the owning screen show the location dialog, and
                // nothing here ever sets it back to false.
                showLocationTextDialog.value = true
            }
        }
        if (agendaState.value.isEmpty()) {
            val key = stringResource(id = R.string.add_agenda)
            OptionalEventFieldChip(
                drawableResId = R.drawable.ic_baseline_notes_24,
                fieldName = key
            ) {
                onAgendaSelected()
            }
        }
        if(eventTypeState.value.isOnlineMeeting){
            // Only a null group shows this chip, so a non-null group with no users still hides it.
            if(coHostSpeakerState.value == null){
                OptionalEventFieldChip(
                    drawableResId = R.drawable.crown_material,
                    fieldName = stringResource(id = R.string.add_co_hosts)
                ) {
                    // The field key is set on the view model before the callback runs, and the
                    // speakers chip below follows the same order with the SPEAKERS key.
                    viewModel.updateSelectedUsersFromField("co_hosts")
                    onCoHostSelected()
                }
            }
            if(speakersState.value == null){
                OptionalEventFieldChip(
                    drawableResId = R.drawable.ic_outline_keyboard_voice_24,
                    fieldName = stringResource(id = R.string.add_speakers)
                ) {
                    viewModel.updateSelectedUsersFromField("SPEAKERS")
                    onSpeakerSelected()
                }
            }
        }
        // Unlike the other fields, this one reads the view model's list directly rather than a
        // State passed in by the caller.
        if (viewModel.attachmentsList.isEmpty()) {
            val key = stringResource(id = R.string.add_attachments)
            OptionalEventFieldChip(
                drawableResId = R.drawable.ic_baseline_attach_file_24,
                fieldName = key
            ) {
                onAddNewAttachmentSelected()
            }
        }
    }
}
