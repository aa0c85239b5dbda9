/*
 * Renders a tappable remote-work card with a title, a status line, a thin vertical divider and a
 * check-in switch. Tapping the card body calls onCardSelected. Tapping the switch, or the area
 * around it, calls onCheckInChanged with the requested new state. Two remembered heights are
 * measured during layout and fed back as sizes. The row height sizes the switch's touch area, and
 * the text column's height sizes the divider, so both follow the text after the first measure
 * pass.
 */
package com.zoho.chat.remotework.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CustomSwitch
import com.zoho.chat.ui.composables.SwitchDefaults
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState

/**
 * The Material Card overload that takes onClick is marked experimental, hence the opt-in. Duration
 * is shown only while checked in, and alignSwitchEnd is passed straight to CustomSwitch.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RemoteWorkCard(
    @StringRes
    titleResource: Int,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    onCheckInChanged: (checked: Boolean) -> Unit,
    onCardSelected: () -> Unit,
    checkInOutState: CheckInOutState = CheckInOutState(),
    duration: String,
    alignSwitchEnd: Boolean = false
) {
    val state = checkInOutState

    val elevation: Dp = 2.dp

    // 70.dp is only a starting value until the row first reports its size. Writing the state
    // recomposes the switch box with the measured height.
    var cardHeight by remember { mutableStateOf(70.dp) }

    // The same pattern applies here, with 40.dp used until the text column is measured.
    var dividerHeight by remember { mutableStateOf(40.dp) }

    // onSizeChanged reports pixels, so this density converts them to dp; for example, 210 px at
    // density 3 gives 70.dp.
    val density = LocalDensity.current

    Card(
        onClick = onCardSelected,
        modifier = modifier.padding(paddingValues),
        elevation = elevation,
        backgroundColor = getCliqColors(MaterialTheme).surface.white4,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.onSizeChanged {
                // The switch box inside this row uses cardHeight, so the row is never shorter than
                // it. With a 40.dp text block, the column is 12+40+12 = 64.dp. The 70.dp box then
                // keeps the row at 70.dp and the value stays unchanged. Taller text grows the row,
                // and the box follows.
                cardHeight = with(density) {
                    it.height.toDp()
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                    .weight(1f)
                    .onSizeChanged {
                        // onSizeChanged sits after padding in the chain, so it measures the
                        // content without the 12.dp top and bottom padding. The divider's own
                        // matching padding then lines the divider up with the text.
                        dividerHeight = with(density) {
                            it.height.toDp()
                        }
                    },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = titleResource),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
                // Only the duration span gets the primary colour. The rest of the string takes the
                // tertiary colour set on the Text below.
                val str = buildAnnotatedString {
                    if (state.isCheckedIn) {
                        append(stringResource(id = R.string.checked_in))
                        append(" ")
                        withStyle(SpanStyle(color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme))) {
                            append(duration)
                        }
                    } else {
                        append(stringResource(id = R.string.checked_out))
                    }
                }
                Text(
                    text = str,
                    color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                    .width(1.dp)
                    .requiredHeight(dividerHeight)
                    .background(getCliqColors(MaterialTheme).surface.lineGrey)
            )
            // This box spans the full row height plus 17.dp on each side, so the switch is easy to
            // hit. It uses its own interaction source and a null indication, so taps show no
            // ripple.
            Box(
                modifier = Modifier
                    .height(cardHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // While loading, taps on this area are ignored. Otherwise they request the
                        // opposite of the current check-in state.
                        if (!state.isLoading) {
                            onCheckInChanged(!state.isCheckedIn)
                        }
                    }
                    .padding(start = 17.dp, end = 17.dp),
                contentAlignment = Alignment.Center
            ) {
                // While loading, the switch shows the opposite of the current check-in state and is disabled
                val checked: Boolean
                val enabled: Boolean
                if (state.isLoading) {
                    checked = !state.isCheckedIn
                    enabled = false
                } else {
                    checked = state.isCheckedIn
                    enabled = true
                }
                // onCheckInChanged is passed unchanged, so the switch reports its new checked
                // value, the same value a box tap sends when not loading.
                CustomSwitch(
                    checked = checked,
                    onCheckedChange = onCheckInChanged,
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = getCliqColors(MaterialTheme).themeColor,
                        checkedTrackColor = getCliqColors(MaterialTheme).themeColor,
                        checkedTrackAlpha = 0.9f,
                        uncheckedThumbColor = CliqColors.greyLight,
                        uncheckedTrackColor = CliqColors.platinum,
                        uncheckedTrackAlpha = 1.0f

                    ),
                    isLoading = state.isLoading,
                    alignEnd = alignSwitchEnd
                )
            }
        }
    }
}

/**
 * Only the required arguments are given here; the check-in state and switch alignment take their
 * defaults.
 */
@Preview
@Composable
fun RemoteWorkCardPreview() {
    RemoteWorkCard(
        titleResource = R.string.remote_work,
        paddingValues = PaddingValues(12.dp),
        onCheckInChanged = {},
        onCardSelected = {},
        duration = "00:00:01"
    )
}
