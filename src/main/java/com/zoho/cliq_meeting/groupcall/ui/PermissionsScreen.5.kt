package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary

/**
 * These sizes are in sp, so they follow the user's font scale.
 */
val normal = 12.sp

val book = 14.sp

val medium = 16.sp

/**
 * Declared on Modifier.Companion, so it can only start a chain as Modifier.noRippleClickable, not
 * follow other modifiers.
 */
fun Modifier.Companion.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed gives each call site its own remembered interaction source, since remember needs a
    // composition. A null indication drops the ripple but keeps click semantics.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}

@ExperimentalMaterialApi
@Composable
fun ScreenShareAndGridViewBottomSheet(
    coHostCheckedState: Boolean,
    coHostOnCheckedChange: (Boolean) -> Unit,
    orgMembersCheckedState: Boolean,
    orgMembersOnCheckedChange: (Boolean) -> Unit,
    externalUsersCheckedState: Boolean,
    externalUsersOnCheckedChange: (Boolean) -> Unit
) {
    // Each of the three rows is driven only by its own checked flag and callback pair.
    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_cohost_text),
        checkBoxChecked = coHostCheckedState,
        onCheckedChange = coHostOnCheckedChange
    )

    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_same_org_text),
        checkBoxChecked = orgMembersCheckedState,
        onCheckedChange = orgMembersOnCheckedChange
    )

    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_external_user_text),
        checkBoxChecked = externalUsersCheckedState,
        onCheckedChange = externalUsersOnCheckedChange
    )
}

@ExperimentalMaterialApi
@Composable
fun ScreenShareAndGridViewBottomSheetItem(
    text: String,
    checkBoxChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The item keeps no state of its own. A row tap sends the inverse of the state it was given,
    // so the caller must feed the new value back or the checkbox will not change.
    DropdownMenuItem(
        onClick = {
            onCheckedChange(!checkBoxChecked)
        },
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = text,
                        color = lightOnPrimary,
                        style = bodyLarge
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // A tap on the box itself reports its new value through the same callback as a row
                // tap.
                Checkbox(
                    checked = checkBoxChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = lightPrimary,
                        uncheckedColor = dropDownIconTint,
                        checkmarkColor = lightOnPrimary,
                    )
                )
            }
        }
    )
}
