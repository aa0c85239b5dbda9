/*
 * Draws a tappable, elevated Material card saying Do Not Disturb is on. A two-line text column
 * sits on the left and a chevron on the right. Taps go straight to the caller's onClick. The
 * parameterless overload is a preview that calls the full version with a white background.
 */
package com.zoho.chat.resolvenotifications.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper

/**
 * Every parameter has a default, so a call with no arguments resolves to the parameterless preview
 * below. A named argument is needed to reach this overload. The clickable Card overload is
 * experimental, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DNDEnabledCard(
    modifier: Modifier = Modifier,
    cardBackGroundColor: Color = Color.White,
    onClick: () -> Unit = {},
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = cardBackGroundColor,
        elevation = 4.dp,
    )
    {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column all width left after the chevron, so long text wraps
            // instead of pushing the icon off the card. The end padding keeps 16dp between text
            // and icon.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                horizontalAlignment = Alignment.Start
            )
            {
                // Title line. Its 4dp bottom padding is the only spacing between title and
                // description.
                Text(
                    text = stringResource(id = R.string.chat_resolve_dnd),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Left,
                    lineHeight = 20.sp,
                )

                Text(
                    text = stringResource(id = R.string.chat_resolve_dnd_desc),
                    color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Left,
                    lineHeight = 20.sp,
                )

            }

            // The chevron's empty contentDescription gives it no spoken label of its own.
            Icon(
                Icons.Default.ChevronRight,
                contentDescription = "",
                tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
        }
    }
}

@Preview
@Composable
fun DNDEnabledCard() {
    // The named background argument selects the full overload above instead of this one.
    DNDEnabledCard(cardBackGroundColor = Color.White)
}
