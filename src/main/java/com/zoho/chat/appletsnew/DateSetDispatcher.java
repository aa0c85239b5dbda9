/*
 * Receives the date chosen in a DatePickerDialog and hands it to the FormsFragment or
 * FormsActivity handler selected by kind. The stored text view, date format, saved-data map and
 * key go along with it. DatePickerClickListener takes instances of this class as its date-set
 * listener.
 */
package com.zoho.chat.appletsnew;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;

public final class DateSetDispatcher implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object host;
    public final FontTextView dateView;
    public final SimpleDateFormat dateFormat;
    /**
     * Held as Object because the two targets use different map types. Kind 0 expects a Hashtable
     * and every other kind a HashMap, and the cast happens only in onDateSet.
     */
    public final Object savedData;
    public final String keyName;

    public DateSetDispatcher(Object host, FontTextView fontTextView, SimpleDateFormat simpleDateFormat, Object savedData, String keyName, int kind) {
        this.kind = kind;
        this.host = host;
        this.dateView = fontTextView;
        this.dateFormat = simpleDateFormat;
        this.savedData = savedData;
        this.keyName = keyName;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        Object savedData = this.savedData;
        Object host = this.host;
        switch (kind) {
            case 0:
                FormsFragment.onFormDateSet((FormsFragment) host, this.dateView, this.dateFormat, (Hashtable) savedData, this.keyName, datePicker, year, month, dayOfMonth);
                return;
            default:
                FormsActivity.handleDatePicked((FormsActivity) host, this.dateView, this.dateFormat, (HashMap) savedData, this.keyName, datePicker, year, month, dayOfMonth);
                return;
        }
    }
}
