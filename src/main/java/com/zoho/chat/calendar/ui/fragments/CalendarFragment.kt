/*
 * Runs a calendar screen by tying a third-party CalendarAdapter and CalendarView to
 * CalendarViewModel. onCreateView sets up fonts and inflates the layout. onViewCreated then finds
 * the user from the arguments, loads the theme, builds the adapter with a weekend holiday rule,
 * registers date, month and event listeners, draws a Compose month-navigator row and starts
 * observing the view model's events stream. Date and month changes go from the adapter to the view
 * model through companion functions, and CalendarDataWrapper emissions come back as agenda or
 * month data. calendarAdapter is lateinit, so refreshTheme, updateCalendarViewType and
 * currentViewType work only after onViewCreated has run.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Today
import androidx.compose.material.ripple
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.domain.entities.CalendarDataWrapper
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentCalendarBinding
import com.zoho.chat.ktx.color
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.vtouch.calendar.CalendarAdapter
import com.zoho.vtouch.calendar.adapters.AgendaListAdapter
import com.zoho.vtouch.calendar.contract.CalendarCompactColorAttributes
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.listeners.EventClickListener
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.listeners.MonthViewEventClickListener
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.widgets.CalendarView.ViewType
import com.zoho.vtouch.calendar.widgets.VerticalSlidingLayout
import com.zoho.vtouch.resources.FontManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone

@AndroidEntryPoint
class CalendarFragment : Hilt_CalendarFragment() {

    /* ───────────────────────── Fields ───────────────────────── */

    private var binding: FragmentCalendarBinding? = null
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarAdapter: CalendarAdapter
    /**
     * Resolved in onViewCreated from the "currentuser" argument and stays null when there are no
     * arguments; the event-click handlers dereference it with !!, so a tap on an event would then
     * throw.
     */
    var cliqUser: CliqUser? = null

    /**
     * Holds the last value passed to onFocusChanged, so a focus change that arrives before the
     * view exists still reaches the view model once onViewCreated runs.
     */
    private var visibility: Boolean = false

    /**
     * The default zone when the fragment is constructed; it is handed to the adapter once and not
     * updated afterwards.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()

    /**
     * Scoped to this fragment, so its state, including the current view selection, outlives view
     * recreation.
     */
    internal val calendarsViewModel: CalendarViewModel by viewModels()

    // Compose theme state
    val themeId: MutableState<Int> = mutableStateOf(1)
    /**
     * Set by refreshComposeTheme from the user's dark-theme flag. refreshTheme compares against it
     * to detect a light/dark switch.
     */
    val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    /**
     * AdapterUiHelper.setAppFontState writes this state in place, and the navigator's CliqTheme
     * reads it.
     */
    val useAppFont: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Starts as the app color for theme 1. refreshComposeTheme sets it to null when the user has
     * no theme of their own.
     */
    val themeColor: MutableState<Color?> = mutableStateOf(HexToJetpackColor.getColor(ColorConstants.getAppColor(1)))

    // Cached current theme color as RGB int (refreshed together with the theme)
    var themeColorRgb: Int = themeColor.value!!.toArgb()

    /**
     * Recolors only when something changed: it parses the user's app color and computes the light
     * flag, then compares both with the cached themeColorRgb and isLightTheme. For example,
     * switching to dark makes isDarkTheme true, so the computed flag is false while isLightTheme
     * is still true, and the branch runs. On no change it does nothing. It needs calendarAdapter
     * to be initialized.
     */
    fun refreshTheme() {
        val latestColor = android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser))
        val latestDarkTheme = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        if (latestColor != themeColorRgb || latestDarkTheme != isLightTheme.value) {
            // Set before the color attributes are re-registered, so the selectionColor and
            // calendarDotColor getters read the new color when the adapter redraws.
            themeColorRgb = latestColor
            setCalendarColorAttributes()
            calendarAdapter.refreshUI()
            refreshComposeTheme()
        }
    }

    /**
     * Inflates the layout and keeps it in binding. Every later binding?.access relies on this
     * having run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The calendar widgets draw with the font manager's faces, set up for this user before inflating.
        FontManager.initialize(ThemeUtil.getFontFactoryForCalendar(CommonUtil.getCurrentUser(requireContext(), arguments?.getString("currentuser"))))
        // Inflated without the container, so the root is returned unattached and the fragment
        // manager adds it.
        binding = FragmentCalendarBinding.inflate(inflater)

        return binding!!.root
    }

    /**
     * Always records the flag. It forwards the flag to the view model only while the fragment is
     * attached, because viewModels() needs a live fragment; otherwise onViewCreated forwards the
     * stored value.
     */
    fun onFocusChanged(isVisible: Boolean) {
        visibility = isVisible
        if (activity != null && isAdded) {
            calendarsViewModel.updateCalendarVisibilityState(isVisible)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments cliqUser stays null, so the adapter gets a null font factory and theme
        // lookups receive a null user.
        arguments?.let {
            cliqUser = CommonUtil.getCurrentUser(requireContext(), it.getString("currentuser"))
        }

        // Fills the Compose theme state and themeColorRgb before the color attributes and the
        // navigator's setContent read them.
        refreshComposeTheme()
        setCalendarColorAttributes()

        // Set on the AgendaListAdapter class rather than on an instance. With this 12-hour pattern
        // a 14:05 event shows as "02:05 PM".
        AgendaListAdapter.setTimeFormat("hh:mm a")

        // The opening view comes from the view model, so a recreated view reopens on the view last
        // chosen through updateCalendarViewType.
        binding?.calendarView?.setDefaultOpeningViewType(calendarsViewModel.currentViewSelection.value)

        calendarAdapter = CalendarAdapter(
            requireContext(),
            binding?.calendarView,
            null,
            timeZone,
            object : IsItHoliday {
                // Saturday and Sunday count as holidays and every other day does not; a Calendar
                // set to a Wednesday returns false.
                override fun isItHoliday(date: Calendar): Boolean {
                    return date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
                            date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                }

                // The same resource color is returned for every holiday date; the date argument is
                // not consulted.
                override fun getHolidayTextColor(date: Calendar): Int {
                    return requireContext().color(R.color.holidayTextColor)
                }

                override fun getHolidayBackgroundColor(date: Calendar): Int {
                    return requireContext().color(R.color.holidayBackgroundColor)
                }
            },
            cliqUser?.let { ThemeUtil.getFontFactory(it) },
            MyApplication.getAppContext()
        )

        // Weeks start on Sunday.
        binding?.calendarView?.setWeekStartDay(Calendar.SUNDAY)
        // RSVP button clicks go to a no-op.
        calendarAdapter.setRsvpButtonClickListener { ignoreViewClick(it) }

        calendarAdapter.setEventClickListener(object : EventClickListener {
            override fun onItemClick(view: View, event: Event) {

            }

            override fun onItemLongClick(view: View, event: Event) {

            }

        })
        calendarAdapter.setTitleDropDownListener(object :
            VerticalSlidingLayout.TitleDropDownListener {
            override fun animateDropDown(open: Boolean) {

            }
        })

        // Pushes the visibility recorded by any earlier onFocusChanged call.
        calendarsViewModel.updateCalendarVisibilityState(visibility)
        // Starts with the app bar collapsed, turns on compact-calendar swiping and hides the
        // separate compact calendar view.
        binding?.calendarView?.calendarAppBar?.setExpanded(false)
        binding?.calendarView?.setCompactCalendarSwipeListener()
        binding?.compactCalendarView?.visibility = View.GONE

        // Date changes go through the companion, which forwards only some view types to the view
        // model.
        calendarAdapter.setOnDateChangeListener { calendar, viewType, force ->
            notifyDateChanged(this@CalendarFragment, calendar, viewType, force)
        }

        // Each month change rebuilds the navigator label text in the view model.
        calendarAdapter.setOnMonthChangeListener { month, year ->
            updateMonthText(this@CalendarFragment, month, year)
        }

        calendarAdapter.setEventClickListener(object : EventClickListener {
            // Only CalendarEvent instances open details; other Event types are ignored. An empty
            // recurrenceId becomes null through ifEmpty, so both null and "" take the one-time
            // path. A missing calendar or null cliqUser throws on !!.
            override fun onItemClick(p0: View?, event: Event) {
                if (event is CalendarEvent) {
                    val recurringId = event.recurrenceId?.ifEmpty { null };
                    if (recurringId == null || recurringId.isEmpty()) {
                        EventsActivity.openOneTimeEventDetails(
                            requireContext(),
                            cliqUser!!,
                            event.eventId,
                            event.calendar?.calendarId!!,
                            event.orphanEvent,
                            true
                        );
                    } else {
                        // For recurring events it passes the recurrence id and the event's start
                        // and end times as a Pair.
                        EventsActivity.openRecurringEvent(
                            requireContext(),
                            cliqUser!!,
                            event.eventId,
                            event.calendar?.calendarId!!,
                            recurringId,
                            Pair(event.startTime, event.endTime),
                            event.orphanEvent,
                            true
                        );
                    }
                }
            }

            // Long clicks do nothing.
            override fun onItemLongClick(p0: View?, p1: Event?) {
            }
        })
        // A tapped tile of the month view opens the event as the other views do.
        calendarAdapter.setMonthViewEventClickListener(object : MonthViewEventClickListener {
            // It reads the adapter's current eventClickListener at click time, so month tiles
            // follow whichever listener was registered last.
            override fun onEventClick(view: View?, event: Event) {
                calendarAdapter.eventClickListener.onItemClick(view, event)
            }
        })

        // The navigator reads the four theme MutableState values inside composition, so writing
        // any of them recomposes it with the new theme.
        binding?.calendarMonthNavigator?.setContent {
            CliqTheme(
                themeColor = themeColor.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value
            ) {
                // The label takes weight 1f, so it fills the remaining width and pushes the today
                // icon to the row's end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(MaterialTheme.getCliqColors().surface.white1)
                        .padding(start = 16.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Month & Year label
                    Text(
                        text = calendarsViewModel.currentActiveMonthText.value,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.getCliqColors().themeColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // remember keeps one interaction source across recompositions, so the ripple
                    // state is not reset on each redraw.
                    val interactionSource = remember { MutableInteractionSource() }

                    // Jump to today
                    Icon(
                        imageVector = Icons.Default.Today,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(
                                    bounded = false,
                                    radius = 20.dp,
                                    color = MaterialTheme.getCliqColors().text.primary1
                                )
                            ) {
                                // Jumping to today is left entirely to the adapter.
                                calendarAdapter.moveToToday()
                            }
                            .padding(horizontal = 12.dp),
                        tint = MaterialTheme.getCliqColors().text.tertiary
                    )
                }
            }
        }

        // Observed last, so calendarAdapter exists before the first value is delivered to the
        // observer.
        observeEventsStream()
    }

    // ──────────────────────  Compose Theme Helpers  ──────────────────────

    private fun refreshComposeTheme() {
        // Updates all four Compose states and the cached RGB int from cliqUser. themeColor becomes
        // null when ThemeUtil reports no theme for the user.
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null
        themeColorRgb = android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser))
    }

    /**
     * Registers an object whose getters resolve colors on every call rather than once, so after a
     * theme change the widget gets current values on its next redraw. Most getters map to theme
     * attributes through AdapterUiHelper. The view-more dot and the selected texts use fixed color
     * resources, and the selection and dot colors use themeColorRgb.
     */
    private fun setCalendarColorAttributes() {
        binding?.calendarView?.setColorAttributes(object : ColorAttrs {
            override fun getGridBackgroundColor():Int { return AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2) }
            override fun getDayTextColor() : Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Primary1)
            override fun getDateTextColor() : Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Secondary)
            override fun getDateViewBackgroundColor() : Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White1)
            override fun getAllDayBackgroundColor() : Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getEventTextColor() : Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getDividerColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_SeparatorGrey)
            override fun getNonWorkingDayColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getNonWorkingDayTextColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Quaternary)

            override fun getViewMoreColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Tertiary)
            override fun getTimeLineColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getTimeStripTextColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_LineGrey)
            override fun getTimeStripBackgroundColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getHolidayBackgroundColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getSecondaryBackgroundColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White2)
            override fun getAgendaHeaderColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White1)
            override fun getPrimaryBackgroundColor(): Int = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White1)
            // Uses a fixed color resource rather than a theme attribute.
            override fun getMonthViewViewMoreDotColor(): Int =
                requireContext().color(R.color.text_Quaternary)

            override fun getAgendaRsvpDottedBorderColor(): Int {

                return AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_LineGrey)
            }

            // A new attributes object is built on each call, and each of its getters also resolves
            // at read time.
            override fun getCalendarCompactColours(): CalendarCompactColorAttributes {
                return object : CalendarCompactColorAttributes {
                    override val primaryBackgroundColor: Int
                        get() = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.surface_White1)
                    override val primaryTextColor: Int
                        get() = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Primary1)
                    override val secondaryTextColor: Int
                        get() = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Secondary)
                    override val disabledTextColor: Int
                        get() = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Quaternary)
                    override val selectedTextColor: Int
                        get() = requireContext().color(R.color.text_PrimaryWhite)
                    /**
                     * The dark-theme check runs on every read, so the circle color follows the
                     * current theme without re-registration.
                     */
                    override val selectionCircleColor: Int
                        get() = if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) requireContext().color(R.color.surface_LightGrey_Dark) else requireContext().color(
                            R.color.surface_LineGrey)
                    override val selectionCircleTextColor: Int
                        get() = requireContext().color(R.color.text_PrimaryWhite)
                    /**
                     * Both the selection and the dot use the cached themeColorRgb, which
                     * refreshTheme and refreshComposeTheme keep current.
                     */
                    override val selectionColor: Int
                        get() = themeColorRgb
                    override val holidayTextColor: Int
                        get() = AdapterUiHelper.getFragmentAttributeColor(this@CalendarFragment, "requireContext()", R.attr.text_Primary1)
                    override val calendarDotColor: Int
                        get() = themeColorRgb
                }
            }


        })
    }

    /**
     * Records the choice in the view model first, so a recreated view opens on it, and then
     * switches the adapter.
     */
    fun updateCalendarViewType(viewType: ViewType) {
        calendarsViewModel.updateCalendarViewType(viewType)
        calendarAdapter.switchViews(viewType)
    }

    /**
     * Reads the adapter directly, so it requires onViewCreated to have run.
     */
    val currentViewType: ViewType
        get() = calendarAdapter.currentViewType

    /**
     * Maps the zero-based Calendar month constants to string resources; Calendar.MARCH (2) gives
     * the march string. Any value other than JANUARY through NOVEMBER, including an out-of-range
     * one, falls through to December.
     */
    private fun getLocalizedMonth(month: Int): String {
        val resId = when (month) {
            Calendar.JANUARY -> R.string.call_history_january
            Calendar.FEBRUARY -> R.string.call_history_february
            Calendar.MARCH -> R.string.call_history_march
            Calendar.APRIL -> R.string.call_history_april
            Calendar.MAY -> R.string.call_history_may
            Calendar.JUNE -> R.string.call_history_june
            Calendar.JULY -> R.string.call_history_july
            Calendar.AUGUST -> R.string.call_history_august
            Calendar.SEPTEMBER -> R.string.call_history_september
            Calendar.OCTOBER -> R.string.call_history_october
            Calendar.NOVEMBER -> R.string.call_history_november
            else -> R.string.call_history_december
        }
        return getString(resId)
    }

    /**
     * Builds a new Calendar instance on every read, so the year is always current.
     */
    private val currentYear: Int
        get() = CalendarProvider.newCalendarInstance.get(Calendar.YEAR)

    private val isTabletLandscape: Boolean
        get() = resources.getBoolean(R.bool.is_landscape)

    /**
     * Called from the adapter's listeners with the fragment passed in explicitly.
     */
    companion object{
        /**
         * RSVP button clicks need no handling here
         */
        @JvmStatic
        fun ignoreViewClick(v: View) {
            // No operation needed
        }

        // Static on the JVM, as CalendarChangeListener calls it.
        @JvmStatic
        fun updateMonthText(fragment: CalendarFragment, month: Int, year: Int) {
            // For a month in the current year the label is the name alone. For any other year it
            // is the name, a space and the year.
            val localizedMonth = fragment.getLocalizedMonth(month)
            val monthLabel = if (fragment.currentYear != year) "$localizedMonth $year" else localizedMonth
            fragment.calendarsViewModel.setMonthText(monthLabel)

        }

        // Forwards only for MONTH or AGENDA views. Any other view type is ignored unless force is
        // true.
        @JvmStatic
        fun notifyDateChanged(
            fragment: CalendarFragment,
            calendar: Calendar,
            viewType: ViewType,
            force: Boolean
        ) {
           if (viewType == ViewType.MONTH || viewType == ViewType.AGENDA || force) {
               fragment.calendarsViewModel.handleDateChange(calendar)
            }
        }


    }


    /**
     * AgendaData first fills both compact calendars with the active month and week dates, then
     * fills the agenda list. MonthData only fills the month view. Because it is created with the
     * fragment, every observe call registers this same instance.
     */
    private val eventsStreamObserver = object : Observer<CalendarDataWrapper> {
        override fun onChanged(wrapper: CalendarDataWrapper) {
            when (wrapper) {
                is CalendarDataWrapper.AgendaData -> {
                    setDataForAgendaCompactCalendarViews(wrapper.activeMonthDatesLoadedList,wrapper.activeWeekDatesLoadedList)
                    calendarAdapter.setDataForAgendaView(wrapper.loadedEventList)
                }
                is CalendarDataWrapper.MonthData -> {
                    calendarAdapter.setDataForMonthView(wrapper.monthLoadedEventList)
                }

            }

        }
    }

    /**
     * Passes both date lists to the adapter in one call.
     */
    private fun setDataForAgendaCompactCalendarViews(
        activeMonthDatesLoadedList: ActiveDatesLoadedList,
        activeWeekDatesLoadedList: ActiveDatesLoadedList
    ) {
       calendarAdapter.setDataForCompactCalendarInAgendaView(activeMonthDatesLoadedList,activeWeekDatesLoadedList)
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume on the
     * next view.
     */
    private fun observeEventsStream() {
        calendarsViewModel.eventsDataStream.observe(viewLifecycleOwner, eventsStreamObserver)
    }
}
