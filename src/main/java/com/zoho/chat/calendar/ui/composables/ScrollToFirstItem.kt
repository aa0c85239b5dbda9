/*
 * Jumps the list instantly, without animation, to the first item's top.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToFirstItem(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
