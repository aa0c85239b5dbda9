/*
 * Shows a network welcome header. A bold, centered title is formatted from a string resource with
 * the network name. Below it, a smaller line joins a prompt string to the mail id, which is drawn
 * in a secondary-color, medium-weight span. The caller's modifier goes only on the outer Box, and
 * all inner sizes and spacing are fixed.
 */
package com.zoho.chat.networkonboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.getPrimary1TextColor
import com.zoho.chat.ui.composables.getTertiaryTextColor

@Composable
fun NetworkProfileWelcomeCard(
    modifier: Modifier,
    networkName: String?,
    mailId: String?
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = networkName?.let {
                    // A null networkName gives an empty title rather than dropping the Text, so
                    // the title still takes its place in the Column.
                    stringResource(R.string.chat_network_welcome, it)
                } ?: "",
                color = MaterialTheme.getPrimary1TextColor(),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )

            val text = buildAnnotatedString {
                append(stringResource(R.string.chat_network_provide_name))

                // This span style covers only text appended inside this block, so the prompt
                // string above keeps the plain style of the Text below.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.getCliqColors().text.secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    mailId?.let {
                        // The leading space keeps the mail id apart from the prompt. A null mailId
                        // appends nothing, and the prompt is shown alone.
                        append(" $mailId")
                    }
                }
            }

            // This color, size and weight apply only to the prompt part, because the span
            // overrides them for the mail id.
            Text(
                text = text,
                color = MaterialTheme.getTertiaryTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}
