/*
 * Appends a search action to a toolbar's action list, with a localized hint, routing each typed
 * query to the view model's attendee search.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.Action
import com.zoho.chat.ui.composables.searchAction

/** Adds the attendee search action to the toolbar. */
internal class AttendeesSearchToolbar(
    private val context: Context,
    private val viewModel: EventDetailsViewModel,
) : Function1<ArrayList<Action>, Unit> {
    /**
     * Mutates the caller's list in place; returns nothing.
     */
    override fun invoke(toolBar: ArrayList<Action>) {
        toolBar.searchAction(
            context.getString(R.string.chat_search_widget_hint),
            AttendeeSearchHandler(viewModel),
        )
    }
}
