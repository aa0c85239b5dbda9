/*
 * Actions the expressions UI reports: a typed search query or a snapshot of the scroll position.
 */
package com.zoho.chat.expressions.ui.model

sealed class UiAction {
    data class Search(val query: CharSequence) : UiAction()
    data class Scroll(
        val visibleItemCount: Int,
        val lastVisibleItemPosition: Int,
        val totalItemCount: Int
    ) : UiAction()
}
