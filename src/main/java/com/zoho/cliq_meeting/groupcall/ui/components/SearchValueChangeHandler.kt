/*
 * Wraps a text-change callback as a function object that forwards each new search string to it
 * unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class SearchValueChangeHandler(private val onSearchValueChange: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) = onSearchValueChange.invoke(it)
}
