/*
 * Supplies the colours the calendar views draw with, one getter for each part of the UI, such as
 * non-working days, agenda headers, the time strip, the grid and the time line.
 */
package com.zoho.vtouch.calendar.contract;

import androidx.annotation.ColorInt;

public interface ColorAttrs {
    @ColorInt int getNonWorkingDayColor();

    @ColorInt int getNonWorkingDayTextColor();

    @ColorInt int getDayTextColor();

    @ColorInt int getEventTextColor();

    @ColorInt int getDateViewBackgroundColor();

    @ColorInt int getHolidayBackgroundColor();

    @ColorInt int getDateTextColor();

    @ColorInt int getViewMoreColor();

    @ColorInt int getAgendaHeaderColor();

    @ColorInt int getAgendaRsvpDottedBorderColor();

    @ColorInt int getPrimaryBackgroundColor();

    @ColorInt int getSecondaryBackgroundColor();

    @ColorInt int getDividerColor();

    @ColorInt int getTimeStripBackgroundColor();

    @ColorInt int getTimeStripTextColor();

    @ColorInt int getAllDayBackgroundColor();

    @ColorInt int getGridBackgroundColor();

    @ColorInt int getTimeLineColor();

    /**
     * This is the only getter that returns an object instead of a packed colour int; it groups the
     * compact calendar's colours.
     */
    CalendarCompactColorAttributes getCalendarCompactColours();

    @ColorInt int getMonthViewViewMoreDotColor();
}
