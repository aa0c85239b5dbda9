package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * True once the last item of the list is laid out on screen; an empty list counts as not at the end.
 */
fun LazyListState.isScrolledToEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { it == layoutInfo.totalItemsCount - 1 } ?: false
