/*
 * Adapts a per-item content-type function into the index-based lookup that lazy list items expect.
 */
package com.zoho.chat.calendar.ui.composables

class ContentTypeLookup(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) :
    Function1<Int, Any?> {
  override operator fun invoke(it: Int): Any? {
    return this.contentType(this.items[it])
  }
}
