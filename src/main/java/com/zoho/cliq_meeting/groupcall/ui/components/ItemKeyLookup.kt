/*
 * Adapts a per-item key function into an index-based one; the index must lie within the items
 * list's bounds.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class ItemKeyLookup<T>(private val key: (T) -> Any, private val items: List<T>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
