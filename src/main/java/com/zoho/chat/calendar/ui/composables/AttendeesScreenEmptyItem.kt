/*
 * Supplies an empty lazy-list item body that draws nothing.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val AttendeesScreenEmptyItem: @Composable LazyItemScope.() -> Unit = {
}
