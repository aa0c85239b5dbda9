/*
 * Maps a list index to the content type that the given function reports for that item.
 */
package com.zoho.chat.calendar.ui.composables.createevent

class RepeatFrequencyTypeLookup(
        private val contentType: (Any?) -> Any?,
        private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
