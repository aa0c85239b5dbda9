/*
 * Draws the quick DND card. QuickDNDCard lays out a titled card and hands the details to
 * QuickDNDList, which draws one radio row per available option. The time left is added to the
 * title only when a duration is passed in. Selection is read from quickDNDState and never changed
 * here. A tap on an unselected row passes its option up through updateQuickDNDSetting, and the
 * radio moves only when the caller supplies new details.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDOptions
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusDuration

/**
 * The quick DND card of the DND settings: the title with the time left of a timed DND, then the
 * options as radio rows.
 */
@Composable
fun QuickDNDCard(
    modifier: Modifier = Modifier,
    color: Color,
    quickDNDState: QuickDNDDetails,
    timeText: TimedStatusDuration?,
    updateQuickDNDSetting: (QuickDNDOptions) -> Unit
) {
    Card(
        modifier = modifier,
        backgroundColor = color,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // With timeText null, the title is the bare DND label. Otherwise a space and the
            // duration-left text follow the label.
            val title = stringResource(R.string.dnd) +
                (timeText?.let { " " + it.getDurationLeftText(LocalContext.current, true) } ?: "")
            Text(
                title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            QuickDNDList(
                modifier = Modifier.padding(horizontal = 13.dp, vertical = 4.dp),
                item = quickDNDState,
                onTimedDNDSet = updateQuickDNDSetting
            )
        }
    }
}

/**
 * One radio row per available option. Options are plain classes, so the selected one is matched by
 * type. Tapping a row that is not selected hands its option to onTimedDNDSet.
 */
@Composable
fun QuickDNDList(
    modifier: Modifier = Modifier,
    item: QuickDNDDetails,
    onTimedDNDSet: (QuickDNDOptions) -> Unit
) {
    // The context is read once for all rows and used to build the duration labels.
    val context = LocalContext.current
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        for (option in item.availableOptions) {
            // A null selectedOption leaves every row unselected.
            val selected = item.selectedOption?.let { it::class == option::class } == true
            // A titleResId of -1 means the option has no fixed label, and the label is built from
            // its expiry duration. The cast requires every such option to be an ExpireDND.
            val title = if (option.titleResId != -1) {
                stringResource(option.titleResId)
            } else {
                (option as QuickDNDOptions.ExpireDND).timedStatusExpiry.getDurationText(context)
            }
            // The row and its radio both guard on !selected, so tapping the option already chosen
            // does nothing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { if (!selected) onTimedDNDSet(option) }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio is tinted with the theme colour when selected.
                RadioButtonWithLoader(
                    selected = selected,
                    onClick = { if (!selected) onTimedDNDSet(option) },
                    radioButtonColors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.cliqColors.themeColor)
                )
                Text(
                    title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp
                )
            }
        }
    }
}
