/*
 * Appends edit and delete entries to an event toolbar only when the loaded event may be changed by
 * the current user. Each entry gets its own handler object, and both handlers share the
 * MutableState flags passed in here, so the screen's popup and dialog react to taps.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zoho.chat.R
import com.zoho.chat.ui.composables.Action
import com.zoho.chat.ui.composables.action
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting
import com.zoho.cliq.chatclient.calendar.domain.entities.isOperationAllowed
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.utils.NetworkUtil

class EventToolbarBuilder(
    private val eventDetailsResult: Result<CalendarEvent>,
    private val cliqUser: CliqUser,
    private val context: Context,
    private val editRecurrencePopupOffset: MutableState<Offset>,
    private val showEditRecurrenceEventPopup: MutableState<Boolean>,
    private val onEditEventSelected: (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit,
    private val showDeleteDialog: MutableState<Boolean>
) : (ArrayList<Action>) -> Unit {
    override fun invoke(toolbar: ArrayList<Action>) {
        // All three checks must pass: the result succeeded, the role is exactly "organizer" or
        // "host" (a case-sensitive match), and isOperationAllowed returns true for the
        // isNetworkUserId value of the user's zuid. Null data leaves the list unchanged.
        if(eventDetailsResult.isSuccessFul && (eventDetailsResult.data?.role == "organizer" || eventDetailsResult.data?.role == "host") && eventDetailsResult.data?.isOperationAllowed(NetworkUtil.isNetworkUserId(cliqUser.zuid)) == true) {
            val isOnlineMeeting = !eventDetailsResult.data!!.eventType.isOnlineMeeting

            // An event whose endTime is at or before the current time gets neither action. For
            // example, an event that ended one millisecond ago adds nothing.
            if(eventDetailsResult.data!!.endTime>System.currentTimeMillis()) {
                // Edit is added when eventType.isOnlineMeeting is false (the local value holds its
                // negation) or when a meeting configuration is present. Otherwise only delete
                // appears.
                if (isOnlineMeeting || (eventDetailsResult.data?.configuration != null)) {
                    toolbar.action(
                        "edit",
                        R.drawable.ic_outline_edit_24,
                        context.getString(R.string.chat_actions_edit_text),
                        true,
                        EditEventToolbarAction(
                            eventDetailsResult = eventDetailsResult,
                            editRecurrencePopupOffset = editRecurrencePopupOffset,
                            showEditRecurrenceEventPopup = showEditRecurrenceEventPopup,
                            onEditEventSelected = onEditEventSelected
                        )
                    )
                }
                toolbar.action(
                    "delete",
                    R.drawable.ic_outline_delete_24,
                    context.getString(R.string.chat_history_delete),
                    true,
                    DeleteEventToolbarAction(
                        showDeleteDialog = showDeleteDialog
                    )
                )
            }
        }
    }
}
