/*
 * Content-type function that returns null for any item, whatever its value.
 */
package com.zoho.chat.calendar.ui.composables

object NullContentType : Function1<Any?, Nothing?> {
  override operator fun invoke(it: Any?) = null
}
