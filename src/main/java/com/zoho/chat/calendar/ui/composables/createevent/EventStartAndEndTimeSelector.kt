/*
 * Renders the start and end of an event as two tappable day-and-time cards in one row, with an
 * icon between them. EventStartAndEndTimeSelector formats each timestamp into a date text and a
 * 12-hour time text. It passes these to EventDayAndTimeSelector, which draws one card. Tapping a
 * card opens a date-and-time dialog, and the picked value goes back through the onStartTimeChanged
 * or onEndTimeChanged callback. An end value that is not after the current start is refused with a
 * toast.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ktx.activityContext
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.DateTimeDialogUtils
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.utils.CalendarUtility

@Composable
fun EventDayAndTimeSelector(
    modifier: Modifier = Modifier,
    dayText: String,
    timeText: String,
    onClick: () -> Unit
) {

    // One shape is used for both the border and the clip, so the outline and the clipped fill
    // share the same 8dp corners.
    val shape = RoundedCornerShape(8.dp)

    // Modifier order matters here: clip comes before background and clickable, so the fill and
    // touch ripple stay inside the rounded corners. Padding comes last, so the whole padded card
    // is clickable while the text sits 12dp and 13dp in from its edges.
    Column(
        modifier = modifier
            .border(
                1.dp,
                MaterialTheme.cliqColors.surface.lineGrey,
                shape = shape
            )
            .clip(shape)
            .background(MaterialTheme.cliqColors.surface.winterGrey)
            .clickable(onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            text = dayText,
            color = MaterialTheme.cliqColors.text.primary2,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = timeText,
            color = MaterialTheme.cliqColors.text.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )

    }

}

@Preview
@Composable
fun EventDayAndTimeSelectorPreview() {

    CliqTheme(null, 1) {

    }

}

@Composable
fun EventStartAndEndTimeSelector(
    modifier: Modifier = Modifier,
    cliqUser: CliqUser,
    startTime: Long,
    endTime: Long,
    onStartTimeChanged: (Long) -> Unit,
    onEndTimeChanged: (Long) -> Unit
) {

    // The same activity context formats the date texts, opens both dialogs and shows the duration
    // toast.
    val context = LocalContext.current.activityContext()

    // The remember blocks are keyed only on their timestamp, so the date and time texts are
    // rebuilt only when startTime or endTime changes, not on every recomposition.
    val startDateText = remember(startTime) {
        getCalendarDate(startTime)
            .getDateText(context, shortened = true)
    }
    val startTimeText = remember(startTime) {
        CalendarUtility.getTimeIn12HrsFormat(startTime)
    }

    val endDateText = remember(endTime) {
        getCalendarDate(endTime)
            .getDateText(context, shortened = true)
    }
    val endTimeText = remember(endTime) {
        CalendarUtility.getTimeIn12HrsFormat(endTime)
    }

    BoxWithConstraints(
        modifier = modifier,
    ) {

        // This is the width the parent allows this composable, read from the BoxWithConstraints
        // scope, not the screen width.
        val maxWidth = maxWidth

        Row(verticalAlignment = Alignment.CenterVertically) {

            // Wide layouts use a fixed width, narrow ones share the row by weight
            val isScreenWidthLarge = maxWidth > 448.dp

            // At 448dp or less, both cards get weight 0.44, so after the icon and its 24dp of
            // padding are measured, the rest of the row splits equally between them. Above 448dp,
            // for example at 600dp, each card is fixed at 200dp.
            EventDayAndTimeSelector(
                modifier = if (isScreenWidthLarge) Modifier.width(200.dp) else Modifier.weight(0.44f),
                dayText = startDateText,
                timeText = startTimeText,
                onClick = {

                    DateTimeDialogUtils.showDateAndTimeDialog(
                        cliqUser = cliqUser,
                        context = context,
                        dateTimeToSelect = startTime,
                        selectionStartDate = System.currentTimeMillis(),
                        onDateTimeSelected = { onStartTimeChanged(it) },
                        onDismissed = {}
                    )

                }
            )

            Icon(
                painter = painterResource(R.drawable.in_fill),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 12.dp),
                tint = MaterialTheme.cliqColors.text.secondary
            )

            // The end picker passes startTime as its selectionStartDate and opens at the current
            // endTime.
            EventDayAndTimeSelector(
                modifier = if (isScreenWidthLarge) Modifier.width(200.dp) else Modifier.weight(0.44f),
                dayText = endDateText,
                timeText = endTimeText,
                onClick = {

                    DateTimeDialogUtils.showDateAndTimeDialog(
                        cliqUser = cliqUser,
                        context = context,
                        dateTimeToSelect = endTime,
                        selectionStartDate = startTime,
                        onDateTimeSelected = {

                            // The end time has to be after the start time
                            if (it <= startTime) {
                                // A rejected pick is reported only by this toast, and endTime is
                                // left unchanged. For example, if start is 10:00, picking 10:00
                                // exactly is refused because equal values fail the check.
                                context.toastMessage(
                                    context.getString(R.string.event_duration_selection_error_message)
                                )
                            }
                            else {
                                // Only values strictly after startTime reach the caller. The
                                // lambda reads the startTime from the latest composition, because
                                // a new startTime recomposes this function.
                                onEndTimeChanged(it)
                            }

                        },
                        onDismissed = {}
                    )

                }
            )

        }

    }

}
