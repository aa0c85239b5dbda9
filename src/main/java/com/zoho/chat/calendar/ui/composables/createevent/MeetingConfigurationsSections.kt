package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.cliqColors

/*
 * Text sections around the switches of the meeting configurations list.
 */

/** Explains, above the options, that they apply to the meeting of this event. */
@Composable
internal fun MeetingConfigurationsHeader() {
    Text(
        text = stringResource(R.string.meeting_configuration_header_description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.cliqColors.text.secondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
}

/** Tells who the meeting link reaches. */
@Composable
internal fun MeetingConfigurationsLinkSection() {
    Text(
        text = stringResource(R.string.meeting_configuration_link_description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        color = MaterialTheme.cliqColors.text.tertiary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
}

/** Closing note under the options: hosts can still change them once the meeting runs. */
@Composable
internal fun MeetingConfigurationsOtherInfoSection() {
    Text(
        text = stringResource(R.string.meeting_configuration_other_info_description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 24.dp),
        color = MaterialTheme.cliqColors.text.tertiary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
}
