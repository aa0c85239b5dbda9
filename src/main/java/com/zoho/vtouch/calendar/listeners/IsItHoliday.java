package com.zoho.vtouch.calendar.listeners;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Tells the calendar views which days are holidays and how a holiday is coloured.
 */
public interface IsItHoliday {
    boolean isItHoliday(@NonNull Calendar date);

    @ColorInt
    int getHolidayTextColor(@NonNull Calendar date);

    @ColorInt
    int getHolidayBackgroundColor(@NonNull Calendar date);
}
