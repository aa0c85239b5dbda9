/*
 * Bundles a CalendarEventsDao_Impl and one CalendarEventEntity into a Function1. Its invoke runs
 * one of three CalendarEventsDao.DefaultImpls methods on that pair and passes its single argument
 * through as the coroutine Continuation.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls one of the {@link CalendarEventsDao_Impl} methods that take a single
 * {@link CalendarEventEntity}, chosen by {@code kind}.
 */
public final class CalendarEventEntityDaoCall implements Function1 {
    public final int kind;
    public final CalendarEventsDao_Impl dao;
    public final CalendarEventEntity entity;

    public CalendarEventEntityDaoCall(CalendarEventsDao_Impl dao, CalendarEventEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    /**
     * Kinds 1 and 0 each pick their own method, and every other value, negatives included, falls
     * to insertOrUpdateCalendarEvent. p1 must be a Continuation, or the cast throws
     * ClassCastException before any DAO call is made.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 1:
                return CalendarEventsDao.DefaultImpls.insertOrUpdateRecurEventUnAlteringRecurIdAndEventTime(dao, entity, (Continuation) p1);
            case 0:
                return CalendarEventsDao.DefaultImpls.insertOrUpdateEventExceptDeleteRecurringIds(dao, entity, (Continuation) p1);
            default:
                return CalendarEventsDao.DefaultImpls.insertOrUpdateCalendarEvent(dao, entity, (Continuation) p1);
        }
    }
}
