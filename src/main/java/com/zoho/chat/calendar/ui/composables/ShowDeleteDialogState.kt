/*
 * Supplies a new Compose boolean state, starting false, each time it is invoked; callers must keep
 * the returned instance.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowDeleteDialogState  : () -> MutableState<Boolean> {
  override operator fun invoke(): MutableState<Boolean> {
    return mutableStateOf(false)
  }
}
