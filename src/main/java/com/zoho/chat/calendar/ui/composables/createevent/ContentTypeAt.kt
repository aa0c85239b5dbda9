/*
 * Turns an item-based content-type function into an index-based one over items; an out-of-range
 * index throws.
 */
package com.zoho.chat.calendar.ui.composables.createevent

class ContentTypeAt(
        private val contentType: (Any?) -> Any?,
        private val items: List<Any?>
    ) : (Int) -> Any? {

        override fun invoke(index: Int): Any? = contentType(items[index])
    }
