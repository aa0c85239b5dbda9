/*
 * Builds the navigation request that moves from the repeat-event screen to the custom repeat-event
 * screen, pairing the action id with a Bundle of recurrenceRule and targetTimeStamp. The private
 * constructor leaves the companion factory as the only way in, and the factory returns the plain
 * NavDirections type.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.chat.R

class RepeatEventFragmentDirections private constructor() {
  data class ActionRepeatEventFragmentToCustomRepeatEventFragment(
    val recurrenceRule: String?,
    val targetTimeStamp: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_repeatEventFragment_to_customRepeatEventFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recurrenceRule", this.recurrenceRule)
        result.putLong("targetTimeStamp", this.targetTimeStamp)
        return result
      }
  }

  companion object {
    fun actionRepeatEventFragmentToCustomRepeatEventFragment(recurrenceRule: String?,
        targetTimeStamp: Long): NavDirections =
        ActionRepeatEventFragmentToCustomRepeatEventFragment(recurrenceRule, targetTimeStamp)
  }
}
