/*
 * Holds ready-made composable lambdas, grouped by screen into nested objects, that draw fixed
 * pieces of meeting UI: text from string resources, icons with theme tints, and spacers. Each
 * value is built once, when its object is first used, and can be passed wherever a matching slot
 * lambda is expected. The `RowScope` ones must run inside a Row-scoped slot, such as a `Row` or a
 * Material `Button`'s content. None takes parameters or holds state, so they can be used in any
 * order, and what they show changes only through resources and theme values.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.gestureChipSetText
import com.zoho.cliq_meeting.groupcall.ui.theme.lightIconHexagon
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightTextPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.MeetingHexagon

// Shared composable content used by the meeting screens.
object ComposableSingletons {

    /**
     * Lambdas for the added-as-device screen; `lambda_1` to `lambda_3` need a `RowScope` receiver,
     * and the rest fit any plain composable slot.
     */
    object AddedAsDeviceScreen {
        /**
         * Secondary line: 14sp, normal weight, variant color. The text is looked up at
         * composition, so it follows the current locale.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.meeting_pending_meeting_list_sub_text),
                color = lightOnSurfaceVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
        /**
         * Headline: 18sp semi-bold in the primary text color, larger and heavier than `lambda_1`'s
         * line.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.meeting_your_account_is_added_as_a_text),
                color = lightTextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        /**
         * The icon is fixed at 50dp. Its `contentDescription` is a literal string rather than a
         * resource, so it is not translated.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Icon(
                imageVector = Icons.Rounded.MeetingHexagon,
                contentDescription = "meeting_icon",
                modifier = Modifier.size(50.dp),
                tint = lightIconHexagon
            )
        }
        /**
         * Inside a vertically stacking parent the two spacers add up to a 74dp gap (60 + 14).
         */
        internal val lambda_4: @Composable () -> Unit = {
            Spacer(modifier = Modifier.height(60.dp))
            Spacer(modifier = Modifier.height(14.dp))
        }
        internal val lambda_5: @Composable () -> Unit = {
        }
        /**
         * Padding is 16dp at the start and 12dp at the top and bottom, with none at the end, so
         * long text can run to the far edge.
         */
        internal val lambda_6: @Composable () -> Unit = {
            val myText = stringResource(R.string.meeting_the_host_restricted_unmute_text)
            Text(
                text = myText,
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                color = lightOnSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.25.sp
            )
        }
        internal val lambda_7: @Composable () -> Unit = {
        }
    }

    /**
     * Lambdas for the assign-host-and-leave screen.
     */
    object AssignHostAndLeaveScreen {
        /**
         * A 4dp spacer comes before the text. With `maxLines = 1` and `Ellipsis`, a long
         * translation is cut with an ellipsis instead of wrapping.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Spacer(modifier = Modifier.height(4.dp))
            val myText = stringResource(
                R.string.meeting_select_one_participant_to_assign_as_host_text
            )
            Text(
                text = myText,
                color = gestureChipSetText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = bodySmall
            )
        }
        /**
         * Same 24dp size and `lightOnPrimary` tint as `lambda_3`, so the two icons match; only the
         * vector and description differ.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Search, contentDescription = "search_icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary
            )
        }
        internal val lambda_3: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Close, contentDescription = "back_icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary
            )
        }
        /**
         * The `RowScope` receiver lays out icon, 8dp horizontal gap and label from start to end.
         * The horizontal `width` spacer only makes a gap because the parent is a row. The 20dp
         * icon sits beside a 14sp medium label.
         */
        internal val lambda_4: @Composable RowScope.() -> Unit = {
            Icon(
                imageVector = Icons.Rounded.CallEnd, contentDescription = "call_end_icon",
                modifier = Modifier.size(20.dp),
                tint = lightOnPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            val myText = stringResource(R.string.meeting_assign_and_leave_text)
            val medium = FontWeight.Medium
            val sp = 14.sp
            val sp1 = 0.1.sp
            Text(
                text = myText,
                color = lightOnPrimary,
                fontSize = sp,
                fontWeight = medium,
                letterSpacing = sp1
            )
        }
    }
}
