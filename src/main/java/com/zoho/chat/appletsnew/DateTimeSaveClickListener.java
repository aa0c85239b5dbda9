/*
 * Holds everything a date-time bottom sheet needs when its control is clicked and passes it to the
 * FormsFragment or FormsActivity handler chosen by kind. That covers the sheet dialog, two
 * calendars, a date, three date formats, a timezone array, the text view to update, and the
 * saved-data map with its key. No field changes after construction, and onClick only reads the
 * fields and forwards them.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.cliq.chatclient.timezone.data.Timezone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public final class DateTimeSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final BottomSheetDialog dialog;
    public final Calendar calendar;
    public final Calendar timezoneCalendar;
    public final SimpleDateFormat dateFormat;
    public final Date date;
    public final SimpleDateFormat secondDateFormat;
    public final SimpleDateFormat thirdDateFormat;
    /**
     * Only the array reference is stored. The handler therefore reads whatever the creator holds
     * in the array at click time, not a snapshot taken here.
     */
    public final Timezone[] timezones;
    public final FontTextView dateView;
    /**
     * Typed as Object because kind 0 needs a Hashtable and every other kind a HashMap. The cast
     * happens in onClick.
     */
    public final Object savedData;
    public final String keyName;

    public DateTimeSaveClickListener(Object host, BottomSheetDialog bottomSheetDialog, Calendar calendar, Calendar calendar2, SimpleDateFormat simpleDateFormat, Date date, SimpleDateFormat simpleDateFormat2, SimpleDateFormat simpleDateFormat3, Timezone[] timezoneArr, FontTextView fontTextView, Object savedData, String keyName, int kind) {
        this.kind = kind;
        this.host = host;
        this.dialog = bottomSheetDialog;
        this.calendar = calendar;
        this.timezoneCalendar = calendar2;
        this.dateFormat = simpleDateFormat;
        this.date = date;
        this.secondDateFormat = simpleDateFormat2;
        this.thirdDateFormat = simpleDateFormat3;
        this.timezones = timezoneArr;
        this.dateView = fontTextView;
        this.savedData = savedData;
        this.keyName = keyName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object savedData = this.savedData;
        Object host = this.host;
        // Any kind other than 0 goes to FormsActivity. Both paths cast host and savedData, so the
        // pair must match the kind or the click throws ClassCastException.
        switch (kind) {
            case 0:
                FormsFragment.onTimezoneSelected((FormsFragment) host, this.dialog, this.calendar, this.timezoneCalendar, this.dateFormat, this.date, this.secondDateFormat, this.thirdDateFormat, this.timezones, this.dateView, (Hashtable) savedData, this.keyName, view);
                return;
            default:
                FormsActivity.handleTimezonePick((FormsActivity) host, this.dialog, this.calendar, this.timezoneCalendar, this.dateFormat, this.date, this.secondDateFormat, this.thirdDateFormat, this.timezones, this.dateView, (HashMap) savedData, this.keyName, view);
                return;
        }
    }
}
