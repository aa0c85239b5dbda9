/*
 * Shows a card with a quiet-days switch and, while that setting is enabled, a wrapping row of
 * selectable day chips. Nothing is stored here: each switch toggle or chip tap builds a new copy
 * of DNDQuietDayDetails and hands it to the callback. The caller must keep that copy and pass it
 * back in before the screen changes. QuietDaysCard hosts QuietDaysList and forwards the list's
 * updates to its own callback unchanged.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.ui.composables.DayChip
import com.zoho.chat.ui.composables.DayChipType
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails

@Composable
fun QuietDaysCard(
    modifier: Modifier = Modifier,
    cardBackgroundColor: Color ,
    dndQuietDayDetails : DNDQuietDayDetails ,
    onCheckedChange: (DNDQuietDayDetails) -> Unit = {}
) {
            Card(
                modifier = modifier,
                backgroundColor = cardBackgroundColor,
                elevation = 4.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    verticalArrangement = Arrangement.Top
                ) {

                    // Flipping the switch emits a copy with only isEnabled changed, so the days
                    // already chosen are kept when the card is turned off and on again.
                    TitleWithSwitch(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                        title = stringResource(R.string.quiet_days),
                        isSelected = dndQuietDayDetails.isEnabled,
                        onCheckedChange = {
                            onCheckedChange(dndQuietDayDetails.copy(isEnabled = it))
                        }
                    )

                    // The chips animate in and out based on the isEnabled value passed in, not the
                    // switch's local tap, so they appear only after the caller supplies the
                    // enabled copy.
                    AnimatedVisibility (dndQuietDayDetails.isEnabled){
                        QuietDaysList(
                            modifier= Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            dndQuietDayDetails = dndQuietDayDetails,
                            onSelectionChange = {
                                onCheckedChange(it)
                            }
                        )
                    }
                }
            }


}

@Composable
fun QuietDaysList(
    modifier: Modifier = Modifier,
    dndQuietDayDetails: DNDQuietDayDetails,
    onSelectionChange: (DNDQuietDayDetails) -> Unit = {}
) {
    // The same gap is used between chips in a row and between wrapped rows.
    val spacing = 12
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = spacing.dp,
        crossAxisSpacing = spacing.dp
    ) {
        val configuration = LocalConfiguration.current
        with(LocalDensity.current) { 32.sp.toDp() }
        // Each iteration's click lambda captures its own index and item, so a tap replaces exactly
        // that slot.
        for (index in 0 until dndQuietDayDetails.daysList.size) {
            val weekDayItem = dndQuietDayDetails.daysList[index]
            DayChip(
                selected = weekDayItem.isSelected,
                weekDayItem = weekDayItem,
                dayChipType = DayChipType.Type1,
                onClick = {
                    // Toggle the tapped day and publish an updated copy of the details
                    onSelectionChange(
                        dndQuietDayDetails.copy(
                            daysList = dndQuietDayDetails.daysList.toMutableList().apply {
                                set(index, weekDayItem.copy(isSelected = !weekDayItem.isSelected))
                            }.toList()
                        )
                    )
                }
            )
        }
    }
}

@Preview
@Composable
fun QuietDayCardPreview() {
    // The preview uses default details and the default empty callback, so taps do nothing here.
    QuietDaysCard(
        cardBackgroundColor = Color.White,
        dndQuietDayDetails = DNDQuietDayDetails()
    )
}
