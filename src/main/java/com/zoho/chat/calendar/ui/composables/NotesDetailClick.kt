/*
 * Click handler for the notes row; invoking it does nothing at all.
 */
package com.zoho.chat.calendar.ui.composables

object NotesDetailClick : Function0<kotlin.Unit> {
  override operator fun invoke() {
  }
}
