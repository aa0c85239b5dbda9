/*
 * A horizontal, page-snapping RecyclerView that shows a compact calendar as either month pages or
 * week pages, and swaps between an AgendaMonthAdapter and an AgendaWeekAdapter. Callers set it up
 * through initAdapters or setMonthAdapter. Each builds the adapters, the layout manager and the
 * snap helper, then calls setCalendarMode and setSelectedDate in that order. When a page snaps,
 * the shared selected date in ZMailCalendarUtil changes and the caller's callback is told.
 * setSelectedDate copies the date into the companion's currentDate, works out how far the selected
 * week sits below the top of its month, and reports the month's range to the date listener. That
 * distance, scaled by a progress fraction, moves each month page's dates container vertically.
 */
package com.zoho.vtouch.calendar.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.CalendarState
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.adapters.AgendaMonthAdapter
import com.zoho.vtouch.calendar.adapters.AgendaWeekAdapter
import com.zoho.vtouch.calendar.adapters.CalendarCompactViewAdapter
import com.zoho.vtouch.calendar.contract.CalendarCompactColorAttributes
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.contract.OnMonthChangeListener
import com.zoho.vtouch.calendar.helper.CustomPageSnapHelper
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.listeners.PageSnapListener
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.LogUtil
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.utils.toMonthEndTime
import com.zoho.vtouch.calendar.utils.toMonthStartTime
import com.zoho.vtouch.calendar.widgets.CalendarView.AgendaType
import java.util.Calendar

class MonthWeekRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr), AgendaMonthAdapter.Callback,
    AgendaWeekAdapter.Callback {

    /**
     * Setting viewType also sets isCalendarExpanded, which is true only for MONTH, so the two
     * fields stay in step.
     */
    var viewType: AgendaType = CalendarState.agendaViewType
        set(value) {
            field = value
            isCalendarExpanded = value == AgendaType.MONTH
        }
    private var monthAdapter: AgendaMonthAdapter? = null
    /**
     * Stays null when the showWeekView attribute is false or after removeWeekAdapter.
     * setCalendarMode then shows monthAdapter even in WEEK mode.
     */
    var weekAdapter: AgendaWeekAdapter? = null
        private set
    private var isCalendarExpanded = true
    private var callback: CalendarCompactViewAdapter.Callback? = null
    /**
     * Vertical offset in pixels of the selected week from the top of its dates container. It is
     * multiplied by translationFactor to give the container's translationY.
     */
    private var translationDistance = 0f
    /**
     * Holds the container's on-screen top y, not a height. It acts as a one-time flag: while it is
     * 0, the next successful measurement also records singleWeekHeight.
     */
    private var dateContainerHeight = 0f
    /**
     * Height of one DateTextView, used by setSelectedDate as the height of one week row. It is 0
     * until the first measurement, so offsets computed before then come out as 0.
     */
    private var singleWeekHeight = 0f
    /**
     * Last progress passed to setCurrentMonthTranslationFraction. onPreDraw reuses it for pages
     * drawn later.
     */
    private var translationFactor = 0f
    /**
     * Week index of the selected date within its month, from WeekDisplayHelper. Only values above
     * 0 give a nonzero translationDistance.
     */
    private var currentWeekPositionInMonth = 0
    private var monthChangeListener: OnMonthChangeListener? = null
    /**
     * Receives the first and last instant of the month of every date passed to setSelectedDate.
     */
    private var dateChangeListener: OnDateChangeListener? = null
    /**
     * Read from the XML attribute, default true. When false, no week adapter is ever built.
     */
    private var showWeekView = false
    /**
     * When false, both touch handlers return false, so the list can neither be swiped nor fling
     * between pages.
     */
    var isPagingEnabled: Boolean
    /**
     * Adapter position of the last snapped page, -1 before the first snap.
     */
    private var currentPosition: Int

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. It is false while a setup
         * method runs and true once it finishes.
         */
        var canScrollSmooth = false
        /**
         * Shared by all instances. Each setup method restores the selection from this copy of the
         * last selected date.
         */
        var currentDate: Calendar = CalendarProvider.newCalendarInstance
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MonthWeekRecyclerView)
        showWeekView = attributes.getBoolean(R.styleable.MonthWeekRecyclerView_showWeekView, true)

        if (!showWeekView) {
            weekAdapter = null
        }
        // The TypedArray is released once the one attribute has been read.
        attributes.recycle()

        currentPosition = -1
        isPagingEnabled = true
    }

    fun getCalendarExpandState(): Boolean {
        return isCalendarExpanded
    }

    /**
     * Measures where the selected date view sits relative to its dates container on screen. A y of
     * 0 is taken to mean the view is not laid out yet, and the measurement is then retried after
     * the next global layout. The first successful measurement records the container top and row
     * height, then calls setSelectedDate with adapters untouched, so translationDistance is
     * rebuilt from the real row height. For MONTH, the measured offset then replaces that value.
     */
    private fun calculateTranslationForAgenda(
        viewType: AgendaType, datesContainer: LinearLayout,
        dateTextView: DateTextView
    ) {
        val datesContainerMarginTop = IntArray(2)
        val dateTextViewMarginTop = IntArray(2)
        datesContainer.getLocationOnScreen(datesContainerMarginTop)
        // If this throws, the array stays at zeros, so the y reads as 0 and the not-laid-out
        // branch runs.
        try {
            dateTextView.getLocationOnScreen(dateTextViewMarginTop)
        } catch (e: NullPointerException) {
            LogUtil.d(e)
        }

        val dateTextViewTop = dateTextViewMarginTop[1]
        if (dateTextViewTop != 0) {
            val datesContainerTop = datesContainerMarginTop[1]
            val translation = (dateTextViewTop - datesContainerTop).toFloat()

            // Example: container top 300 and date view top 420 give a translation of 120.
            // dateContainerHeight becomes 300, so later calls skip this block.
            if (dateContainerHeight == 0f) {
                dateContainerHeight = datesContainerTop.toFloat()
                singleWeekHeight = dateTextView.height.toFloat()
                setSelectedDate(dateTextView.date, false)
            }
            if (viewType == AgendaType.MONTH) {
                translationDistance = translation
            }
        } else {
            // A retry is registered only while no distance is known. An offset from an earlier
            // measurement is kept instead.
            if (translationDistance == 0f && dateTextViewTop == 0) {
                calculateTranslationForAgendaUsingGlobalListener(
                    viewType,
                    datesContainer,
                    dateTextView
                )
            }
        }
    }

    /**
     * Repeats the measurement above, deferred to the next global layout of the root view tree. It
     * uses the same first-measurement capture and the same MONTH-only overwrite.
     */
    private fun calculateTranslationForAgendaUsingGlobalListener(
        viewType: AgendaType, datesContainer: LinearLayout,
        dateTextView: DateTextView
    ) {
        val onGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val datesContainerMarginTop = IntArray(2)
                val dateTextViewMarginTop = IntArray(2)
                datesContainer.getLocationOnScreen(datesContainerMarginTop)
                try {
                    dateTextView.getLocationOnScreen(dateTextViewMarginTop)
                } catch (e: NullPointerException) {
                    LogUtil.d(e)
                }
                val dateTextViewTop = dateTextViewMarginTop[1]
                if (dateTextViewTop != 0) {
                    val translation = (dateTextViewTop - datesContainerMarginTop[1]).toFloat()
                    if (dateContainerHeight == 0f) {
                        dateContainerHeight = datesContainerMarginTop[1].toFloat()
                        singleWeekHeight = dateTextView.height.toFloat()
                        setSelectedDate(dateTextView.date, false)
                    }
                    if (viewType == AgendaType.MONTH) {
                        translationDistance = translation
                    }
                }
                // The listener removes itself after one run whether or not the measurement
                // succeeded, so each call measures at most once.
                datesContainer.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        datesContainer.rootView.viewTreeObserver
            .addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun createLayoutManager() {
        // One page per adapter item, laid out side by side horizontally.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Used by both setup methods, so snaps reach onPageSnapped.
     */
    private fun createSnapHelpers() {
        var snapHelper = CustomPageSnapHelper()
        // Clearing onFlingListener first removes whatever fling listener an earlier setup left on
        // this view before the new helper attaches.
        onFlingListener = null
        snapHelper.attachToRecyclerView(this)
        snapHelper.setOnPageSnapListener { position -> onPageSnapped(position) }
    }

    // Selects the month or week that the snapped page shows, once scrolling has settled on it.
    private fun onPageSnapped(position: Int) {
        if (viewType == AgendaType.MONTH) {
            currentPosition = position
            val calendar: Calendar = MonthDisplayHelper.getInstance().getMonthAtPosition(position)

            // Acts only when scrolling is idle and the snapped position is the one the helper maps
            // that month back to. The selection changes only if the month differs from the current
            // one, so returning to the selected month does nothing.
            if (scrollState == SCROLL_STATE_IDLE && currentPosition ==
                MonthDisplayHelper.getInstance().getCurrentMonthPosition(calendar.timeInMillis)
            ) {
                if (!ZMailCalendarUtil.getInstance().areMonthsSame(
                        calendar,
                        ZMailCalendarUtil.getInstance().currentSelectedDate
                    )
                ) {
                    ZMailCalendarUtil.getInstance().currentSelectedDate = calendar
                    // Needs a non-null callback, which initAdapters or setMonthAdapter stores.
                    callback!!.onDaySelected(calendar)
                    setSelectedDate(calendar)
                }
            }
        } else {
            currentPosition = position

            // The week's start date is shifted by the selected day's offset, so paging between
            // weeks keeps the same place in the week. For example, an offset of 2 selects the date
            // two days after the week start.
            var positionInWeek: Calendar =
                WeekDisplayHelper.getInstance().getWeekStartAt(position)

            positionInWeek.add(
                Calendar.DAY_OF_MONTH,
                WeekDisplayHelper.getInstance().getDateOffsetWithRespectOfSelectedDay(
                    ZMailCalendarUtil.getInstance().currentSelectedDate, positionInWeek
                )
            )

            // Same idle and position check as in month mode. The selection moves only when the new
            // date lies outside the currently selected week.
            if (scrollState == SCROLL_STATE_IDLE && currentPosition == WeekDisplayHelper
                    .getInstance().getWeekPosition(positionInWeek)
            ) {
                if (!WeekDisplayHelper.getInstance().isInSameWeekView(
                        positionInWeek,
                        ZMailCalendarUtil.getInstance().currentSelectedDate
                    )
                ) {
                    ZMailCalendarUtil.getInstance().currentSelectedDate = positionInWeek
                    callback!!.onDaySelected(positionInWeek)
                    setSelectedDate(positionInWeek)
                }
            }
        }
    }

    /**
     * Builds a ColorAttrs that reads each color from this library's color resources through
     * context on every call. The one exception is getCalendarCompactColours, which returns the
     * object passed in.
     */
    private fun getColorAttributes(calendar: CalendarCompactColorAttributes): ColorAttrs {
        return object : ColorAttrs {

            override fun getGridBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.gridBackgroundColor)
            }

            override fun getDateViewBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.dateViewBackgroundColor)
            }

            override fun getPrimaryBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.primaryBackgroundColor)
            }

            override fun getSecondaryBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.secondaryBackgroundColor)
            }

            override fun getViewMoreColor(): Int {
                return ContextCompat.getColor(context, R.color.viewMoreColor)
            }

            override fun getEventTextColor(): Int {
                return ContextCompat.getColor(context, R.color.eventTextColor)
            }

            override fun getDateTextColor(): Int {
                return ContextCompat.getColor(context, R.color.dateTextColor)
            }

            override fun getAgendaRsvpDottedBorderColor(): Int {
                return ContextCompat.getColor(context, R.color.color3)
            }

            override fun getMonthViewViewMoreDotColor(): Int {
                return ContextCompat.getColor(context, R.color.color3)
            }

            override fun getDayTextColor(): Int {
                return ContextCompat.getColor(context, R.color.dateTextColor)
            }

            override fun getHolidayBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.holidayBackgroundColor)
            }

            override fun getCalendarCompactColours(): CalendarCompactColorAttributes {
                return calendar
            }

            override fun getTimeLineColor(): Int {
                return ContextCompat.getColor(context, R.color.timeLineColor)
            }

            override fun getTimeStripBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.timeStripBackgroundColor)
            }

            override fun getTimeStripTextColor(): Int {
                return ContextCompat.getColor(context, R.color.timeStripTextColor)
            }

            override fun getAgendaHeaderColor(): Int {
                return ContextCompat.getColor(context, R.color.agendaHeaderColor)
            }

            override fun getDividerColor(): Int {
                return ContextCompat.getColor(context, R.color.gridDividerColor)
            }

            override fun getAllDayBackgroundColor(): Int {
                return ContextCompat.getColor(context, R.color.allDayEventBackgroundColor)
            }

            override fun getNonWorkingDayColor(): Int {
                return ContextCompat.getColor(context, R.color.nonWorkingDayColor)
            }

            override fun getNonWorkingDayTextColor(): Int {
                return ContextCompat.getColor(context, R.color.secondaryTextColor)
            }
        }
    }

    /**
     * Day header plus six date rows plus the event dot radius plus padding. Example: header 40,
     * row 48, dot 4, padding 8 gives 40 + 288 + 4 + 8 = 340.
     */
    val monthViewHeight: Float
        get() {
            val resources = resources
            val dateStripHeight = resources.getDimension(R.dimen.height_week_day_header)
            val calendarViewHeight = (dateStripHeight
                    + resources.getDimension(R.dimen.dimen_date_text_view) * 6)
            val calendarHeight = (calendarViewHeight
                    + resources.getDimension(R.dimen.radius_event_dot))
            return calendarHeight + resources.getDimension(R.dimen.agenda_padding)
        }

    /**
     * Same sum as monthViewHeight with one date row. With the same dimensions: 40 + 48 + 4 + 8 =
     * 100.
     */
    val weekViewHeight: Float
        get() {
            val resources = resources
            val dateStripHeight = resources.getDimension(R.dimen.height_week_day_header)
            val calendarViewHeight = (dateStripHeight
                    + resources.getDimension(R.dimen.dimen_date_text_view))
            val calendarHeight = (calendarViewHeight
                    + resources.getDimension(R.dimen.radius_event_dot))
            return calendarHeight + resources.getDimension(R.dimen.agenda_padding)
        }

    /**
     * Writes colors into the shared ZMailCalendarUtil singleton, so every view reading it sees
     * them. secondaryTextColor takes the secondary background color and todayTextColor takes the
     * primary background color, not the compact colors.
     */
    private fun setColorAttributes(colorAttrs: ColorAttrs) {
        ZMailCalendarUtil.getInstance()
            .primaryTextColor = colorAttrs.calendarCompactColours.primaryTextColor
        ZMailCalendarUtil.getInstance()
            .selectionColor = colorAttrs.calendarCompactColours.selectionColor
        ZMailCalendarUtil.getInstance()
            .selectionCircleTextColor = colorAttrs.calendarCompactColours.selectionCircleTextColor
        ZMailCalendarUtil.getInstance()
            .secondaryTextColor = colorAttrs.secondaryBackgroundColor
        ZMailCalendarUtil.getInstance()
            .selectedTextColor = colorAttrs.calendarCompactColours.selectedTextColor
        ZMailCalendarUtil.getInstance()
            .calendarDotColor = colorAttrs.calendarCompactColours.calendarDotColor
        ZMailCalendarUtil.getInstance()
            .disabledTextColor = colorAttrs.calendarCompactColours.disabledTextColor
        ZMailCalendarUtil.getInstance()
            .selectionCircleColor = colorAttrs.calendarCompactColours.selectionCircleColor
        ZMailCalendarUtil.getInstance()
            .holidayTextColor = colorAttrs.calendarCompactColours.holidayTextColor
        ZMailCalendarUtil.getInstance()
            .todayTextColor = colorAttrs.primaryBackgroundColor
    }

    /**
     * Sets the flag on the shared singleton, not on this view alone.
     */
    fun greysOutPreviousDates(isGreysOut : Boolean){
        ZMailCalendarUtil.getInstance().setPreviousDatesGreysOut(isGreysOut)
    }

    /**
     * colorAttrs, externalViewContract and isItHoliday are force-unwrapped, so a null throws here.
     * callback must be non-null by the time a day is selected. Adapters are built first, then the
     * layout manager and snap helper. setCalendarMode then attaches an adapter and scrolls, and
     * setSelectedDate restores currentDate last.
     */
    fun initAdapters(
        colorAttrs: ColorAttrs?, externalViewContract: ExternalViewContract?,
        isItHoliday: IsItHoliday?,
        callback: CalendarCompactViewAdapter.Callback?
    ) {
        // With no item animator, adapter swaps and data changes are not animated.
        itemAnimator = null
        canScrollSmooth = false
        monthAdapter = AgendaMonthAdapter(
            this,
            colorAttrs!!,
            externalViewContract!!,
            isItHoliday!!,
            object : CalendarCompactViewAdapter.Callback {
                // The view updates its own selection and offset before the caller hears of the new
                // day.
                override fun onDaySelected(calendar: Calendar) {
                    setSelectedDate(calendar)
                    callback!!.onDaySelected(calendar)
                }
            }, this
        )
        // A week adapter is built only when the showWeekView attribute allows it.
        weekAdapter = if (!showWeekView) null else AgendaWeekAdapter(
            this,
            colorAttrs,
            externalViewContract,
            isItHoliday,
            object : CalendarCompactViewAdapter.Callback {
                override fun onDaySelected(calendar: Calendar) {
                    setSelectedDate(calendar)
                    callback!!.onDaySelected(calendar)
                }
            }, this
        )

        this.callback = callback
        createLayoutManager()
        createSnapHelpers()
        // viewType already equals the mode here, so the else branch runs: it attaches the adapter
        // and jumps to the selected date's page.
        setCalendarMode(viewType)
        setSelectedDate(currentDate)
        canScrollSmooth = true
    }

    /**
     * Adapters that were never built, or were removed, are skipped.
     */
    fun invalidateData() {
        monthAdapter?.invalidateData()
        weekAdapter?.invalidateData()
    }

    fun invalidateDateTextViewColors() {
        // A call on the DateTextView class itself, not on the pages of this view.
        DateTextView.invalidateColors()
    }

    /**
     * Adapter callback for a selected date view in a month page. Only this path lets the
     * measurement overwrite translationDistance.
     */
    override fun onDateTextViewSelectedInMonth(
        viewHolder: CalendarCompactViewAdapter.CompactCalendarViewHolder,
        dateTextView: DateTextView
    ) {
        calculateTranslationForAgenda(
            AgendaType.MONTH, viewHolder.binding.datesContainer,
            dateTextView
        )
    }

    /**
     * Adapter callback for a week page. It can still record the container top and row height on
     * first measurement.
     */
    override fun onDateTextViewSelectedInWeek(
        viewHolder: AgendaWeekAdapter.CompactCalendarWeekViewHolder,
        dateTextView: DateTextView
    ) {
        calculateTranslationForAgenda(
            AgendaType.WEEK, viewHolder.binding.datesContainer,
            dateTextView
        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Applies the current fraction to each month holder before it draws, so pages scrolled into
     * view match the visible page's offset.
     */
    override fun onPreDraw(holder: CalendarCompactViewAdapter.CompactCalendarViewHolder) {
        holder.binding.datesContainer.translationY = translationDistance * translationFactor
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isPagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Leaves the attached adapter unchanged. The next setCalendarMode(WEEK) falls back to the
     * month adapter.
     */
    fun removeWeekAdapter() {
        weekAdapter = null
    }

    /**
     * Both branches attach the same adapter and compute the same position; only the first also
     * changes viewType. finalMode is an adapter position, and the scroll jumps to it without
     * animation, taking the page that holds ZMailCalendarUtil's selected date.
     */
    fun setCalendarMode(mode: AgendaType) {
        val finalMode: Int

        if (viewType != mode) {
            val dateInCurrentView: Calendar = ZMailCalendarUtil.getInstance().currentSelectedDate

            if (mode == AgendaType.MONTH) {
                viewType = mode
                isCalendarExpanded = true

                adapter = monthAdapter
                finalMode =
                    MonthDisplayHelper.getInstance().getMonthPositionForDay(dateInCurrentView)
            } else {
                viewType = mode
                isCalendarExpanded = false

                // Falls back to the month adapter when no week adapter exists.
                adapter = weekAdapter ?: monthAdapter

                // Uses a week position only when the week adapter is the one attached. Otherwise
                // the month adapter is shown and needs a month position.
                finalMode = if (weekAdapter != null) WeekDisplayHelper.getInstance().getWeekPosition(dateInCurrentView)
                else MonthDisplayHelper.getInstance().getMonthPositionForDay(dateInCurrentView)
            }
        } else {
            if (mode == AgendaType.MONTH) {
                val dateInCurrentView: Calendar = ZMailCalendarUtil.getInstance().currentSelectedDate
                adapter = monthAdapter
                finalMode = MonthDisplayHelper.getInstance().getMonthPositionForDay(dateInCurrentView)
            } else {
                val dateInCurrentView: Calendar = ZMailCalendarUtil.getInstance().currentSelectedDate
                adapter = weekAdapter ?: monthAdapter
                finalMode = if (weekAdapter != null) WeekDisplayHelper.getInstance().getWeekPosition(dateInCurrentView)
                else MonthDisplayHelper.getInstance().getMonthPositionForDay(dateInCurrentView)
            }
        }
        (layoutManager as LinearLayoutManager).scrollToPosition(finalMode)
    }

    /**
     * Stores progress for onPreDraw and applies it now to the first fully visible page if it is a
     * month holder. Example: distance 120 and progress 0.5 give a translationY of 60. If no page
     * is fully visible, the lookup finds no holder and only the stored fraction changes.
     */
    fun setCurrentMonthTranslationFraction(progress: Float) {
        translationFactor = progress
        val position = (layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        val viewHolder = findViewHolderForAdapterPosition(position)
        if (viewHolder is CalendarCompactViewAdapter.CompactCalendarViewHolder) {
            viewHolder.binding.datesContainer.translationY = translationDistance * progress
        }
    }

    fun setData(
        monthDatesLoadedList: ActiveDatesLoadedList,
        weekDatesLoadedList: ActiveDatesLoadedList
    ) {
        // Each adapter gets its own list, and null adapters are skipped.
        monthAdapter?.setData(monthDatesLoadedList)
        weekAdapter?.setData(weekDatesLoadedList)
    }

    /**
     * Sets a dateChangeListener.
     *
     * @param dateChangeListener the new dateChangeListener
     */
    fun setDateChangeListener(dateChangeListener: OnDateChangeListener) {
        this.dateChangeListener = dateChangeListener
    }

    /**
     * Like initAdapters, but it builds only the month adapter and takes its colors from resources.
     * weekAdapter keeps whatever it held before. isItHoliday is force-unwrapped, and callback must
     * be non-null once a day is selected.
     */
    fun setMonthAdapter(
        calendarColorAttrs: CalendarCompactColorAttributes,
        externalViewContract: ExternalViewContract?,
        isItHoliday: IsItHoliday?,
        callback: CalendarCompactViewAdapter.Callback?
    ) {
        itemAnimator = null
        var type = viewType

        // Any viewType other than MONTH is treated as WEEK.
        type =if (type == AgendaType.MONTH) AgendaType.MONTH else AgendaType.WEEK
        viewType = type
        isCalendarExpanded = (type == AgendaType.MONTH)

        canScrollSmooth = false
        val colorAttrs = getColorAttributes(calendarColorAttrs)
        // Colors are copied into the shared singleton unless the passed object is a CalendarView.
        if (calendarColorAttrs !is CalendarView) {
            setColorAttributes(colorAttrs)
        }
        this.callback = callback

        monthAdapter = AgendaMonthAdapter(
            this,
            colorAttrs,
            externalViewContract,
            isItHoliday!!,
            object : CalendarCompactViewAdapter.Callback {
                override fun onDaySelected(calendar: Calendar) {
                    setSelectedDate(calendar)
                    callback!!.onDaySelected(calendar)
                }
            }, this
        )

        createLayoutManager()
        createSnapHelpers()

        // Attaches an adapter for the normalized type and jumps to the selected date's page, then
        // restores the shared currentDate.
        setCalendarMode(viewType)
        setSelectedDate(currentDate)
        canScrollSmooth = true
    }

    /**
     * Sets a monthChangeListener.
     *
     * @param monthChangeListener the new monthChangeListener
     */
    fun setMonthChangeListener(monthChangeListener: OnMonthChangeListener) {
        this.monthChangeListener = monthChangeListener
    }

    @JvmOverloads
    fun setSelectedDate(selectedDate: Calendar, shouldSetDateInAdapters: Boolean = true) {
        // Stores a clone, so later changes to the caller's Calendar leave currentDate unchanged.
        currentDate = selectedDate.clone() as Calendar
        val monthPositionForDay: Int = MonthDisplayHelper.getInstance().getMonthPositionForDay(selectedDate)
        currentWeekPositionInMonth = WeekDisplayHelper.getInstance()
            .getWeekPositionInMonth(selectedDate, monthPositionForDay)
        // Example: week index 3 with a row height of 48 gives 144. Index 0, or any row height
        // still at 0, gives 0.
        translationDistance =
            (if (currentWeekPositionInMonth > 0) currentWeekPositionInMonth * singleWeekHeight else 0F).toFloat()
        // Month bounds come from the selected instant through the toMonthStartTime and
        // toMonthEndTime extensions.
        var monthStartInstance: Calendar = CalendarProvider.newCalendarInstance
        monthStartInstance.timeInMillis = selectedDate.timeInMillis.toMonthStartTime()
        var monthEndInstance: Calendar = CalendarProvider.newCalendarInstance
        monthEndInstance.timeInMillis = selectedDate.timeInMillis.toMonthEndTime()
        if (dateChangeListener != null) {
            dateChangeListener!!.onDateChange(monthStartInstance, monthEndInstance)
        }

        // The measurement path passes false, so only the fields above change and the adapters are
        // not told.
        if (shouldSetDateInAdapters) {
            monthAdapter?.setSelectedDate(selectedDate)

            weekAdapter?.setSelectedDate(selectedDate)
        }
    }

    /**
     * Attaches another CustomPageSnapHelper after clearing onFlingListener. This helper reports
     * snaps to snapListener, not to onPageSnapped.
     */
    fun setSnapListener(snapListener: PageSnapListener) {
        val snapHelper = CustomPageSnapHelper()
        onFlingListener = null
        snapHelper.attachToRecyclerView(this)
        snapHelper.setOnPageSnapListener(snapListener)
    }

    /**
     * Changes only viewType, and through its setter isCalendarExpanded. The adapter and scroll
     * position stay as they are until setCalendarMode runs.
     */
    fun setViewTypeByCalendarMode(isCalendarExpand: Boolean) {
        if (isCalendarExpand)
            viewType = AgendaType.MONTH
        else
            viewType = AgendaType.WEEK
    }
}
