/*
 * Holds one calendar event's identity, times and color, along with layout fields such as column
 * and the top, left, right and bottom edges, and builds a styled display title when it is
 * constructed. Every constructor leads to the base one, which joins the title and secondary title
 * with a separator and can strike the text through. The image constructors then rebuild the title
 * with one placeholder per image at the front and apply the strikethrough again after the
 * placeholders. Calendars, day length, all-day status and the normalised end time are worked out
 * from startTime and endTime each time they are read.
 */
package com.zoho.vtouch.calendar.model

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import com.zoho.vtouch.calendar.CenteredImageSpan
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit

open class Event : Cloneable {
    val eventId: String
    val eventTitle: String
    val secondaryTitle: String
    var startTime: Long
    var endTime: Long
    var colorCode: String
    private var isAllDay = false
    val shouldStrikeThroughText: Boolean
    var canUpdateRSVPStatus = true
    var column = 0
    var maxColumns = 0
    @JvmField
    var top = 0f
    @JvmField
    var left = 0f
    @JvmField
    var right = 0f
    @JvmField
    var bottom = 0f
    var dayNumber = 0
    /**
     * Set to startTime by the base constructor.
     */
    var currentDateOfEvent: Long
    var isRSVP = false
    var isRSVPUpdated = false
    var location: String = ""
    var accountId: String = ""
    var imageSpans: ArrayList<CenteredImageSpan> = ArrayList()
    @JvmField
    var backgroundTile: Drawable? = null

    companion object {
        const val MAX = 10
        const val MIN = 1
        const val AVG = 5
        const val SEPARATOR = '\u2022'
    }

    /**
     * Defaults to AVG (5), which lies between MIN (1) and MAX (10).
     */
    var priority: Int = AVG
    /**
     * Property initializers run before any constructor body, so the base constructor reads this
     * default when it builds displayTitle; changing it later does not rebuild the title.
     */
    @JvmField
    var separator: Char = SEPARATOR
    /**
     * Used only when the title is built, on both sides of the separator; changing it afterwards
     * has no effect on displayTitle.
     */
    @JvmField
    var gap: String = "  "
    var groupId = 0
    @JvmField
    var displayTitle: SpannableStringBuilder? = null

    // Base constructor; builds the display title from the title and the secondary title
    constructor(
        eventId: String,
        eventTitle: String,
        secondaryTitle: String = "",
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean,
        strikeThroughText: Boolean = false
    ) {
        this.eventId = eventId
        this.eventTitle = eventTitle
        this.secondaryTitle = secondaryTitle
        this.startTime = startTime
        this.endTime = endTime
        this.colorCode = colorCode
        isAllDay = isAllDays
        shouldStrikeThroughText = strikeThroughText
        currentDateOfEvent = startTime
        displayTitle = SpannableStringBuilder(eventTitle)
        if (secondaryTitle.isNotEmpty()) {
            // For example, title "Lunch" with secondary title "Room 2" gives "Lunch  •  Room 2";
            // with an empty secondary title the title stays as it is.
            displayTitle?.append(gap)?.append(separator)?.append(gap)?.append(secondaryTitle)
        }
        if (shouldStrikeThroughText) {
            // Strikes through the whole joined title, including the separator and the secondary
            // title.
            displayTitle?.setSpan(
                StrikethroughSpan(),
                0,
                displayTitle?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // constructor for event without secondary title
    constructor(
        eventId: String,
        eventTitle: String,
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean
    ) : this(eventId, eventTitle, "", startTime, endTime, colorCode, isAllDays)

    // constructor for event without secondary title, with image span
    constructor(
        eventId: String,
        eventTitle: String,
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean,
        strikeThroughText: Boolean,
        image: CenteredImageSpan?
    ) : this(
        eventId,
        eventTitle,
        "",
        startTime,
        endTime,
        colorCode,
        isAllDays,
        strikeThroughText,
        image
    )

    // constructor for event without secondary title, with image spans
    constructor(
        eventId: String,
        eventTitle: String,
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean,
        strikeThroughText: Boolean,
        images: List<CenteredImageSpan>?
    ) : this(
        eventId,
        eventTitle,
        "",
        startTime,
        endTime,
        colorCode,
        isAllDays,
        strikeThroughText,
        images
    )

    // constructor for event with image span
    constructor(
        eventId: String,
        eventTitle: String,
        secondaryTitle: String = "",
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean,
        strikeThroughText: Boolean = false,
        image: CenteredImageSpan? = null
    ) : this(
        eventId,
        eventTitle,
        secondaryTitle,
        startTime,
        endTime,
        colorCode,
        isAllDays,
        strikeThroughText
    ) {
        if (image != null) {
            // The string template turns the title into plain text, so any span set by the base
            // constructor is lost; the strikethrough is applied again below.
            displayTitle = SpannableStringBuilder("* $displayTitle")
            // The image span covers only the asterisk at index 0, so the image is drawn in its
            // place before the space.
            displayTitle?.setSpan(
                image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            imageSpans.add(image)
        }
        if (shouldStrikeThroughText) {
            // Starts at index 2 when there is an image, so the "* " placeholder is not struck
            // through.
            displayTitle?.setSpan(
                StrikethroughSpan(),
                if (image != null) 2 else 0,
                displayTitle?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // constructor for event with image spans
    constructor(
        eventId: String,
        eventTitle: String,
        secondaryTitle: String,
        startTime: Long,
        endTime: Long,
        colorCode: String,
        isAllDays: Boolean,
        strikeThroughText: Boolean = false,
        images: List<CenteredImageSpan>? = null
    ) : this(
        eventId,
        eventTitle,
        secondaryTitle,
        startTime,
        endTime,
        colorCode,
        isAllDays,
        strikeThroughText
    ) {
        // A null list leaves the base title and its spans as they are; an empty list still
        // rebuilds the title as plain text with no prefix.
        images?.filterNotNull()?.let {
            // Copying through a StringBuilder keeps only the characters, so the strikethrough from
            // the base constructor is set again below.
            displayTitle = SpannableStringBuilder(
                StringBuilder().apply {
                    repeat(it.size) {
                        append("* ")
                    }
                }.append(displayTitle)
            )
            // Image i covers the asterisk at index 2i; with two images the prefix is "* * ", and
            // the spans cover [0,1) and [2,3).
            for (i in 0..it.lastIndex) {
                displayTitle?.setSpan(
                    it[i], (i*2), (i*2) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            imageSpans.addAll(it)
        }
        if (shouldStrikeThroughText) {
            // The strikethrough starts after the prefix, at twice the image count: index 4 for two
            // images, and 0 when there are none.
            displayTitle?.setSpan(
                StrikethroughSpan(),
                ((images?.filterNotNull()?.size ?: 0)*2),
                displayTitle?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Worked out from startTime on each read, so it follows later changes to startTime.
     */
    val startCalendar: Calendar
        get() = CalendarProvider.newCalendarInstance.also {
            it.setTimeInMillis(
                startTime
            )
        }

    val endCalendar: Calendar
        get() {
            val calendar = CalendarProvider.newCalendarInstance
            calendar.setTimeInMillis(endTime)
            return calendar
        }

    val length: Long
        get() {
            // Whole days, found by integer division: 36 hours gives 1 and 23 hours gives 0; the
            // result is negative if endTime is before startTime.
            return (endTime - startTime) / TimeUnit.DAYS.toMillis(1) 
        }

    fun isAllDay(): Boolean {
        // True when the flag is set or the event lasts at least 24 hours, even if it was not
        // created as all-day.
        return isAllDay || length >= 1
    }

    /**
     * Returns the raw flag without the length check used by isAllDay().
     */
    val isAllDayDefault: Boolean
        get() = isAllDay

    fun setAsAllDay() {
        isAllDay = true
    }

    val isSetAllDay: Boolean
        get() = isAllDay

    fun isMultiDay(): Boolean {
        val calendar = CalendarProvider.newCalendarInstance
        calendar.setTimeInMillis(startTime)
        val calendar2 = CalendarProvider.newCalendarInstance
        calendar2.setTimeInMillis(endTime)
        // True when the start and end calendars are not on the same date as judged by
        // areDatesSame.
        return !ZMailCalendarUtil.getInstance().areDatesSame(
            calendar, calendar2
        )
    }

    val normalisedEndTime: Long
        get() {
            var normalisedEndTime = endTime
            val endCalendar = CalendarProvider.newCalendarInstance
            endCalendar.setTimeInMillis(endTime)
            // an all-day event whose end hour field is 0 is pulled back by one millisecond
            if (isAllDay() &&  (endCalendar[Calendar.HOUR] == 0)) {
                endCalendar.add(Calendar.MILLISECOND, -1)
                normalisedEndTime = endCalendar.timeInMillis
            }
            return normalisedEndTime
        }

    /**
     * Number of days from the beginning of the start day to the end time, counting the start day
     */
    fun durationInDays(): Int {
        val calendar = CalendarProvider.newCalendarInstance
        calendar.setTimeInMillis(startTime)
        val dayStartTime = ZMailCalendarUtil.getInstance().getDayStartTime(startTime)

        // Measured from the start of the start day, so the start time of day does not shorten the
        // count.
        var duration = endTime - dayStartTime

        calendar.setTimeInMillis(endTime)
        // Example: starting at 10:00 on day 1 and ending at 09:00 on day 3 gives 2 whole days plus
        // 9 hours, so 2 + 1 = 3.
        val diff = (duration / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        return diff
    }


    public override fun clone(): Any {
        // Passing imageSpans routes this through the image-list constructor, which rebuilds the
        // title with the same image placeholders. It copies the raw all-day flag, not isAllDay().
        // Layout fields, location, accountId, RSVP flags, priority and groupId are not passed, so
        // the copy starts with their defaults.
        return Event(
            eventId,
            eventTitle,
            secondaryTitle,
            startTime,
            endTime,
            colorCode,
            isAllDay,
            shouldStrikeThroughText,
            imageSpans
        )
    }

    /**
     * Compares the id, title, times, strikethrough, isRSVPUpdated, color and location. The
     * secondary title, the all-day flag and the layout fields are not compared.
     */
    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is Event && this.eventId == other.eventId
                && this.eventTitle == other.eventTitle
                && this.startTime == other.startTime && this.endTime == other.endTime
                && this.shouldStrikeThroughText == other.shouldStrikeThroughText
                && this.isRSVPUpdated == other.isRSVPUpdated
                && this.colorCode == other.colorCode && this.location == other.location)
    }

    override fun hashCode(): Int {
        // Built only from fields that equals compares, so equal events hash alike.
        var result = eventId.hashCode()
        result = 31 * result + eventTitle.hashCode()
        result = 31 * result + colorCode.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + shouldStrikeThroughText.hashCode()
        return result
    }
}
