/*
 * Maps an index to a key by applying key to items[index].
 */
package com.zoho.chat.calendar.ui.composables

internal class NeedsActionKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    public override fun invoke(index: Int): Any = key(items[index])
}
