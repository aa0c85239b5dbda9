/*
 * Adapts a per-item content-type function into an index-based one. At call time it looks up the
 * item at that index and returns whatever the function gives, which may be null.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(
            items[index]
        )
    }
}
