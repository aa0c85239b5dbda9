/*
 * Turns a per-item content-type function into an index-based one by reading items[index].
 */
package com.zoho.chat.calendar.ui.composables

internal class NeedsActionContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? = contentType(items[index])
}
