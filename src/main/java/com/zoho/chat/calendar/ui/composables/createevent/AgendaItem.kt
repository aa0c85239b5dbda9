/*
 * Renders the agenda row of the event form as a default event field showing the agenda text, with
 * a trailing chevron; tapping the row calls onAgendaSelected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zoho.chat.R

@Composable
fun LazyItemScope.AgendaItem(
    agenda: String, onAgendaSelected: () -> Unit
) {

    val content = agendaIconContent()
    // Top alignment with no line limit lets a multi-line agenda be shown without capping its
    // lines.
    DefaultEventField(
        drawableResId = R.drawable.ic_baseline_notes_24,
        text = agenda,
        verticalAlignment = VerticalAlignment.Top,
        textMaxLines = Int.MAX_VALUE,
        onClick = { onAgendaSelected() },
        endContent = content
    )
}

/** End of the agenda row: the chevron that leads to the agenda editor. */
internal fun agendaIconContent(): @Composable () -> Unit = {
    DefaultEventFieldEndContentWithTextAndIcon(showTrailingNavigatorIcon = true)
}
