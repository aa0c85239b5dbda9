/*
 * Renders one entry of a dropdown list and restyles it according to whether its text matches the
 * shared selectedText. On each composition, the comparison writes colours, a text style and the
 * tick flag into caller-supplied MutableStates. Those states are then read back to draw
 * DropDownItemBody, the label and the optional tick, so the writes must come before those reads.
 * DropDownItemBody also receives selectedText, expanded and borderColor, which is the state it
 * shares with the surrounding dropdown.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.groupcall.ui.theme.*

@Composable
internal fun RowScope.DropDownItemContent(
    showDropDownIcon: MutableState<Boolean>,
    text: String,
    dropdownItemIconContentColor: MutableState<Color>,
    dropdownItemIconBackgroundColor: MutableState<Color>,
    dropDownTextColor: MutableState<Color>,
    dropDownTextStyle: MutableState<TextStyle>,
    selectedText: MutableState<String>,
    expanded: MutableState<Boolean>,
    borderColor: MutableState<Color>,

    ) {
    // The full-width Box lets the tick icon be aligned to its end edge independently of the Row's
    // content.
    Box(modifier = Modifier.fillMaxWidth())
    {

        // The 36dp end padding keeps the label clear of the 24dp tick that is overlaid at the
        // Box's end.
        Row(
            modifier = Modifier.padding(
                top = 12.dp,
                end = 36.dp,
                bottom = 12.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is an exact string comparison. With selectedText "Speaker", the item "Speaker"
            // gets lightOnPrimary text at weight 500 and the tick, while the item "speaker" gets
            // darkOnSurfaceVariant text at weight 400 and no tick.
            if (text == selectedText.value) {
                dropdownItemIconContentColor.value = lightOnPrimary
                dropdownItemIconBackgroundColor.value = darkBackground
                dropDownTextColor.value = lightOnPrimary
                dropDownTextStyle.value = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp
                )
                showDropDownIcon.value = true
            } else {
                dropdownItemIconContentColor.value = darkOnSurfaceVariant
                dropdownItemIconBackgroundColor.value = darkSurfacePlus2
                dropDownTextColor.value = darkOnSurfaceVariant
                dropDownTextStyle.value = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp
                )
                showDropDownIcon.value = false
            }
            // The ripple configuration is set to NoRippleTheme only for DropDownItemBody; the
            // label and the tick sit outside this provider.
            CompositionLocalProvider(LocalRippleConfiguration provides NoRippleTheme) {
                DropDownItemBody(
                    dropdownItemIconBackgroundColor,
                    dropdownItemIconContentColor,
                    selectedText,
                    text,
                    expanded,
                    borderColor
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text,
                color = dropDownTextColor.value,
                style = dropDownTextStyle.value
            )
            Spacer(modifier = Modifier.width(16.dp))
        }


        // Reads the flag written by the comparison above, so the tick follows the selected-item
        // branch.
        if(showDropDownIcon.value){
            Icon(
                imageVector = Icons.Rounded.Done,
                contentDescription = "tick_icon",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterEnd),
                tint = lightPrimary
            )
        }
    }

}
