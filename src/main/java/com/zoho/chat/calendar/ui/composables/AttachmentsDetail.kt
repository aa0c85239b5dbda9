/*
 * Draws the heading row of an event's attachments section: the attach-file icon in the given tint
 * beside the localized attachments label, built through EventBasicDetails with no onClick
 * argument.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R

class AttachmentsDetail(private val iconTintColor: Color) {
  @Composable
  fun LazyItemScope.invoke() {
    EventBasicDetails(
      imageVector = Icons.Filled.AttachFile,
      iconTintColor = iconTintColor,
      textDescription = stringResource(R.string.attachments)
    )
  }
}
