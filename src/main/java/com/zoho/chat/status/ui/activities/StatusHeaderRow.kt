/*
 * Draws the DND header row. The label is followed, when the view model holds a remaining duration,
 * by that duration in the tertiary text colour. An info icon is added after it only while the
 * current status is DND. Both values are read from the activity's view model each time the row is
 * composed. For example, with a duration present the text reads the DND label, a space, then the
 * remaining-time text; with null it reads only the label.
 */
package com.zoho.chat.status.ui.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.status.domain.entities.CurrentStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusDuration

@Composable
fun StatusHeaderRow(activity: StatusActivity) {
    val dndStr = stringResource(R.string.dnd)
    val context = LocalContext.current
    // The tertiary colour is computed once and used only for the duration span.
    val tertiaryColor = AdapterUiHelper.getTertiaryTextColor(MaterialTheme)

    // Read the state
    val dndDurationLeft = activity.statusViewModel.dndDurationLeft.value as TimedStatusDuration?

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        // weight with fill false lets the text take only the width it needs but shrink and
        // ellipsize within two lines so the icon keeps room.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = buildAnnotatedString {
                append(dndStr)

                // A null duration adds nothing, not even the separating space.
                dndDurationLeft?.let { durationLeft ->
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = tertiaryColor
                        )
                    ) {
                        append(durationLeft.getDurationLeftText(context, true))
                    }
                }
            },
            color = if (MaterialTheme.cliqColors.isLightTheme) Color(0xFF212121) else Color(0xFFD5D4D8),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        val currentStatus = activity.statusViewModel.currentStatus.value as CurrentStatus
        // Statuses are compared by statusCode, so any status carrying DND's code shows the icon.
        if (currentStatus.status.statusCode == Status.DND.statusCode) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(30.dp)
                    .clip(CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services treat the 20dp icon inside
                // the 30dp circle as decorative.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.cliqColors.themeColor
                )
            }
        }
    }
}
