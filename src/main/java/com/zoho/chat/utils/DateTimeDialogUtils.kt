/*
 * Shows a two-page dialog, with a date page and a time page in a tabbed ViewPager, and reports the
 * chosen moment as epoch milliseconds with seconds and milliseconds zeroed. Both public overloads
 * call the private showDateAndTimeDialog. It builds the views, seeds the pickers from the
 * requested time or the next half hour, and wires the listeners. When past selection is
 * restricted, the time listener rejects times that fall earlier on the opening day than the moment
 * the dialog opened. selectedHour, selectedMinute and isDismissedFromOk live on the object and are
 * shared by the dialog's listeners, onDatePicked and onOkClicked, so opening a second dialog
 * resets and overwrites that state.
 */
package com.zoho.chat.utils

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TimePicker
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.isLandScapeMode
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import java.util.Calendar

object DateTimeDialogUtils {
    interface OnDateTimeSelectedListener {
        fun onCancelled()
        fun onDateTimeSelected(millis: Long)
    }

    /**
     * Java-facing entry point. isRestrictPast becomes a selectionStartDate of the current time, or
     * -1 for no limit. The "same day resets to current time" rule stays enabled, and a null
     * listener simply receives nothing; cancelling and any other dismissal without OK both end in
     * onCancelled.
     */
    @JvmStatic
    fun showDateAndTimeDialog(
        cliqUser: CliqUser?,
        context: Context,
        dateTimeToSelect: Long,
        isRestrictPast: Boolean,
        listener: OnDateTimeSelectedListener?,
    ) {
        showDateAndTimeDialog(
            cliqUser = cliqUser,
            context = context,
            dateTimeToSelect = dateTimeToSelect,
            selectionStartDate = if (isRestrictPast) System.currentTimeMillis() else -1L,
            ignoreCurrentTimeChangeOnCurrentDaySelected = false,
            onDateTimeSelected = { millis: Long ->
                listener?.onDateTimeSelected(millis)
            },
            onDismissed = {
                listener?.onCancelled()
            }
        )
    }


    /**
     * Kotlin entry point, identical to the Java one except that
     * ignoreCurrentTimeChangeOnCurrentDaySelected is true, so re-picking the initially selected
     * day keeps the seeded time instead of jumping to the opening time.
     */
    fun showDateAndTimeDialog(
        cliqUser: CliqUser?,
        context: Context,
        dateTimeToSelect: Long,
        selectionStartDate: Long = -1L,
        onDateTimeSelected: (selectedEpochMillis: Long) -> Unit,
        onDismissed: () -> Unit,
    ) {
        showDateAndTimeDialog(
            cliqUser = cliqUser,
            context = context,
            dateTimeToSelect = dateTimeToSelect,
            selectionStartDate = selectionStartDate,
            ignoreCurrentTimeChangeOnCurrentDaySelected = true,
            onDateTimeSelected = onDateTimeSelected,
            onDismissed = onDismissed
        )
    }

    @JvmStatic
    private fun showDateAndTimeDialog(
        cliqUser: CliqUser?,
        context: Context,
        dateTimeToSelect: Long,
        selectionStartDate: Long = -1L,
        ignoreCurrentTimeChangeOnCurrentDaySelected: Boolean,
        onDateTimeSelected: (selectedEpochMillis: Long) -> Unit,
        onDismissed: () -> Unit,
    ) {
        // One snapshot of "now" is taken at opening. The date picker's minimum and every past-time
        // comparison use it, so a dialog left open does not move its lower bound forward.
        val selectedCurrentTime = System.currentTimeMillis()
        val view: View = View.inflate(
            ContextThemeWrapper(
                context, ColorConstants.getThemeID(cliqUser)
            ), R.layout.dialog_date_and_time_picker, null
        )
        val dialog = Dialog(context)
        dialog.setContentView(view)
        val datePicker: DatePicker = dialog.findViewById(R.id.date_picker)
        val timePicker: TimePicker = dialog.findViewById(R.id.time_picker)
        val viewPager: ViewPager = dialog.findViewById(R.id.view_pager)
        val saveButton: FontTextView = dialog.findViewById(R.id.ok_button)
        val cancelButton: FontTextView = dialog.findViewById(R.id.cancel_button)
        val parentView: RelativeLayout = dialog.findViewById(R.id.parent)
        parentView.setBackgroundColor(context.attributeColor(R.attr.surface_White4))
        saveButton.text = context.getString(R.string.ok).uppercase()
        cancelButton.text = context.getString(R.string.cancel).uppercase()
        // In landscape the whole dialog is widened to 430dp; in portrait only the pager gets a
        // fixed 512dp height, so the date and time pages have room.
        if (context.isLandScapeMode()) {
            parentView.layoutParams.width = MiscHelpers.dpToPx(430)
        } else {
            viewPager.layoutParams.height = MiscHelpers.dpToPx(512)
        }
        parentView.requestLayout()
        ViewUtil.setFont(cliqUser, saveButton, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, cancelButton, FontUtil.getTypeface("Roboto-Medium"))
        val c = Calendar.getInstance()
        // A non-positive dateTimeToSelect means no preset, so the next half-hour boundary is used
        // instead. Example: 10:07 adds 23 minutes to give 10:30, and 10:30 adds 30 to give 11:00,
        // so an exact boundary still moves forward; add carries into the hour and day.
        if (dateTimeToSelect > 0) {
            c.timeInMillis = dateTimeToSelect
        } else {
            c.timeInMillis = System.currentTimeMillis()
            c.add(Calendar.MINUTE, 30 - c[Calendar.MINUTE] % 30)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }
        val currentCalendar = Calendar.getInstance().apply { timeInMillis = selectedCurrentTime}
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        // The date picker starts on c's date. Its change listener receives the limit, the same-day
        // flag, the seed calendar, the time picker, the opening calendar and the pager.
        datePicker.init(
            year,
            month,
            day,
            DateTimeChangeListener(selectionStartDate, ignoreCurrentTimeChangeOnCurrentDaySelected, c, timePicker, currentCalendar, viewPager)
        )
        // Only the -1 sentinel is checked here; any other selectionStartDate value limits the
        // calendar to the opening moment. The one-second margin keeps the opening instant itself
        // above the minimum.
        if (selectionStartDate != -1L) {
            datePicker.minDate = selectedCurrentTime - 1000
        }
        // The pickers and the shared selectedHour/selectedMinute are seeded before the time
        // listener is attached, so this seeding is never checked or reverted.
        timePicker.currentHour = c[Calendar.HOUR_OF_DAY]
        timePicker.currentMinute = c[Calendar.MINUTE]
        selectedHour = c[Calendar.HOUR_OF_DAY]
        selectedMinute = c[Calendar.MINUTE]
        // Rejects a time only when the picked date equals the opening date and the time is earlier
        // than the opening hour and minute. The picker then snaps back to the last accepted
        // selectedHour/selectedMinute. Example: opened at 14:20 today, 13:50 is rejected (hour 13
        // < 14) and so is 14:10 (same hour, minute 10 < 20), while 14:25 is stored.
        timePicker.setOnTimeChangedListener { timePickerr, hourOfDay, minute ->
            if (selectionStartDate != -1L) {
                if (datePicker.year == currentCalendar[Calendar.YEAR] && datePicker.month == currentCalendar[Calendar.MONTH] && datePicker.dayOfMonth == currentCalendar[Calendar.DAY_OF_MONTH] &&
                    (hourOfDay < currentCalendar[Calendar.HOUR_OF_DAY] || hourOfDay == currentCalendar[Calendar.HOUR_OF_DAY] && minute < currentCalendar[Calendar.MINUTE])) { //time travel is not allowed, reverting from current select time (HR + m)
                    timePicker.currentHour = selectedHour
                    timePicker.currentMinute = selectedMinute
                    return@setOnTimeChangedListener
                }
            }
            selectedHour = hourOfDay
            selectedMinute = minute
        }
        // The pages are the pager's own child views from the layout rather than created views. The
        // page count is the child count, and instantiateItem returns an existing child without
        // adding it.
        val adapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return viewPager.childCount
            }

            override fun getPageTitle(position: Int): CharSequence? {
                when (position) {
                    // Index 0 is the date page and index 1 the time page; onDatePicked relies on
                    // this when it switches to page 1.
                    0 -> return context.getString(R.string.chat_reminder_date)
                    1 -> return context.getString(R.string.chat_reminder_time)
                }
                return super.getPageTitle(position)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return viewPager.getChildAt(position)
            }
        }
        viewPager.adapter = adapter
        val tabs = dialog.findViewById<TabLayout>(R.id.layout_tab)
        tabs.setBackgroundColor(context.attributeColor(R.attr.surface_White4))
        // The tabs take their labels from getPageTitle and stay in step with swipes.
        tabs.setupWithViewPager(viewPager)
        cancelButton.setOnClickListener { view1: View? -> dialog.dismiss() }
        // Reset because the flag is shared on the object and may still be true from an earlier
        // dialog that ended with OK.
        isDismissedFromOk = false
        saveButton.setOnClickListener { view1: View? -> onOkClicked(datePicker, timePicker, dialog, onDateTimeSelected, view1) }
        // Any dismissal not flagged by OK, including the cancel button and a back press or outside
        // touch, reports onDismissed.
        dialog.setOnDismissListener {
            if (!isDismissedFromOk) {
                onDismissed()
            }
        }
        dialog.show()
    }
    /** A date was picked in the dialog: moves the time picker as the dialog's rules say, then shows the time page. */
    @JvmStatic
    fun onDatePicked(timeMillis: Long, ignoreCurrentTimeOnSameDay: Boolean, c: Calendar, timePicker: TimePicker, openCalendar: Calendar, viewPager: ViewPager, datePicker: DatePicker, year1: Int, month1: Int, day1: Int) {
        // -1 means no past limit, and then the time picker is left untouched. The pager still
        // moves to the time page in either case.
        if (timeMillis != -1L) {
            // Only the date fields are set and compared; the time part taken from
            // timeMillis is never read.
            val changedDate = Calendar.getInstance()
            changedDate.timeInMillis = timeMillis
            changedDate.set(Calendar.YEAR, year1)
            changedDate.set(Calendar.MONTH, month1)
            changedDate.set(Calendar.DAY_OF_MONTH, day1)
            // picking the initially selected day again starts from the current time
            if (!ignoreCurrentTimeOnSameDay && changedDate[Calendar.YEAR] == c[Calendar.YEAR] && changedDate[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR]) {
                timePicker.currentHour = openCalendar[Calendar.HOUR_OF_DAY]
                timePicker.currentMinute = openCalendar[Calendar.MINUTE]
                // The shared fields follow the picker so that a later rejected time in the time
                // listener reverts to this value.
                selectedHour = openCalendar[Calendar.HOUR_OF_DAY]
                selectedMinute = openCalendar[Calendar.MINUTE]
            } else {
                timePicker.currentHour = c[Calendar.HOUR_OF_DAY]
                timePicker.currentMinute = c[Calendar.MINUTE]
                selectedHour = c[Calendar.HOUR_OF_DAY]
                selectedMinute = c[Calendar.MINUTE]
            }
        }
        viewPager.setCurrentItem(1)
    }

    /** OK of the date and time dialog: the picked date and time go to onDateTimeSelected (epoch millis). */
    @JvmStatic
    fun onOkClicked(datePicker: DatePicker, timePicker: TimePicker, dialog: Dialog, onDateTimeSelected: Any, view: View?) {
        // Starts from the current instant only to get a calendar, then overwrites every field down
        // to the minute; seconds and milliseconds are cleared, so the result is always a whole
        // minute.
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar[Calendar.MONTH] = datePicker.month
        selectedCalendar[Calendar.DATE] = datePicker.dayOfMonth
        selectedCalendar[Calendar.YEAR] = datePicker.year
        selectedCalendar[Calendar.HOUR_OF_DAY] = timePicker.currentHour
        selectedCalendar[Calendar.MINUTE] = timePicker.currentMinute
        selectedCalendar[Calendar.SECOND] = 0
        selectedCalendar[Calendar.MILLISECOND] = 0
        val millis = selectedCalendar.timeInMillis
        // The flag must be set before dismiss(), because the dismiss listener reads it
        // synchronously to decide whether to call onDismissed.
        isDismissedFromOk = true
        dialog.dismiss()
        // onDateTimeSelected must be a (Long) -> Unit; anything else fails at this call, after the
        // dialog has already closed.
        @Suppress("UNCHECKED_CAST")
        (onDateTimeSelected as (Long) -> Unit)(millis)
    }

    /**
     * Shared across dialogs; true only between an OK click and the dismiss listener that it
     * triggers.
     */
    private var isDismissedFromOk = false

    /**
     * Last accepted time-picker hour and minute; the time listener reverts to them.
     */
    var selectedHour: Int = 0
    var selectedMinute: Int = 0
}
