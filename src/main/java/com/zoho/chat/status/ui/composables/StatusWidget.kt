/*
 * Renders one selectable status row: a status icon, the status's primary text with an optional
 * hint below it, and a trailing radio button that can show a loader. All content comes from the
 * UserStatus and the two flags passed in, and the row keeps no state of its own.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.status.domain.entities.UserStatus

@Composable
fun StatusPrimeComponent(
    modifier: Modifier = Modifier,
    userStatus: UserStatus,
    isSelected: Boolean,
    isLoading: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Type 1 with this status code makes StatusIcon add its 12 px inset for available, busy
        // and invisible statuses inside this 22 dp box.
        StatusIcon(
            modifier = Modifier.size(22.dp),
            sType = 1,
            sCode = userStatus.status.statusCode
        )
        // weight(1f) gives the text column all the width left after the icon and radio button, so
        // long text wraps instead of pushing the radio button off the row.
        Column(
            modifier = Modifier
                .padding(start = 14.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(userStatus.primaryTextResId),
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
            // A hintResId of -1 marks a status without a hint, and the second line is then left
            // out.
            if(userStatus.hintResId != -1) {
                Text(
                    stringResource(userStatus.hintResId),
                    modifier = Modifier.padding(top=12.dp),
                    color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp
                )
            }
        }
        // onClick does nothing here, so tapping the radio button never changes the selection by
        // itself. The caller must update isSelected and isLoading.
        RadioButtonWithLoader(
            selected = isSelected,
            loading = isLoading,
            radioButtonColors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.getCliqColors().themeColor,
                unselectedColor = AdapterUiHelper.getSecondaryTextColor(MaterialTheme)
            ),
            onClick = {},
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

@Preview
@Composable
fun StatusPrimeComponentPreview() {
    StatusPrimeComponent(
        userStatus = UserStatus.Busy(),
        isSelected = true,
        isLoading = false
        )
}
