/*
 * Routes a click on a calendar event view to one of five static handlers on
 * CalendarEventViewHolder, chosen by an integer code fixed at construction: 0 event, 1 join, 2
 * accept, 3 decline, anything else maybe. Each handler receives the same holder, widget and string
 * captured here, plus the clicked view.
 */
package com.zoho.chat.chatview.viewholder;

import android.view.View;

import com.zoho.cliq.chatclient.calendar.EventNativeWidget;

public final class CalendarEventClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarEventViewHolder holder;
    public final EventNativeWidget widget;
    public final String value;

    public CalendarEventClickListener(CalendarEventViewHolder calendarEventViewHolder, EventNativeWidget eventNativeWidget, String str, int i) {
        this.action = i;
        this.holder = calendarEventViewHolder;
        this.widget = eventNativeWidget;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CalendarEventViewHolder.onEventClick(this.holder, this.widget, this.value, view);
                return;
            case 1:
                CalendarEventViewHolder.onJoinClick(this.holder, this.widget, this.value, view);
                return;
            case 2:
                CalendarEventViewHolder.onAcceptClick(this.holder, this.widget, this.value, view);
                return;
            case 3:
                CalendarEventViewHolder.onDeclineClick(this.holder, this.widget, this.value, view);
                return;
            // Any code outside 0 to 3, negative values included, reaches the maybe handler.
            default:
                CalendarEventViewHolder.onMaybeClick(this.holder, this.widget, this.value, view);
                return;
        }
    }
}
