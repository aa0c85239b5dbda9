/*
 * Maps a list index to the key that the given function returns for that item.
 */
package com.zoho.chat.calendar.ui.composables.createevent

class RepeatFrequencyKeyLookup(private val key: (Any?) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
