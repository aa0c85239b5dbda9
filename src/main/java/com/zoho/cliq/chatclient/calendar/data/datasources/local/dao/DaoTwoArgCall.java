/*
 * Pairs a DAO with a key and a value and, on invoke, dispatches by kind to a participants, pin or
 * calendar-event DAO method, handing over the Continuation it receives. Two constructors fill the
 * same four fields in different parameter orders. The first forces key to be a String; the second
 * forces the DAO to be a PinDao_Impl and leaves key untyped.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.daos.PinDao_Impl;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao_Impl;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls a two-argument DAO method, chosen by {@code kind}.
 */
public final class DaoTwoArgCall implements Function1 {
    public final int kind;
    public final Object dao;
    public final Object key;
    public final Object value;

    /**
     * Suited to kinds 0, 1, 3 and the default, which all cast key to String.
     */
    public DaoTwoArgCall(int kind, String key, Object dao, Object value) {
        this.kind = kind;
        this.dao = dao;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 3:
                return ParticipantsDao_Impl.runParticipantEntityTransaction((ParticipantsDao_Impl) dao, (String) key, (ParticipantsEntity) value, (Continuation) p1);
            case 2:
                // Value goes in as the first list and key as the second, so key must be a List
                // here, which only the PinDao_Impl constructor can supply.
                return PinDao_Impl.invokeDeleteEntriesAndInsertNew((PinDao_Impl) dao, (List) value, (List) key, (Continuation) p1);
            case 1:
                // Value must be a CliqUser and key a String; the call passes them in that order.
                return PinDao_Impl.invokeDeletePinFolderUnPinAll((PinDao_Impl) dao, (CliqUser) value, (String) key, (Continuation) p1);
            case 0:
                return CalendarEventsDao.DefaultImpls.deleteRecurringIdsForEvent(
                        (CalendarEventsDao_Impl) dao,
                        (String) key,
                        (List) value,
                        (Continuation) p1);
            default:
                return ParticipantsDao_Impl.runParticipantsKeyedListTransaction((ParticipantsDao_Impl) dao, (String) key, (List) value, (Continuation) p1);
        }
    }

    public DaoTwoArgCall(PinDao_Impl dao, Object value, Object key, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
        this.key = key;
    }
}
