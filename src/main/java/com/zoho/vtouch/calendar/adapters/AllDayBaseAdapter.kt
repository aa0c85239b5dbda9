/*
 * Declares an abstract adapter base that extends BaseAdapter and implements AllDay. It forwards
 * color attributes, an optional external view contract and a holiday check to BaseAdapter, and
 * keeps the animation listener and date-header click callback for subclasses to use.
 */
package com.zoho.vtouch.calendar.adapters

import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.widgets.CalendarView
import java.util.Calendar

/**
 * Because the defaulted externalViewContract sits before isItHoliday, callers that omit it must
 * name the later arguments.
 */
abstract class AllDayBaseAdapter(
    val allDayAnimatiorListener: AllDayAnimatiorListener,
    colorAttrs: ColorAttrs?,
    externalViewContract: ExternalViewContract? = null,
    isItHoliday: IsItHoliday?,
    val dateHeaderClicked: (Calendar, CalendarView.ViewType) -> Unit
) : BaseAdapter(colorAttrs, externalViewContract, isItHoliday), AllDay {
    /**
     * AllDayAnimatiorListener to update the height of allday view
     */
    interface AllDayAnimatiorListener {
        /**
         * Update allday height
         */
        fun animateAllDayHeight()
    }

}
