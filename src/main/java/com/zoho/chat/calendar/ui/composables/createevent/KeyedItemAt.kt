/*
 * Maps each index to key(items[index]); an out-of-range index throws.
 */
package com.zoho.chat.calendar.ui.composables.createevent

class KeyedItemAt(
        private val key: (Any?) -> Any,
        private val items: List<Any?>
    ) : (Int) -> Any {

        override fun invoke(index: Int): Any = key(items[index])
    }
