/*
 * Hosts the calendar event screens in a navigation graph and expects an intent built the way the
 * companion launchers build it. Each launcher puts the user's zuid under "currentuser" and a
 * Parcelable EventEntryOption under "event_entry_option", then starts the activity. onCreate reads
 * both back and resolves the user for status bar styling. It then inflates events_graph, sets the
 * start destination from the option type and passes the option's payload as the start arguments.
 * The start destination is set before setGraph, which navigates to it right away.
 */
package com.zoho.chat.calendar.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.model.EventCUOption
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.chat.calendar.ui.model.EventEntryOption
import com.zoho.chat.databinding.ActivityEventsBinding
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventsActivity : Hilt_EventsActivity() {

    private lateinit var binding: ActivityEventsBinding
    private var cliqUser: CliqUser? = null

    /**
     * Details options start at the details destination. Every other option type, Create included,
     * starts the create-or-edit graph.
     */
    fun EventEntryOption.destinationId(): Int = when (this) {
        is EventEntryOption.ViewDetails -> R.id.detailsNavigation
        else -> R.id.createOrEditGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The user is looked up from the zuid string only when extras exist. Otherwise cliqUser
        // stays null and the status bar styling below is skipped.
        intent.extras?.let {
            cliqUser = CommonUtil.getCurrentUser(this, it.getString("currentuser"))
        }

        // The option is required: if the extras or the "event_entry_option" entry are missing, the
        // !! throws. Every companion launcher sets this entry.
        val option = intent.extras?.getParcelable<EventEntryOption>(
            "event_entry_option",
        )!!

        // Without the nav host fragment in the layout, onCreate returns here and no graph or
        // arguments are set.
        val fragment = (supportFragmentManager.findFragmentById(R.id.event_nav_host_fragment)
                as NavHostFragment?) ?: return

        cliqUser?.let {
            DecorViewUtil.setStatusBar(this, it, false, false)
        }

        val navController = fragment.navController
        val navChildGraph = navController.navInflater
            .inflate(R.xml.events_graph)
            .apply {
                setStartDestination(
                    option.destinationId()
                )
            }

        val args = Bundle().apply {
            // The key follows the option type. ViewDetails passes its EventDetailsOption as
            // "eventOption", Create passes its EventCUOption as "operation", and any other type
            // passes null under "operation".
            putParcelable(if (option is EventEntryOption.ViewDetails) "eventOption" else "operation",
                when (option) {
                    is EventEntryOption.ViewDetails -> option.eventDetailsOption
                    is EventEntryOption.Create -> option.eventCUOption
                    else -> null
                }
            )
        }

        // The args bundle becomes the start destination's arguments, so that screen receives the
        // payload under the key chosen above.
        navController.setGraph(
            navChildGraph, args
        )
    }

    override fun refreshTheme(isrecreate: Boolean) {

    }

    companion object {
        /**
         * Wraps the given options in EventEntryOption.Create, so onCreate starts the
         * create-or-edit graph.
         */
        fun openEventCreate(context: Context, cliqUser: CliqUser, eventCuOption: EventCUOption) {
            val intent = Intent(context, EventsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putParcelable("event_entry_option", EventEntryOption.Create(eventCuOption))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens details through EventDetailsOption.OldFlow with its last flag fixed to false.
         * recurrenceId may be null.
         */
        fun openEventDetails(
            context: Context,
            cliqUser: CliqUser,
            eventId: String,
            calendarId: String,
            calendarUID: String,
            recurrenceId: String?
        ) {
            val intent = Intent(context, EventsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putParcelable(
                "event_entry_option", EventEntryOption.ViewDetails(
                    EventDetailsOption.OldFlow(
                        eventId,
                        calendarId,
                        calendarUID,
                        recurrenceId,
                        false
                    )
                )
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens details found by a single unique id, wrapped as EventDetailsOption.MeetingDetails.
         */
        fun openEventDetailsByUniqueId(
            context: Context,
            cliqUser: CliqUser,
            uniqueId: String
        ) {
            val intent = Intent(context, EventsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putParcelable(
                "event_entry_option",
                EventEntryOption.ViewDetails(EventDetailsOption.MeetingDetails(uniqueId))
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens a recurring occurrence. No calendarUID is taken here, and eventDuration defaults
         * to the pair (0, 0) when the caller gives none.
         */
        fun openRecurringEvent(
            context: Context,
            cliqUser: CliqUser,
            eventId: String,
            calendarId: String,
            recurrenceId: String,
            eventDuration: Pair<Long, Long> = Pair(0L, 0L),
            breakEvent: Boolean,
            local: Boolean
        ) {
            val intent = Intent(context, EventsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putParcelable(
                "event_entry_option", EventEntryOption.ViewDetails(
                    EventDetailsOption.RecurringEvent(
                        eventId,
                        calendarId,
                        recurrenceId,
                        breakEvent,
                        eventDuration,
                        local
                    )
                )
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens a non-recurring event with the same breakEvent and local flags as
         * openRecurringEvent, but with no recurrence id or duration.
         */
        fun openOneTimeEventDetails(
            context: Context,
            cliqUser: CliqUser,
            eventId: String,
            calendarId: String,
            breakEvent: Boolean,
            local: Boolean
        ) {
            val intent = Intent(context, EventsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser.zuid)
            bundle.putParcelable(
                "event_entry_option", EventEntryOption.ViewDetails(
                    EventDetailsOption.OneTimeEvent(
                        eventId,
                        calendarId,
                        breakEvent,
                        local
                    )
                )
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
