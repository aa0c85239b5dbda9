/*
 * Draws the recording control on the event form. With the recording plan, it shows a switch bound
 * to recordingEnabled, and changes go to the view model through RecordingStateCallback. When the
 * admin's recording option is anything other than UserChoice, the switch is disabled and a
 * transparent overlay box covering it shows a toast on tap. Without the plan, it shows a
 * buy-premium label with a star icon instead.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.ThemeSwitch
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration

internal class RecordingRow(
    private val isRecordingPlanEnabled: Boolean,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val context: Context,
    private val recordingEnabled: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        if (isRecordingPlanEnabled) {
            val recordingConfigurationOption = viewModel.recordingConfigurationOption.value
            // Any option other than UserChoice means the admin has fixed the value, so the user
            // may not toggle it here.
            val shouldShowGuard = recordingConfigurationOption != GroupCallRecordingConfiguration.Option.UserChoice
            // When the admin enforces the setting, an overlay catches taps and explains why the switch is locked
            val boxModifier = Modifier
                .let {
                    if (shouldShowGuard) {
                        // This is remembered only while the guard applies, and with indication =
                        // null, taps on the overlay show no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        it
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = RecordingDisabledToastCallback(
                                    recordingConfigurationOption = recordingConfigurationOption,
                                    context = context
                                )
                            )
                    } else {
                        it
                    }
                }
            // Intrinsic max width and height size the box to the switch, so the overlay's
            // fillMaxSize covers the switch area.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max)
            ) {
                // The switch is disabled under the guard, so it ignores taps and the overlay drawn
                // over it receives them instead.
                ThemeSwitch(
                    modifier = Modifier
                        .height(18.dp),
                    checked = recordingEnabled.value,
                    enabled = !shouldShowGuard,
                    onCheckedChange = RecordingStateCallback(viewModel = viewModel)
                )
                // It is drawn after the switch inside the same Box, so it lies on top and
                // intercepts taps meant for the switch.
                if (shouldShowGuard) {
                    Box(
                        modifier = boxModifier
                    )
                }
            }
        } else {
            // Without the recording plan no switch appears, and the row shows a buy-premium label
            // with a yellow star icon.
            DefaultEventFieldEndContentWithTextAndIcon2(
                text = stringResource(R.string.buy_premium),
                trailingIconDetails = Pair(
                    first = Icons.Default.Stars,
                    second = MaterialTheme.getCliqColors().others.androidYellow
                ),
                trailingIconModifier = Modifier.size(22.dp)
            )
        }
    }
}
