/*
 * Shows an event's location as a details row: the outlined location pin in the given tint beside
 * the location text, with LocationDetailClick, which does nothing, as its click handler.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class LocationDetail(private val iconTintColor: Color, private val text: String) {
  @Composable
  fun LazyItemScope.invoke() {
    EventBasicDetails(
      imageVector = Icons.Outlined.LocationOn,
      iconTintColor = iconTintColor,
      textDescription = text,
      onClick = LocationDetailClick
    )
  }
}
