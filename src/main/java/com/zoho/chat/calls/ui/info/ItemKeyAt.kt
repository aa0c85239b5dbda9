/*
 * Maps a list index to that item's key through the key function.
 */
package com.zoho.chat.calls.ui.info

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return (key(items[index]))
    }
}
