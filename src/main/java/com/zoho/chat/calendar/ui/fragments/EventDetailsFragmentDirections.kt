/*
 * Builds the navigation directions that leave the event details screen. One action goes to the
 * attendees screen with no arguments. The other goes to the create-or-edit graph and carries an
 * EventCUOption. The companion factories hand out NavDirections, and the data class packs its
 * operation into a Bundle under the key "operation" whenever the navigation component reads its
 * arguments.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.model.EventCUOption
import java.io.Serializable

class EventDetailsFragmentDirections private constructor() {
    data class ActionEventDetailsFragmentToCreateOrEditGraph(
            val operation: EventCUOption
    ) : NavDirections {
        override val actionId: Int = R.id.action_eventDetailsFragment_to_createOrEditGraph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class, so the branch taken is fixed for the type,
                // and Parcelable wins if the class implements both. If it implements neither,
                // reading the arguments throws, so navigation fails at that point rather than when
                // the directions are built.
                if (Parcelable::class.java.isAssignableFrom(EventCUOption::class.java)) {
                    result.putParcelable("operation", this.operation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventCUOption::class.java)) {
                    result.putSerializable("operation", this.operation as Serializable)
                } else {
                    throw UnsupportedOperationException(EventCUOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionEventDetailsFragmentToAttendeesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_eventDetailsFragment_to_attendeesFragment)

        fun actionEventDetailsFragmentToCreateOrEditGraph(operation: EventCUOption):
                NavDirections = ActionEventDetailsFragmentToCreateOrEditGraph(operation)
    }
}
