/*
 * Describes the single navigation action from the participant type sheet to the participant
 * selector. The private constructor leaves the companion factory as the entry point, and onlyUsers
 * defaults to false.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.chat.R

class EventParticipantTypeSelectorSheetFragmentDirections private constructor() {
  data class ActionEventParticipantTypeSelectorFragmentToEventParticipantSelectorFragment(
    public val onlyUsers: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_eventParticipantTypeSelectorFragment_to_eventParticipantSelectorFragment

    /**
     * Builds a new Bundle on every read, storing onlyUsers under the key "onlyUsers".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("onlyUsers", this.onlyUsers)
        return result
      }
  }

  public companion object {
    public fun actionEventParticipantTypeSelectorFragmentToEventParticipantSelectorFragment(onlyUsers:
        Boolean = false): NavDirections =
        ActionEventParticipantTypeSelectorFragmentToEventParticipantSelectorFragment(onlyUsers)
  }
}
