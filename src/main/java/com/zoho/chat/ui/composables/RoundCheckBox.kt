/*
 * Draws a round checkbox as one Material icon: a filled check circle when checked, an empty ring
 * otherwise, tinted with the checked or unchecked color. triStateToggleable makes the icon
 * tappable, but it keeps no state. It only passes the inverted value to onCheckedChange, so the
 * caller must feed the new value back in through checked. When checked, a light circle is drawn
 * behind the icon. A preview wires it to local remembered state.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zoho.chat.adapter.AdapterUiHelper

@Composable
fun RoundCheckBox(
modifier: Modifier = Modifier,
checked: Boolean,
onCheckedChange: (Boolean) -> Unit,
checkedColor: Color = getCliqColors(MaterialTheme).themeColor,
uncheckedColor: Color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    
    // ToggleableState(checked) maps true to On and false to Off, so Indeterminate never occurs
    // here.
    val state = ToggleableState(checked)
    // The ripple is unbounded with a 20.dp radius, so it spreads past the 28.dp touch box, whose
    // half-width is only 14.dp.
    val rippleIndication = ripple(bounded = false, radius = RoundCheckBoxRippleRadius,
        color = getCliqColors(MaterialTheme).text.primary1)
    Icon(
        imageVector = if (checked) Icons.Filled.CheckCircle else Icons.Default.RadioButtonUnchecked,
        contentDescription = null,
        modifier = modifier
            .size(RoundCheckBoxSize + RoundCheckBoxDefaultPadding)
            .triStateToggleable(
                state = state,
                interactionSource = interactionSource,
                indication = rippleIndication,
                enabled = true,
                role = Role.Checkbox,
                onClick = { onCheckedChange(!checked) }
            )
            .padding(RoundCheckBoxDefaultPadding)
            .drawBehind {
                if(checked) {
                    // RoundCheckBoxSize / 1.dp gives the plain number 24, which drawCircle reads
                    // as pixels, not dp.
                    drawCircle(
                        color = CliqColors.primaryWhiteLight,
                        radius = RoundCheckBoxSize / 1.dp
                    )
                }
            },
        tint = if (checked) checkedColor else uncheckedColor
    )
}
@Preview
@Composable
fun RoundCheckBoxPreview(){
    CliqTheme(lightTheme = true, themeId = 1) {
        // setChecked is passed straight in as onCheckedChange, so each tap updates this state and
        // redraws the checkbox.
        val (checked, setChecked) = remember { mutableStateOf(false) }
        RoundCheckBox(modifier = Modifier, checked = checked, onCheckedChange = setChecked)
        RoundCheckBoxPreviewContent()
    }
}
/**
 * Size plus padding gives a 28.dp touch box, and padding 2.dp on each side leaves 24.dp for the
 * icon.
 */
private val RoundCheckBoxSize = 24.dp
private val RoundCheckBoxRippleRadius = 20.dp
private val RoundCheckBoxDefaultPadding = 2.dp
