/*
 * Three stateless pieces of the network profile screen. None of them takes parameters, handles
 * taps or holds state: colours come from the Cliq theme and text from string resources, and the
 * caller positions them and attaches any click behaviour.
 */
package com.zoho.chat.networkonboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors

/** Close icon at the end of the network profile app bar, tinted like the title. */
@Composable
fun AppBarTrailingCloseComposable() {
    // The icon has no click handler of its own, so the app bar must wrap it to make closing work.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.close),
        tint = MaterialTheme.getCliqColors().text.primary1
    )
}

/** Card under the profile fields telling the user who sees the details entered. */
@Composable
fun NetworkProfileNoteCardComposable() {
    // Both paddings come before fillMaxWidth, so the card is the available width minus 32dp. Zero
    // elevation leaves the white3 background as the only thing setting it apart.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.getCliqColors().surface.white3,
        elevation = 0.dp
    ) {
        Text(
            text = stringResource(R.string.chat_network_profile_note),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.getCliqColors().text.tertiary,
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
    }
}

/** Label of the submit card at the bottom of the network profile screen. */
@Composable
fun NetworkProfileSubmitBtnComposable() {
    // The 14dp vertical padding sets the label's height inside the submit card, and taps are
    // handled by the caller.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.chat_network_profile_submit),
            color = MaterialTheme.getCliqColors().text.primaryWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
