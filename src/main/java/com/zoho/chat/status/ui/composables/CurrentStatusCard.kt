/*
 * Renders a card that shows the user's current status: a heading, then a row with a status icon,
 * the status message and an edit icon, then a divider. Every value comes from the passed
 * CurrentStatus, and the card keeps no state of its own. A preview composable renders it with
 * sample data.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.status.domain.entities.CurrentStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status

@Composable
fun CurrentStatusCard(modifier: Modifier = Modifier, currentStatus: CurrentStatus) {
    Card(
        modifier = modifier,
        backgroundColor = if (MaterialTheme.cliqColors.isLightTheme) MaterialTheme.cliqColors.surface.white1 else CliqColors.charade,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.chat_settings_home_status),
                fontSize = 16.sp,
                lineHeight = 20.sp,
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                modifier = Modifier.padding(horizontal = 4.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 12.dp),
            ) {
                // The icon is chosen by two inputs: the status type and the code of the Status
                // enum value. It is fixed at 22dp so it lines up with the edit icon.
                StatusIcon(
                    modifier = Modifier.size(22.dp),
                    sType = currentStatus.sType,
                    sCode = currentStatus.status.statusCode,
                )
                // The field ignores every change, so each recomposition shows exactly
                // currentStatus.statusMessage. Its weight of 1f lets it fill the width left
                // between the two icons.
                BasicTextField(
                    value = currentStatus.statusMessage,
                    onValueChange = {},
                    modifier = Modifier.padding(start = 13.dp).weight(1f),
                    textStyle = TextStyle.Default.copy(
                        color = AdapterUiHelper.getStatusMessageTextColor(MaterialTheme),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
                // For an INVISIBLE status the edit icon is left out, so the message field
                // stretches to the row's end.
                if (currentStatus.status != Status.INVISIBLE) {
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        tint = MaterialTheme.cliqColors.themeColor,
                        modifier = Modifier.padding(start = 13.dp).size(22.dp),
                    )
                }
            }
            // The divider sits 8dp below the row and spans the column's width, less 2dp on each
            // side.
            Divider(
                thickness = 1.dp,
                color = MaterialTheme.cliqColors.surface.separatorGrey,
                modifier = Modifier.fillMaxWidth().padding(start = 2.dp, end = 2.dp, top = 8.dp)
            )
        }
    }
}

@Composable
@Preview
fun CurrentStatusCardPreview() {
    // This sample shows the AVAILABLE status with a message, so the edit icon is drawn.
    CurrentStatusCard(Modifier.fillMaxWidth(), CurrentStatus(Status.AVAILABLE, "Available for Collaboration"))
}
