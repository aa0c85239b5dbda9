/*
 * Handles clicks on the alert type field as a plain () -> Unit. For a group calendar it only
 * raises the team-calendar popup flag. Other calendars may reach onAlertTypeSelected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting

internal class AlertTypeClick(
    private val isGroupCalendar: Boolean,
    private val showTeamCalendarPopupDialog: MutableState<Boolean>,
    private val eventTypeState: State<EventType?>,
    private val onAlertTypeSelected: () -> Unit,
): () -> Unit {
    override fun invoke() {
        if (isGroupCalendar) {
            showTeamCalendarPopupDialog.value = true
        } else if ((eventTypeState.value?.isOnlineMeeting == true).not()) {
            onAlertTypeSelected()
        }
    }
}
