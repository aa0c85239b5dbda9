/*
 * Shows an event invite's attendance response as a bordered chip that opens a drop-down list of
 * other responses. AttendeeInviteSelector keeps the only state, a remembered expanded flag, which
 * it sets to true when the chip is tapped. It passes that flag to AttendanceStatusPopup, which
 * draws one AttendanceStatusPopupItem row per option. Picking a row closes the popup and then
 * reports the chosen EventInviteAttendanceState through onAttendanceStatusChanged. While isLoading
 * is true, the chip's text and arrow turn transparent and a spinner is drawn over them.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.PopupMenu
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState

/**
 * Holds no state of its own: the caller controls visibility through expanded and must set it to
 * false in both onClick and onDismissRequest.
 */
@Composable
fun AttendanceStatusPopup(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    offset: DpOffset,
    attendanceStateOptions: List<EventInviteAttendanceState>,
    onClick: (EventInviteAttendanceState) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Giving the Column IntrinsicSize.Max width sizes every row to the widest row, so each
    // clickable area spans the full popup width.
    PopupMenu(
        modifier = modifier,
        expanded = expanded,
        offset = offset,
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top
            ) {
                // Rows follow the list order, and an empty list gives an empty popup. Each row's
                // lambda captures its own option, so onClick gets the state of the row that was
                // tapped.
                attendanceStateOptions.forEach {
                    AttendanceStatusPopupItem(
                        attendanceState = it,
                        onClick = { onClick(it) }
                    )
                }
            }
        }
    )
}

@Composable
fun AttendanceStatusPopupItem(modifier: Modifier = Modifier, attendanceState: EventInviteAttendanceState, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp and 14dp padding is part of the touch and ripple
    // area.
    Row(
        modifier = modifier
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = attendanceState.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .drawBehind {
                    // The radius of 28f is in pixels, not dp, and the circle is centred on the
                    // 24dp icon. How large the backdrop looks relative to the icon therefore
                    // changes with screen density.
                    drawCircle(color = CliqColors.white1Light, radius = 28f)
                },
            tint = attendanceState.primaryColor
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) makes the text take whatever row width is left after the icon and the spacer.
        Text(
            text = attendanceState.actionText.asString(),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.cliqColors.text.primary1,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 1.25.em
        )
    }
}

@Preview
@Composable
fun AttendanceStatusPopupItemPreview() {
    CliqTheme(null, 1, false) {

    }
}

@Composable
fun AttendeeInviteSelector(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean,
    primaryColor: Color,
    textColor: Color,
    iconTintColor: Color,
    attendanceStateOptions: List<EventInviteAttendanceState>,
    onAttendanceStatusChanged: (EventInviteAttendanceState) -> Unit = {}
) {
    // Only the chip's click handler opens the popup, and only a selection or a dismissal closes
    // it.
    var expanded by remember { mutableStateOf(false) }
    // The modifier order matters. The first padding is an outer margin. Border and clip then share
    // the 8dp rounded shape, so the click ripple is clipped to the rounded corners. The last
    // padding insets the content.
    Box(
        modifier = modifier
            .padding(start = 12.dp,top=10.dp)
            .border(BorderStroke(1.5.dp, primaryColor), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The click handler is not turned off while isLoading is true, so the popup can
                // still open during loading.
                expanded = true
            }.padding(
            start = 16.dp,
            top = 6.dp,
            end = 10.dp,
            bottom = 6.dp
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Making the text transparent, instead of removing it, keeps its measured width, so
            // the chip does not shrink while the spinner shows.
            Text(
                text = text,
                color = if (!isLoading) textColor else Color.Transparent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(20.dp),
                tint = if (!isLoading) iconTintColor else Color.Transparent
            )
        }
        // Box stacks its children, so the 16dp spinner is drawn centred over the hidden row.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(16.dp),
                color = primaryColor, strokeWidth = 1.5.dp
            )
        }
        // The popup is anchored to this box
        AttendanceStatusPopup(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.cliqColors.surface.white4, RoundedCornerShape(4.dp)),
            expanded = expanded,
            offset = DpOffset(x = (-0).dp - 16.dp, y = 12.dp),
            attendanceStateOptions = attendanceStateOptions,
            onClick = {
                expanded = false
                onAttendanceStatusChanged(it)
            },
            onDismissRequest = {
                expanded = false
            }
        )
    }
}
