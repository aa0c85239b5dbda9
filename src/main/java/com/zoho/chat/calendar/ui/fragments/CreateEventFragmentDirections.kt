/*
 * Builds navigation requests for each route that leaves the create-event screen, so the
 * destination receives its inputs under agreed key names. Each route with inputs is a data class
 * holding those inputs plus a fixed action id; its arguments getter packs them into a Bundle only
 * when read. Routes without inputs use ActionOnlyNavDirections, which carries only the id. Callers
 * reach every route through the companion factories and pass the returned NavDirections to a
 * NavController.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.timezone.data.Timezone
import java.io.Serializable

/**
 * The private constructor blocks instantiation, so the companion factories are the only entry
 * point.
 */
class CreateEventFragmentDirections private constructor() {

    /**
     * Being a data class, two requests with equal configurations compare equal.
     */
    data class ActionCreateEventFragmentToPermissionsFragment(
        val meetingConfigurations: MeetingConfigurations?
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_permissionsFragment
        /**
         * The getter builds a new Bundle on every read, so changes to a returned Bundle do not
         * carry into later reads.
         */
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The storage form is chosen by testing the declared class, not the runtime value.
                // Parcelable wins if the type implements both interfaces. A type implementing
                // neither throws only when arguments is read, not when the request is built.
                if (Parcelable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
                    // The nullable cast lets a null configuration be stored under the key instead
                    // of failing at the cast.
                    result.putParcelable("meetingConfigurations", this.meetingConfigurations as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
                    result.putSerializable("meetingConfigurations", this.meetingConfigurations as Serializable?)
                } else {
                    throw UnsupportedOperationException(MeetingConfigurations::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionCreateEventFragmentToDetailsNavigation(
        val eventOption: EventDetailsOption
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_DetailsNavigation
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
                    // Unlike the permissions route, eventOption is non-null, so the plain cast is
                    // used.
                    result.putParcelable("eventOption", this.eventOption as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
                    result.putSerializable("eventOption", this.eventOption as Serializable)
                } else {
                    // This exception surfaces at navigation time, when the navigation library
                    // reads the arguments, rather than at the factory call.
                    throw UnsupportedOperationException(EventDetailsOption::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }



    data class ActionCreateEventFragmentToEventParticipantSelectorFragment(
        val onlyUsers: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_eventParticipantSelectorFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, including the false default, so the destination
                // never sees the key missing.
                result.putBoolean("onlyUsers", this.onlyUsers)
                return result
            }
    }

    data class ActionCreateEventFragmentToTimeZoneSelectorFragment(
        val timeZone: Timezone
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_timeZoneSelectorFragment
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The same Parcelable-then-Serializable check as the other object-carrying routes
                // applies to Timezone.
                if (Parcelable::class.java.isAssignableFrom(Timezone::class.java)) {
                    result.putParcelable("timeZone", this.timeZone as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Timezone::class.java)) {
                    result.putSerializable("timeZone", this.timeZone as Serializable)
                } else {
                    throw UnsupportedOperationException(Timezone::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }


    data class ActionCreateEventFragmentToUserSelectionFragment(
        val userType: Int = 1
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_userSelectionFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The int is written as given, with no range check, and defaults to 1 when
                // omitted.
                result.putInt("userType", this.userType)
                return result
            }
    }

    /**
     * Both inputs are required, with no defaults, and recurrenceRule may be null.
     */
    data class ActionCreateEventFragmentToRepeatEventFragment(val recurrenceRule: String?, val targetTimeStamp: Long) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_repeatEventFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null rule is stored as a null value under the key, so the key is still
                // present.
                result.putString("recurrenceRule", this.recurrenceRule)
                // Stored as a Long, so the full 64-bit timestamp passes through unchanged.
                result.putLong("targetTimeStamp", this.targetTimeStamp)
                return result
            }
    }

    data class ActionCreateEventFragmentToAddAgendaFragment(
        val agenda: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_createEventFragment_to_addAgendaFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The agenda text is always written, defaulting to an empty string when the caller
                // passes none.
                result.putString("agenda", this.agenda)
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, so callers cannot see which concrete class
     * carries the data.
     */
    companion object {

        fun actionCreateEventFragmentToPermissionsFragment(
            meetingConfigurations: MeetingConfigurations?
        ): NavDirections = ActionCreateEventFragmentToPermissionsFragment(meetingConfigurations)

        fun actionCreateEventFragmentToDetailsNavigation(eventOption: EventDetailsOption): NavDirections = ActionCreateEventFragmentToDetailsNavigation(eventOption)

        /**
         * This route and the next two take no inputs; ActionOnlyNavDirections supplies an empty
         * arguments Bundle.
         */
        fun actionCreateEventFragmentToAlertTypeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_createEventFragment_to_alertTypeFragment)

        fun actionCreateEventFragmentToEventParticipantTypeSelectorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_createEventFragment_to_eventParticipantTypeSelectorFragment)

        fun actionCreateEventFragmentToCalendarSelectorSheetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_createEventFragment_to_calendarSelectorSheetFragment)


        /**
         * The defaults here match those on the data classes, so calling with no argument gives the
         * same request as constructing the class directly.
         */
        fun actionCreateEventFragmentToEventParticipantSelectorFragment(
            onlyUsers: Boolean = false
        ): NavDirections = ActionCreateEventFragmentToEventParticipantSelectorFragment(onlyUsers)

        fun actionCreateEventFragmentToTimeZoneSelectorFragment(timeZone: Timezone): NavDirections =
            ActionCreateEventFragmentToTimeZoneSelectorFragment(timeZone)

        fun actionCreateEventFragmentToUserSelectionFragment(
            userType: Int = 1
        ): NavDirections = ActionCreateEventFragmentToUserSelectionFragment(userType)

        /**
         * Forwards both values unchanged; a null rule remains null in the resulting Bundle.
         */
        fun actionCreateEventFragmentToRepeatEventFragment(recurrenceRule: String?, targetTimeStamp: Long): NavDirections = ActionCreateEventFragmentToRepeatEventFragment(recurrenceRule, targetTimeStamp)

        fun actionCreateEventFragmentToAddAgendaFragment(agenda: String = ""): NavDirections =
            ActionCreateEventFragmentToAddAgendaFragment(agenda)
    }

}
