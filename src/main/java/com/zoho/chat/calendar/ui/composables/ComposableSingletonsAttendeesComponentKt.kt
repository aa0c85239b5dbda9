/*
 * Keeps ready-made composable lambdas for the attendees section: a title row, a gap item for lazy
 * lists, and the whole component filled with an empty list and callbacks that do nothing. Because
 * they are fields of an object, each lambda is built once and every caller shares the same
 * instance.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PeopleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.adapter.spacerWidth
import com.zoho.chat.adapter.withWhite1Background

/**
 * Shared composable lambdas of AttendeesComponent.
 */
internal object ComposableSingletonsAttendeesComponentKt {

    /**
     * The title takes all the width left after the icon and the 20-unit spacer through weight(1f),
     * so a long title stays on one line and ends in an ellipsis instead of widening the row.
     */
    val AttendeesHeaderRow: @Composable () -> Unit = @Composable {
        Row(
            horizontalArrangement = Arrangement.Start,
            content = {
                Icon(
                    imageVector = Icons.Outlined.PeopleOutline,
                    contentDescription = null,
                    tint = MaterialTheme.getTertiaryTextColor()
                )
                spacerWidth(20, Modifier)
                Text(
                    text = stringResource(R.string.attendees),
                    color = MaterialTheme.getPrimary1TextColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.16.sp,
                    lineHeight = 1.25.em,
                    modifier = Modifier.weight(1.0f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }

    /**
     * It can only be used inside a lazy list item because it extends LazyItemScope, and its 10 dp
     * width only separates items laid out side by side.
     */
    val AttendeesRowSpacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(
            Modifier.width(10.dp)
        )
    }

    val AttendeesComponentSample: @Composable () -> Unit = @Composable {
        // Arguments are positional: a full-width modifier on the white1 background, a two-argument
        // lambda that does nothing, null, another empty lambda and an empty list.
        AttendeesComponent(MaterialTheme.withWhite1Background(Modifier.fillMaxWidth()), { _, _ -> }, null, {}, emptyList())
    }
}
