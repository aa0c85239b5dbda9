/*
 * Holds a DAO and three arguments as untyped fields. When invoked with a coroutine Continuation,
 * it casts them to the types the selected method needs and calls that method. The same class thus
 * serves a ParticipantsDao_Impl member-type transaction, a CalendarEventsDao calendar sync and a
 * ParticipantsDao_Impl gesture transaction. Nothing is checked at construction, so mismatched
 * arguments surface only as ClassCastException in invoke.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

import com.zoho.cliq_meeting.groupcall.constants.MemberType;
import com.zoho.cliq_meeting.groupcall.data.GestureName;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao_Impl;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls a three-argument DAO method, chosen by {@code kind}.
 */
public final class DaoThreeArgCall implements Function1 {
    public final int kind;
    public final Object dao;
    public final Object first;
    public final Object second;
    /**
     * Typed Serializable so it can carry a MemberType, a Hashtable or a GestureName, depending on
     * kind.
     */
    public final Serializable third;

    public DaoThreeArgCall(Object dao, Object first, Object second, Serializable third, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any kind other than 0 or 1 runs the gesture transaction, so an unexpected kind with
        // member-type arguments fails only at the GestureName cast.
        switch (kind) {
            case 1:
                return ParticipantsDao_Impl.runMemberTypeTransaction((ParticipantsDao_Impl) dao, (String) first, (String) second, (MemberType) third, (Continuation) p1);
            case 0:
                return CalendarEventsDao.DefaultImpls.syncCalendarDetails(
                        (CalendarEventsDao_Impl) dao,
                        (List) first,
                        (List) second,
                        (Hashtable) third,
                        (Continuation) p1);
            default:
                return ParticipantsDao_Impl.runGestureTransaction((ParticipantsDao_Impl) dao, (String) first, (String) second, (GestureName) third, (Continuation) p1);
        }
    }
}
