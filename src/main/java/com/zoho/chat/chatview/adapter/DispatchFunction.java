/*
 * Adapts a receiver to Kotlin's one-argument function type: invoke casts the receiver and the
 * argument according to actionId and returns whatever the handler returns. Id 0 treats the
 * argument as a String for the chat message adapter. Any other id treats it as a coroutine
 * Continuation for the calendar events DAO.
 */
package com.zoho.chat.chatview.adapter;

import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarEventsDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Forwards the argument to the function selected by actionId.
public final class DispatchFunction implements Function1 {
    public final int actionId;
    public final Object receiver;

    public DispatchFunction(Object receiver, int actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object argument) {
        int actionId = this.actionId;
        Object receiver = this.receiver;
        switch (actionId) {
            case 0:
                return ChatMessageAdapter.runDispatchAction((ChatMessageAdapter) receiver, (String) argument);
            default:
                return CalendarEventsDao_Impl.clearEventsAndCalendarTransaction((CalendarEventsDao_Impl) receiver, (Continuation) argument);
        }
    }
}
