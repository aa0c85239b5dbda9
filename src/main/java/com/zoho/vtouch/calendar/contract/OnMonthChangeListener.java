package com.zoho.vtouch.calendar.contract;

/**
 * A contract to listen when the calendar view moves to the next or previous month
 */
public interface OnMonthChangeListener {

    /**
     * listens when the calendar view is scrolled left or right
     * @param month current month
     * @param year current year
     */
    void onMonthChange(int month, int year);
}
