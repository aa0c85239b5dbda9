/*
 * Receives the hour and minute chosen in a TimePickerDialog and passes them, with the picker, to
 * ThemeActivity. Selector 0 delivers a to-time and any other value a from-time, so the selector
 * must match the field the dialog was opened for.
 */
package com.zoho.chat.ui.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class ThemeTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int selector;
    public final ThemeActivity activity;

    public ThemeTimeSetListener(ThemeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // hourOfDay arrives in 24-hour form, 0 to 23, as TimePickerDialog reports it.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.ThemeActivity.onToTimePicked(activity, picker, hourOfDay, minute); return;
            default: com.zoho.chat.ui.settings.ThemeActivity.onFromTimePicked(activity, picker, hourOfDay, minute); return;
        }
    }
}
