/*
 * Shows the placeholder for a call-history tab with nothing to list: a theme-dependent
 * illustration, the tab's label as a title, and a sentence built from the emptyState string with
 * that label filled in. The outer column fills the screen with the white5 surface color and
 * centers its child. The inner column stacks the image and both texts and is nudged upward. Both
 * texts get the label from callType through identical when expressions, so a label change must be
 * made in both places.
 */
package com.zoho.chat.calls.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType

@Composable
fun EmptyState(callType: CallTabType) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCliqColors(MaterialTheme).surface.white5),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            // The offset moves only where the group is drawn, not where it is measured, so the
            // centered block appears 70dp above the true center without changing the outer
            // column's arrangement.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-70).dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The drawable follows the system dark-mode setting rather than the app theme.
                // requiredWidth and requiredHeight keep the image at 260 by 220 dp even when the
                // parent offers less room.
                Image(
                    painter = painterResource(id = if (isSystemInDarkTheme()) R.drawable.ic_no_calls_dark else R.drawable.ic_no_calls_light),
                    contentDescription = "No Call",
                    modifier = Modifier
                        .requiredWidth(260.dp)
                        .requiredHeight(220.dp)
                )



                    // This when is used as a value, so it must cover every CallTabType case. A new
                    // tab type will not compile until it has a branch here and in the subtitle.
                    Text(
                        text = when(callType){
                            CallTabType.All -> stringResource(id = R.string.cliq_all)
                            CallTabType.MissedCall -> stringResource(id = R.string.call_history_missed_calls)
                            CallTabType.Meeting -> stringResource(id = R.string.meetings)
                        },
                        modifier = Modifier.padding(bottom = 6.dp),
                        color = getPrimary1TextColor(MaterialTheme),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )


                    // The tab label is passed as the format argument of R.string.emptyState, so
                    // the sentence uses the same label as the title. For example,
                    // CallTabType.MissedCall fills in the missed-calls label.
                    Text(
                        text = stringResource(id = R.string.emptyState,
                            when(callType){
                                CallTabType.All -> stringResource(id = R.string.cliq_all)
                                CallTabType.MissedCall -> stringResource(id = R.string.call_history_missed_calls)
                                CallTabType.Meeting -> stringResource(id = R.string.meetings)
                            }),
                        color = getSecondaryTextColor(MaterialTheme)
                      ,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )


        }
    }
}
