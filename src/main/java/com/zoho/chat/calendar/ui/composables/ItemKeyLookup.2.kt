package com.zoho.chat.calendar.ui.composables

/**
 * Turns a per-element key function into an index lookup; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
class ItemKeyLookup(private val key: Function1<Any?, Any>, private val items: List<Any?>) :
    Function1<Int, Any> {
  override operator fun invoke(it: Int): Any {
    return this.key(this.items[it])
  }
}
