/*
 * Maps a list index to a key by passing items[index] to key.
 */
package com.zoho.chat.calendar.ui.composables

internal class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any  {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
