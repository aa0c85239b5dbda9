package com.zoho.chat.chatview.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.databinding.WidgetCalendarEventBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.CalendarEventsDataHelper
import com.zoho.cliq.chatclient.calendar.EventNativeWidget
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A calendar event posted in a chat (an event "native widget"): its title and time with the
 * accept / maybe / decline answers and a link to the event's details. Taps go through
 * CalendarEventClickListener to the static handlers below.
 */
class CalendarEventViewHolder(
    val binding: WidgetCalendarEventBinding,
    val cliqUser: CliqUser,
    val activity: AppCompatActivity
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the event and wires its buttons; chatId is the chat the widget was posted in. */
    fun bind(widget: EventNativeWidget, chatId: String?) {
        val details = widget.widgetData?.eventDetails
        binding.eventTitle.text = details?.title
        val dateAndTime = details?.dateAndTime
        binding.eventDurationText.text = listOfNotNull(dateAndTime?.start, dateAndTime?.end).joinToString(" - ")
        binding.root.setOnClickListener(CalendarEventClickListener(this, widget, chatId, 0))
        binding.acceptButton.setOnClickListener(CalendarEventClickListener(this, widget, chatId, 2))
        binding.declineButton.setOnClickListener(CalendarEventClickListener(this, widget, chatId, 3))
        binding.maybeButton.setOnClickListener(CalendarEventClickListener(this, widget, chatId, 4))
    }

    private fun openDetails(widget: EventNativeWidget) {
        val details = widget.widgetData?.eventDetails ?: return
        val eventId = details.eventId ?: return
        val calendarId = details.calId ?: return
        EventsActivity.openEventDetails(activity, cliqUser, eventId, calendarId, details.calUId ?: "", details.recurrenceid)
    }

    /** Sends the user's answer to the invitation; a failure is shown as a toast. */
    private fun respond(widget: EventNativeWidget, status: EventInviteAttendanceState) {
        val details = widget.widgetData?.eventDetails ?: return
        val eventId = details.eventId ?: return
        val calendarId = details.calId ?: return
        val repository = CalendarEventsDataHelper.calendarEventRepository ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = repository.updateEventInviteState(calendarId, details.editTag, eventId, false, status, false)
            if (result is OneShotResult.Failure) {
                withContext(Dispatchers.Main) {
                    ViewUtil.showToastMessage(activity, result.errorMessage.asString(activity))
                }
            }
        }
    }

    companion object {
        /** The card itself: opens the event's details. */
        @JvmStatic
        fun onEventClick(holder: CalendarEventViewHolder, widget: EventNativeWidget, chatId: String?, view: View?) {
            holder.openDetails(widget)
        }

        /** Join: the event's details screen holds the join action of its meeting. */
        @JvmStatic
        fun onJoinClick(holder: CalendarEventViewHolder, widget: EventNativeWidget, chatId: String?, view: View?) {
            holder.openDetails(widget)
        }

        @JvmStatic
        fun onAcceptClick(holder: CalendarEventViewHolder, widget: EventNativeWidget, chatId: String?, view: View?) {
            holder.respond(widget, EventInviteAttendanceState.Accepted())
        }

        @JvmStatic
        fun onDeclineClick(holder: CalendarEventViewHolder, widget: EventNativeWidget, chatId: String?, view: View?) {
            holder.respond(widget, EventInviteAttendanceState.Declined())
        }

        @JvmStatic
        fun onMaybeClick(holder: CalendarEventViewHolder, widget: EventNativeWidget, chatId: String?, view: View?) {
            holder.respond(widget, EventInviteAttendanceState.MightAttend())
        }

        /** "View event details" under the card (MultiArgClickListener kind 8). */
        @JvmStatic
        fun onViewEventsClick(chatId: String?, holder: CalendarEventViewHolder, widget: EventNativeWidget, value: String?, view: View?) {
            holder.openDetails(widget)
        }
    }
}
