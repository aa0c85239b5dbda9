/*
 * Handles taps in the timezone flow and is built one of two ways. The FormsActivity constructor
 * sets kind 1 and leads to pickTimeZone; the Dialog constructor sets kind 0 and leads to
 * onTimezoneSelected. Each constructor ties kind to the type it stores in owner, so the cast in
 * onClick matches.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

import com.zoho.cliq.chatclient.timezone.data.Timezone;

public final class TimezoneClickListener implements View.OnClickListener {
    public final Timezone[] timezones;
    public final String[] timeList;
    public final FontTextView title;

    public final int kind;
    /**
     * Holds the FormsActivity for kind 1 or the picker Dialog for kind 0.
     */
    public final Object owner;

    public TimezoneClickListener(FormsActivity activity, String[] list, Timezone[] timezones, FontTextView tzTitle) {
        this.kind = 1;
        this.owner = activity;
        this.timeList = list;
        this.timezones = timezones;
        this.title = tzTitle;
    }

    public TimezoneClickListener(Timezone[] timezones, String[] timeList, FontTextView tzTitle, Dialog timeZonePicker) {
        this.kind = 0;
        this.timezones = timezones;
        this.timeList = timeList;
        this.title = tzTitle;
        this.owner = timeZonePicker;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: FormsActivity.onTimezoneSelected(timezones, timeList, title, (Dialog) owner, v); break;
            // The argument order differs from the kind 0 call: timeList comes before timezones
            // here.
            default: FormsActivity.pickTimeZone((FormsActivity) owner, timeList, timezones, title, v); break;
        }
    }
}
