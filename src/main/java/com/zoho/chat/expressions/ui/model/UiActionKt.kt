/*
 * Flags when a scroll shows the final item, for example position 19 of 20 items.
 */
@file:JvmName("UiActionKt")

package com.zoho.chat.expressions.ui.model

val UiAction.Scroll.shouldFetchMore: Boolean
    get() = totalItemCount - 1 == lastVisibleItemPosition
