/*
 * Draws a card where the user turns quiet hours on or off and, while they are on, sees the start
 * and end times, each of which can be tapped. QuietHoursCard reads the on/off flag and both times
 * from one DNDQuietHoursDetails and keeps no state of its own. The switch reports through
 * onCheckedChange and each time row through onTimeSelected, so the switch and times change only
 * when the caller passes back updated details. TimeSelectorLayout draws each label-and-time row.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuietHours

@Composable
fun QuietHoursCard(
    modifier: Modifier = Modifier,
    onTimeSelected: (QuietHours) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    cardBackGroundColor: Color,
    quietHourDetails: DNDQuietHoursDetails
) {
    Card(
        modifier = modifier,
        backgroundColor = cardBackGroundColor,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top
        ) {
            TitleWithSwitch(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                title = stringResource(R.string.quiet_hours),
                isSelected = quietHourDetails.isQuietHoursEnabled,
                onCheckedChange = onCheckedChange
            )
            // The time rows animate in and out as the flag flips, and while it is false they are
            // not shown, so onTimeSelected cannot fire.
            AnimatedVisibility(visible = quietHourDetails.isQuietHoursEnabled) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    TimeSelectorLayout(
                        modifier = Modifier
                            .clickable {
                                // The callback gets only the current QuietHours value with no flag
                                // for which row was tapped, so the caller has to tell start from
                                // end by the value it receives.
                                onTimeSelected.invoke(quietHourDetails.quietHoursStart)
                            }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        descriptionText = stringResource(R.string.start_time),
                        timeText = quietHourDetails.quietHoursStart.getTimeIn12HrsFormat()
                    )
                    TimeSelectorLayout(
                        modifier = Modifier
                            .clickable {
                                onTimeSelected.invoke(quietHourDetails.quietHoursEnd)
                            }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        descriptionText = stringResource(R.string.end_time),
                        timeText = quietHourDetails.quietHoursEnd.getTimeIn12HrsFormat()
                    )
                }
            }
        }
    }
}

/**
 * Uses a default-constructed DNDQuietHoursDetails, so the defaults of that class decide whether
 * the preview shows the time rows.
 */
@Preview
@Composable
fun QuietHoursCardPreview() {
    QuietHoursCard(
        onTimeSelected = {},
        onCheckedChange = {},
        cardBackGroundColor = Color.White,
        quietHourDetails = DNDQuietHoursDetails()
    )
}

@Composable
fun TimeSelectorLayout(
    modifier: Modifier = Modifier,
    descriptionText: String,
    timeText: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all leftover width, pushing the time text to the row's end;
        // the time's 16dp start padding keeps a gap when the label is long.
        Text(
            text = descriptionText,
            modifier = Modifier.weight(1f),
            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
        Text(
            text = timeText,
            modifier = Modifier.padding(start = 16.dp),
            color = getCliqColors(MaterialTheme).themeColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
    }
}
