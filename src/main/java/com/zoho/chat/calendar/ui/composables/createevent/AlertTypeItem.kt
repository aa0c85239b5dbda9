/*
 * Shows the alert row of the event form as a lazy list item. It turns the view model's alert
 * duration, the selected calendar and the event type into a label, an enabled flag and a click
 * handler, and passes them to DefaultEventField. Each of these values sits in remember, so it is
 * rebuilt only when its keys change. A group calendar or an online meeting disables the row, and a
 * missing calendar does too.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.inMillis
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.isGroup
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting
import com.zoho.cliq.chatclient.utils.CalendarUtility
import androidx.compose.runtime.collectAsState

class AlertTypeItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val calendarState: State<Calendar?>,
    private val eventTypeState: State<EventType?>,
    private val showTeamCalendarPopupDialog: MutableState<Boolean>,
    private val onAlertTypeSelected: () -> Unit,
    private val context: Context
){
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // collectAsState subscribes to the duration stream, so a new duration triggers
        // recomposition and can change the label below.
        val alertDuration =
            viewModel.alertDuration.collectAsState().value
        val calendarValue = calendarState.value
        // The key is the isGroup result, or null when no calendar is set, so the flag is
        // recomputed only when that result flips; no calendar yields false.
        val isGroupCalendar = remember(calendarValue?.let { it.isGroup() }) {
            calendarState.value?.let { it.isGroup() } ?: false
        }
        val eventTypeValue = eventTypeState.value
        val calendarValue2 = calendarState.value
        val alertType =
            remember(alertDuration, eventTypeValue, calendarValue2) {
                // A group calendar wins over any duration. Otherwise a non-null duration on an
                // event that is not an online meeting shows either the none text or its rounded
                // length. A null duration or an online meeting falls to the include_zia text, e.g.
                // a personal calendar with no duration yet.
                when {
                    isGroupCalendar -> context.getString(R.string.view_info)
                    alertDuration != null && !(eventTypeState.value?.isOnlineMeeting == true) -> {
                        if (alertDuration == AlertDuration.NONE) {
                            context.getString(R.string.none)
                        } else {
                            CalendarUtility.getRoundedDurationText(
                                context,
                                alertDuration.inMillis(),
                                false,
                                false
                            )
                        }
                    }

                    else -> context.getString(R.string.include_zia)
                }
            }

        // True only when the event is not an online meeting and a non-group calendar is set. With
        // a null calendar, the comparison to true makes it false.
        val isEnabled = remember(
            !(eventTypeState.value?.isOnlineMeeting == true) && calendarState.value?.let { it.isGroup().not() } == true
        ) {
            !(eventTypeState.value?.isOnlineMeeting == true) && calendarState.value?.let { it.isGroup().not() } == true
        }
        DefaultEventField(
            drawableResId = R.drawable.ic_outline_notifications_none_24,
            text = stringResource(R.string.alert_type),
            endContent =  @Composable{
                 // AlertTypeContent is built inside the end-content lambda, so it takes the label
                 // and flag from this composition.
                 AlertTypeContent(
                    enabled = isEnabled,
                    alertType = alertType,
                    calendarState = calendarState
                ).invoke()
            },
            onClick = remember(
                isGroupCalendar, showTeamCalendarPopupDialog, eventTypeState,
                onAlertTypeSelected
            ) {
                // Keyed on the same four inputs it receives, the handler object stays the same
                // across recompositions until one of them changes.
                AlertTypeClick(
                    isGroupCalendar, showTeamCalendarPopupDialog, eventTypeState,
                    onAlertTypeSelected
                )
            }
        )

    }
}
