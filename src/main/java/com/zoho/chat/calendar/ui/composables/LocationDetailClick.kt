/*
 * Click handler for the location row; invoking it has no effect.
 */
package com.zoho.chat.calendar.ui.composables

object LocationDetailClick : Function0<kotlin.Unit> {
  override operator fun invoke() {
  }
}
