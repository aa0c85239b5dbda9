package com.zoho.vtouch.calendar.listeners;

/**
 * Told whether the "today" shortcut should be shown: true while today is not on screen in the
 * current calendar view.
 */
public interface IsTodayOnScreen {
    void showToday(boolean showToday);
}
