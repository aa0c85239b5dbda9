/*
 * Shows an attendee picker as a column with a heading and two tappable rows, and reports the
 * tapped row to the caller as an integer code through onOptionSelected: 1 for the participant row,
 * 2 for the conversations row. EventParticipantBottomSheet lays out the column and passes each
 * row's label, icon and click lambda to EventParticipantBottomSheetItem. No state is kept here,
 * and the sheet does not close itself.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getTertiaryTextColor

/*
* Attendees Bottom Sheet Option
* */
@Composable
fun EventParticipantBottomSheet(modifier: Modifier = Modifier,
                                onOptionSelected: (Int) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Small top gap so the heading does not touch the sheet's top edge.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
            text = stringResource(R.string.attendees),
            fontSize = 15.sp ,
            fontWeight = FontWeight.Medium,
            color = getSecondaryTextColor(MaterialTheme)
        )

        // Sends the fixed code 1. Callers match on these literal values, so reordering the rows
        // does not change which code each one sends.
        EventParticipantBottomSheetItem(
            text = stringResource(R.string.chat_mentions_header_participant),
            imageVector = Icons.Outlined.Person,
            onClick = {
                onOptionSelected(1)
            })

        // Sends code 2. Any new row needs its own distinct code here and a matching branch in the
        // caller.
        EventParticipantBottomSheetItem(
            text = stringResource(R.string.conversations),
            imageVector = Icons.Outlined.Chat,
            onClick = {
                onOptionSelected(2)
            })
    }

}


/**
 * Draws one option row: a leading icon, a label and a trailing chevron. The caller's modifier
 * comes before the click and padding modifiers.
 */
@Composable
fun EventParticipantBottomSheetItem(modifier: Modifier = Modifier,
                                   text: String,
                                   imageVector: ImageVector,
                                   onClick: () -> Unit) {

    // clickable is applied before padding, so the padded area also responds to taps.
    Row(modifier = modifier
        .clickable { onClick() }
        .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically){
        // Decorative icons have a null contentDescription, so screen readers announce only the
        // label text.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = getTertiaryTextColor(MaterialTheme),
        )

        Spacer(modifier = Modifier.width(20.dp))

        // weight(1f) gives the label all leftover width, which keeps the chevron pinned to the
        // row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            fontSize = 16.sp ,
            fontWeight = FontWeight.Normal,
            color = getPrimary1TextColor(MaterialTheme)
        )

        Spacer(modifier = Modifier.width(24.dp))

        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = getQuaternaryTextColor(MaterialTheme)
        )
    }


}
