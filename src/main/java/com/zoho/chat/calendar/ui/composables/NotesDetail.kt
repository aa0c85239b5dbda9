/*
 * Shows an event's notes as a details row: the notes icon in the given tint beside the notes text,
 * with NotesDetailClick, a no-op, handling clicks.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class NotesDetail(private val iconTintColor: Color, private val text: String) {
  @Composable
  fun LazyItemScope.invoke() {
    EventBasicDetails(
      imageVector = Icons.Default.Notes,
      iconTintColor = iconTintColor,
      textDescription = text,
      onClick = NotesDetailClick
    )
  }
}
