/*
 * Shows each event of a list as a card in a RecyclerView and sends taps and long presses on a card
 * to the given EventClickListener. onCreateViewHolder inflates the data-bound item layout and
 * applies the card and text colors from colorAttrs. EventViewHolder.bind then fills the time
 * labels, the color strip and the click handlers for one event. Each holder keeps a reference to
 * its adapter so that bind can read isViewMore and the listener.
 */
package com.zoho.vtouch.calendar.dialogs.eventlist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.databinding.ItemEventBinding
import com.zoho.vtouch.calendar.listeners.EventClickListener
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.getDisplayTime

/**
 * When isViewMore is true, bind hides the start-time label in every row, for both all-day and
 * timed events.
 */
class EventListAdapter(private val eventList: List<Event>,
                       private val eventClickListener: EventClickListener,
                       private val isViewMore: Boolean,
                       private val colorAttrs: ColorAttrs) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = eventList[position]
        holder.bind(event)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // Colors are set here, not in bind, so they are applied once per created view and reused
        // when the view is recycled; attachToRoot is false because RecyclerView attaches item
        // views itself.
        val binding = DataBindingUtil.inflate<ItemEventBinding>(LayoutInflater.from(parent.context), R.layout.item_event, parent, false)

        binding.eventCard.setBackgroundColor(colorAttrs.secondaryBackgroundColor)
        binding.eventStartTime.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        binding.title.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        binding.duration.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)

        return EventViewHolder(this, binding)
    }

    class EventViewHolder(private val adapter: EventListAdapter, private val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Event) {
            binding.event = event
            val context = binding.root.context
            val startTime: String
            // All-day events show the all-day string in the start label and hide the duration
            // line.
            if (event.isAllDay()) {
                if (adapter.isViewMore) {
                    binding.eventStartTime.visibility = View.GONE
                }
                binding.duration.visibility = View.GONE
                startTime = context.resources.getString(R.string.all_day)
                binding.eventStartTime.text = startTime
            } else {
                // The duration line is made visible again because this holder may earlier have
                // been bound to an all-day event that hid it.
                binding.duration.visibility = View.VISIBLE
                CalendarProvider.newCalendarInstance.also { instance ->
                    instance.timeInMillis = event.startTime
                    startTime = instance.getDisplayTime(context)
                    if (adapter.isViewMore) {
                        binding.eventStartTime.visibility = View.GONE
                    }
                    binding.eventStartTime.text = startTime
                }
                // The duration line joins the formatted start and end times with " - ", so a start
                // of "9:00" and an end of "10:30" gives "9:00 - 10:30".
                CalendarProvider.newCalendarInstance.also { instance ->
                    instance.timeInMillis = event.endTime
                    binding.duration.text = StringBuilder(startTime).append(" - ")
                        .append(instance.getDisplayTime(context))
                }
            }
            // Color.parseColor throws IllegalArgumentException if colorCode is not a parseable
            // color string.
            binding.eventColorView.setBackgroundColor(Color.parseColor(event.colorCode))

            binding.eventCard.setOnClickListener {
                adapter.eventClickListener.onItemClick(binding.eventCard, event)

            }

            binding.eventCard.setOnLongClickListener { onEventLongClick(adapter, binding, event, it) }
        }

        companion object {
            @JvmStatic
            fun onEventLongClick(adapter: EventListAdapter, binding: ItemEventBinding, event: Event, view: View): Boolean {
                adapter.eventClickListener.onItemLongClick(binding.eventCard, event)
                // Returning true marks the long press as consumed.
                return true
            }
        }
    }

}
