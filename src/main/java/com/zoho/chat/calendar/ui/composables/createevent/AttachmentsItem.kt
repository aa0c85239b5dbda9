/*
 * Draws the attachments header row of the event form: a default event field with the attachments
 * label and no onClick, followed by a circular add button that calls onAddNewAttachmentSelected.
 * Because the field is weighted inside the Row, it takes all the width left over after the 10dp
 * spacer and the 48dp button.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun LazyItemScope.AttachmentsItem(onAddNewAttachmentSelected: () -> Unit) {
    // Only 4dp of end padding is applied here. The field supplies its own 16dp start inset, and
    // its end padding is zero, so the spacer alone sets the gap before the button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, end = 4.dp, top = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultEventField(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            paddingValues = PaddingValues(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 0.dp),
            drawableResId = R.drawable.ic_baseline_attach_file_24,
            text = stringResource(id = R.string.attachments)
        )
        // Remembered so that the same interaction source, and with it the button's ripple state,
        // survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        Spacer(modifier = Modifier.width(10.dp))
        val colors = MaterialTheme.getCliqColors()
        // The button is 48dp, clipped to a circle, and padded by 13dp on each side after the click
        // handler, so the icon is drawn at 22dp inside a 48dp touch target. The unbounded 48dp
        // ripple uses the primary text color, while the icon is tinted with the theme color.
        Icon(
            painter = painterResource(R.drawable.ic_add_circle_black_24dp),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = false,
                        color = colors.text.primary1,
                        radius = 48.dp
                    ),
                    onClick = { onAddNewAttachmentSelected() }
                )
                .padding(13.dp),
            tint = colors.themeColor,
        )
    }
}
