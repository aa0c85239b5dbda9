/*
 * Forwards a click on a date field to the date-picker handler of FormsFragment or FormsActivity,
 * depending on kind. It hands over the input layout, the date text view, the listener for the
 * picked date, and the year, month and day captured when this listener was built.
 */
package com.zoho.chat.appletsnew;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final RelativeLayout inputLayout;
    public final FontTextView dateView;
    public final DatePickerDialog.OnDateSetListener dateSetListener;
    public final int year;
    public final int month;
    public final int day;

    /**
     * The listener parameter is typed as DateSetDispatcher but is stored as the general
     * OnDateSetListener. Year, month and day are primitives copied once, so the caller's later
     * changes are not seen here.
     */
    public DatePickerClickListener(Object host, RelativeLayout relativeLayout, FontTextView fontTextView, DateSetDispatcher dateSetDispatcher, int year, int month, int day, int kind) {
        this.kind = kind;
        this.host = host;
        this.inputLayout = relativeLayout;
        this.dateView = fontTextView;
        this.dateSetListener = dateSetDispatcher;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object host = this.host;
        // Kind 0 needs host to be a FormsFragment and every other kind needs a FormsActivity, or
        // the cast throws on click.
        switch (kind) {
            case 0:
                FormsFragment.onDateFieldClick((FormsFragment) host, this.inputLayout, this.dateView, this.dateSetListener, this.year, this.month, this.day, view);
                return;
            default:
                FormsActivity.showDatePicker((FormsActivity) host, this.inputLayout, this.dateView, this.dateSetListener, this.year, this.month, this.day, view);
                return;
        }
    }
}
