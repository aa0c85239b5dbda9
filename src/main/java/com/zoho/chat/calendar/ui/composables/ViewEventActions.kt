package com.zoho.chat.calendar.ui.composables

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.Action
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Toolbar actions of the event details screen: edit and delete, offered to the organizer or host
 * of an event that has not ended yet (see EventToolbarBuilder).
 */
internal fun EventEditMenu(
    eventDetailsResult: Result<CalendarEvent>,
    cliqUser: CliqUser,
    context: Context,
    editRecurrencePopupOffset: MutableState<Offset>,
    showEditRecurrenceEventPopup: MutableState<Boolean>,
    onEditEventSelected: (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit,
    showDeleteDialog: MutableState<Boolean>
): ArrayList<Action>.() -> Unit = EventToolbarBuilder(
    eventDetailsResult,
    cliqUser,
    context,
    editRecurrencePopupOffset,
    showEditRecurrenceEventPopup,
    onEditEventSelected,
    showDeleteDialog
)

/**
 * Joins the event's running meeting, unless a join or start is already loading (the loading flag
 * is read at the time of the tap).
 */
internal fun JoinConference(
    eventsViewModel: EventDetailsViewModel,
    cliqUser: CliqUser,
    context: Context,
    eventConference: EventConferenceState
) {
    JoinConferenceAction(
        isLoading = eventsViewModel.isJoinOrStartConferenceLoading.value,
        cliqUser = cliqUser,
        context = context,
        eventsViewModel = eventsViewModel,
        eventConference = eventConference
    ).invoke()
}

/** Starts the scheduled meeting of the event on scope (see JoinOrStartConferenceAction). */
internal fun StartConference(
    eventsViewModel: EventDetailsViewModel,
    context: Context,
    scope: CoroutineScope,
    cliqUser: CliqUser,
    eventConference: EventConferenceState,
    eventDetailsResult: Result<CalendarEvent>
) {
    JoinOrStartConferenceAction(
        eventsViewModel,
        context,
        scope,
        cliqUser,
        eventConference,
        eventDetailsResult
    ).invoke()
}

/**
 * Preview body of the details screen, which has no view model in a preview: the screen as it
 * looks when the event cannot be found.
 */
@Composable
internal fun ViewEventsScreenPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 116.dp, start = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(
                id = if (isSystemInDarkTheme()) R.drawable.no_event_dark else R.drawable.no_event_light
            ),
            contentDescription = null,
            modifier = Modifier.size(width = 260.dp, height = 220.dp)
        )
        Text(
            text = stringResource(id = R.string.event_not_found),
            color = MaterialTheme.cliqColors.text.primary2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )
    }
}
