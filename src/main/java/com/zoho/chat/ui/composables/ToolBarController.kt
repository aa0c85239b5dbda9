package com.zoho.chat.ui.composables

import androidx.compose.runtime.State

/**
 * Interface to manage the state of the Search UI within the ToolBar.
 */
interface ToolBarController {
    /**
     * Indicates whether the search input field is currently visible.
     */
    val isSearchOpen: State<Boolean>

    /**
     * The current search query text.
     */
    val searchQuery: State<String>

    /**
     * Opens the search input field.
     */
    fun openSearch()

    /**
     * Closes the search input field.
     * @param clearSearchQuery Whether to reset the search query text to empty when closing. Defaults to true.
     */
    fun closeSearch(clearSearchQuery: Boolean = true)

    /**
     * Updates the current search query text.
     * @param query The new search query string.
     */
    fun updateSearchQuery(query: String)

}
