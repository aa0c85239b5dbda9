/*
 * Maps a list index to a content type by passing items[index] to contentType.
 */
package com.zoho.chat.calendar.ui.composables

internal class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
