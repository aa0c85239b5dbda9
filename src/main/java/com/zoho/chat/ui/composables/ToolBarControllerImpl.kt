/*
 * Keeps the search toolbar's open flag and query in Compose mutable states, so composables reading
 * them recompose when they change.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Internal implementation class for the Search UI.
 */
internal class ToolBarControllerImpl() : ToolBarController {
    override val isSearchOpen: MutableState<Boolean> = mutableStateOf(false)

    override val searchQuery: MutableState<String> = mutableStateOf("")

    override fun closeSearch(clearSearchQuery: Boolean) {
        isSearchOpen.value = false
        // Passing false keeps the query, so reopening shows the earlier text.
        if (clearSearchQuery) searchQuery.value = ""
    }
    override fun openSearch() {
        isSearchOpen.value = true
    }

    override fun updateSearchQuery(query: String) {
        searchQuery.value = query
    }
}
