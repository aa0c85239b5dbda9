/*
 * Shows the address of a chosen location as one line of small, left-aligned, tertiary-colored text
 * inside a lazy list item.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.location.Location
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.cliq.chatclient.utils.LocationUtil

@Composable
internal fun LazyItemScope.KioskAddressTextItemLambda(
    selectedLocation : Location
) {
    // The lookup is not remembered, so it runs again on every recomposition; if it returns null,
    // toString makes the shown text the word null.
    val address =
        LocationUtil.getAddressFromLocation(selectedLocation).toString()
    Text(
        text = address,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 8.dp,
                end = 20.dp
            ),
        color = getTertiaryTextColor(MaterialTheme),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Left,
    )
}
