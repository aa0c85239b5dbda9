/*
 * Compose UI for an event header. `DateComponent` stacks a day number over a weekday label.
 * `DateWithTitleAndInviteSelectorComponent` places that date, a thin bar in the calendar's colour
 * and the title in one row using a constraint layout. An attendance selector goes under the row
 * only while the view model holds an invite state and the event has not ended. The selector reads
 * its state and loading flag from `EventDetailsViewModel` and sends each choice back through
 * `updateEventAttendeeStatus`.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.isSelectedState

@Composable
fun DateComponent(
    modifier: Modifier = Modifier,
    dateText: String,
    weekDayText: String
) {
    // The column aligns to `Start`, but each `Text` centres itself, so the two labels centre on
    // each other within the width of the wider one.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.cliqColors.text.primary2,
            text = dateText
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
            text = weekDayText
        )
    }
}

@Preview
@Composable
fun DateComponentPreview(){
    // Light theme with sample values, for example "22" over "MON".
    CliqTheme(lightTheme = true) {
        DateComponent(
            modifier = Modifier,
            dateText = "22",
            weekDayText = "MON"
        )
    }
}

@Composable
fun DateWithTitleAndInviteSelectorComponent(
    modifier: Modifier = Modifier,
    calendarColor: Color,
    titleText: String,
    dateText: String,
    dayText: String,
    eventEnded: Boolean,
    eventsViewModel: EventDetailsViewModel
){
    ConstraintLayout(
        modifier = modifier
    ) {
        val (dateRef,calendarMeetingRef,titleRef,inviteRef) = createRefs()
        // The title and the selector start at this barrier, and the bar's end is linked to it, so
        // the title always begins just after the bar.
        val barrier = createStartBarrier(calendarMeetingRef,titleRef)
        // This barrier sits below whichever is lower, the date or the title. The bar stretches
        // down to it and the selector is placed under it.
        val bottomBarrier = createBottomBarrier(dateRef,titleRef)
        DateComponent(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(dateRef) {
                    // The date links its top and bottom to the bar, so it stays vertically centred
                    // on the bar as the bar grows.
                    top.linkTo(calendarMeetingRef.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(calendarMeetingRef.bottom)
                }
                ,
            dateText = dateText,
            weekDayText = dayText
        )
        Box(
            modifier = Modifier
                .width(3.dp)
                .background(calendarColor, RoundedCornerShape(2.dp))
                .constrainAs(calendarMeetingRef) {
                    top.linkTo(parent.top)
                    start.linkTo(dateRef.end)
                    end.linkTo(barrier)
                    bottom.linkTo(bottomBarrier)
                    // The bar's height spans from the parent's top to the bottom barrier. A
                    // two-line title therefore lengthens the bar, and the date moves down to stay
                    // centred on it.
                    height = Dimension.fillToConstraints
                })
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .constrainAs(titleRef) {
                    top.linkTo(calendarMeetingRef.top)
                    bottom.linkTo(calendarMeetingRef.bottom)
                    start.linkTo(barrier)
                    end.linkTo(parent.end)
                    // The title fills the width from the barrier to the parent's end, so a long
                    // title wraps instead of running past the edge.
                    width = Dimension.fillToConstraints
                },
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            text = titleText
        )

        // `takeIf` turns the state into null once the event has ended, so the selector is left out
        // when there is no state or the event is over.
        eventsViewModel.eventInviteState.value?.takeIf { eventEnded.not() }?.let { selectedState ->
            val loading = eventsViewModel.isEventInviteLoading.value

            // `NeedsAction` shows the generic "select" label; any other state shows its own
            // `selectedContent`. The text and icon take the state's `primaryColor` only when
            // `isSelectedState()` holds, and fall back to the theme's tertiary and quaternary text
            // colours otherwise. `remember` keeps the same option list across recompositions.
            AttendeeInviteSelector(
                modifier = Modifier
                    .constrainAs(inviteRef) {
                        top.linkTo(bottomBarrier)
                        start.linkTo(barrier)
                    },
                text = if (selectedState is EventInviteAttendanceState.NeedsAction)
                    stringResource(R.string.select)
                else
                    selectedState.selectedContent.asString(),
                isLoading = loading,
                primaryColor = selectedState.primaryColor,
                textColor = if(selectedState.isSelectedState()) selectedState.primaryColor else AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                iconTintColor = if(selectedState.isSelectedState()) selectedState.primaryColor else AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
                attendanceStateOptions = remember { EventInviteAttendanceState.defaultOptions },
                onAttendanceStatusChanged = eventsViewModel::updateEventAttendeeStatus
            )
        }

    }
}

@Preview
@Composable
fun DateWithTitleComponentPreview(){
    com.zoho.chat.ui.composables.CliqTheme(lightTheme = true) {
    }
}
