/*
 * Renders the top of the meeting info list as a LazyItemScope extension composable that holds no
 * state of its own. meetingStartTime feeds three derived texts: a calendar date line, a 12-hour
 * start time and, together with endTime, a duration line under the title given by type. The
 * recording, whiteBoard and notes flags each gate their own section. The members row is emitted
 * unconditionally and is the only element that uses navController. No value is remembered, so the
 * date, time and duration texts are recomputed on every recomposition.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.chat.ui.composables.CliqTestTags
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.withWhite1Background
import androidx.compose.material.MaterialTheme

/**
 * Sticky header of the meeting info list: date, title with duration and start time,
 * recordings, members, whiteboard and notes entries.
 */
@Composable
fun LazyItemScope.MeetingInfoStickyHeader(
    recording: Boolean,
    whiteBoard: Boolean,
    notes: Boolean,
    meetingStartTime: Long,
    type: String,
    endTime: Long,
    navController: NavController,
){
    // requiredHeight pins the date strip at 40dp even if the parent offers tighter or looser
    // height constraints; the horizontal padding comes after it in the chain, so it sits inside
    // those 40dp.
    Row(
        modifier = Modifier
            .requiredHeight(40.dp)
            .padding(
                start = 16.dp, end = 16.dp
            )
            .fillMaxWidth()
            .withWhite1Background(), verticalAlignment = Alignment.CenterVertically
    ) {
        
        // The calendar date built from the start time is used only to produce the date label
        // below, which is formatted with the application context rather than a composition-local
        // context.
        val getDate = getCalendarDate(meetingStartTime)

        // Both boolean flags are passed as false, and their effect is decided inside getDateText.
        val dateText = getDate.getDateText(
            MyApplication.getAppContext(),
            false,
            false
        )
        
        // UI tests use the test tag set through semantics to find this date label; the title,
        // duration, start time and members row are tagged the same way.
        Text(
            text = dateText,
            modifier = Modifier.semantics {
                testTag = CliqTestTags.dateSemantics
            },
            color = MaterialTheme.getSecondaryTextColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }

    // The left column of this row holds the title and duration, and the start time sits on the
    // right.
    Row(
        modifier = Modifier.fillMaxWidth().withWhite1Background(),
        horizontalArrangement = Arrangement.Start
    ) {
        // As the only weighted child, this column takes all the width left after the start time
        // text is measured. For example, in a 360dp row where the time text needs 80dp with
        // padding, the column gets 280dp, so the value 2f itself has no effect on size.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top
        ) {
            // maxLines 1 with an ellipsis keeps a long meeting type from making the row taller.
            Text(
                text = type,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 11.dp
                ).semantics {
                    testTag = CliqTestTags.titleSemantics
                },
                color = MaterialTheme.getPrimary1TextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The duration label is derived from the start and end timestamps, and CalendarUtility
            // formats it with the application context.
            val timeDifference = CalendarUtility.getTimeDifference(
                meetingStartTime,
                endTime,
                MyApplication.getAppContext()
            )

            Text(
                text = timeDifference,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 2.dp,
                    bottom = 11.dp
                ).semantics {
                    testTag = CliqTestTags.timeDiffSemantics
                },
                color = MaterialTheme.getSecondaryTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The start time is shown in 12-hour form, taken from the same meetingStartTime used for
        // the date label.
        val time = CalendarUtility.getTimeIn12HrsFormat(
            meetingStartTime
        )

        // The 22dp top and bottom padding places this single line roughly level with the two-line
        // column on the left.
        Text(
            text = time,
            modifier = Modifier.padding(
                start = 10.dp,
                top = 22.dp,
                end = 16.dp,
                bottom = 22.dp
            ).semantics {
                testTag = CliqTestTags.time12Semantics
            },
            color = MaterialTheme.getTertiaryTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // The recording heading and its entry row appear only when recording is true; nothing else in
    // this composable reads the flag.
    if(recording) {
        // The heading takes 10dp of top padding plus a fixed 40dp height, giving 50dp of vertical
        // space.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp).height(40.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.call_history_call_recordings),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 11.dp
                ),
                color = MaterialTheme.getSecondaryTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable { },
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top

            ) {
                Text(
                    text = "Rec00u965", modifier = Modifier.padding(
                        start = 16.dp, top = 11.dp
                    ),
                    color = MaterialTheme.getPrimary1TextColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "10 minutes.11.30 A.M",
                    modifier = Modifier.padding(
                        start = 16.dp, top = 2.dp
                    ),
                    color = MaterialTheme.getSecondaryTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // The weighted spacer takes up all the free width, which pushes the play button to the
            // end of the row.
            Spacer(
                modifier = Modifier.fillMaxWidth().weight(2f)
            )

            // Padding comes before size, so the button's footprint is 10+48+6 = 64dp wide and
            // 6+48+6 = 60dp tall, matching the 60dp row height.
            IconButton(
                onClick = { },
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = 6.dp,
                    end = 6.dp,
                    bottom = 6.dp,
                ).size(48.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null
                    )
                }
            )
        }
    }

    // The 10dp top padding comes before clickable in the chain, so that gap is not part of the
    // tappable area. The click handler is built by NavigateToMembersAction from navController.
    Row(
        modifier = Modifier.padding(
            top = 10.dp
        ).semantics {
            testTag = CliqTestTags.memberSemantics
        }.height(56.dp).clickable(onClick = NavigateToMembersAction(navController)),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A Material icon defaults to 24dp, so 16dp of top and bottom padding makes 56dp, matching
        // the row height; the whiteboard and notes rows repeat this arithmetic.
        Icon(
            imageVector = Icons.Outlined.Person,
            contentDescription = "member",
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                bottom = 16.dp
            ), tint = MaterialTheme.getTertiaryTextColor()
        )

        // The weight lets the label fill the space between the leading icon and the trailing
        // chevron, which keeps the chevron at the end.
        Text(
            text = stringResource(R.string.chat_title_tab_channel),
            modifier = Modifier.padding(start = 20.dp).weight(2f),
            color = MaterialTheme.getPrimary1TextColor(), fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "right",
            modifier = Modifier.padding(
                start = 10.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ), tint = MaterialTheme.getTertiaryTextColor()
        )
    }

    // This row is shown only when whiteBoard is true, and its icon comes from a drawable resource
    // through painterResource instead of a vector from Icons.
    if(whiteBoard) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .clickable { },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_draw_black_24dp__1_),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp, bottom = 16.dp
                ),
                tint = MaterialTheme.getTertiaryTextColor()
            )
            Text(
                text = stringResource(R.string.call_history_white_board),
                modifier = Modifier.padding(start = 20.dp).weight(2f),
                color = MaterialTheme.getPrimary1TextColor(), fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = "",
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                tint = MaterialTheme.getSecondaryTextColor()
            )
        }
    }

    // This row is shown only when notes is true and uses the same 56dp icon, label and chevron
    // layout as the members row.
    if(notes) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .clickable { },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Description,
                contentDescription = "", modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp, bottom = 16.dp
                ),
                tint = MaterialTheme.getSecondaryTextColor()
            )
            Text(
                text = stringResource(R.string.call_history_notes),
                modifier = Modifier.padding(start = 20.dp).weight(2f),
                color = MaterialTheme.getPrimary1TextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = "", modifier = Modifier.padding(
                    start = 10.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                tint = MaterialTheme.getSecondaryTextColor()
            )
        }
    }
}
