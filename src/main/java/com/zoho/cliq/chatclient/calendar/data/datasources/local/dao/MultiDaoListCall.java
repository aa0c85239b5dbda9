/*
 * Wraps a DAO and a list so that a single Function1 can run a list operation on a calendars,
 * calendar-events, chat-history, navigation, allowed-tabs or participants DAO once it is given a
 * coroutine Continuation. The list is forwarded as the same reference, and this class never looks
 * at its elements.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao_Impl;
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao_Impl;
import com.zoho.cliq.chatclient.local.daos.NavigationDataDao_Impl;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.dao.ParticipantsDao_Impl;

import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao;
import com.zoho.cliq.chatclient.local.daos.AllowedTabsDataDao;
import com.zoho.cliq.chatclient.local.daos.NavigationDataDao;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls a list-taking method on one of several DAO implementations, chosen by {@code kind}.
 */
public final class MultiDaoListCall implements Function1 {
    public final int kind;
    public final Object dao;
    /**
     * Raw List, so its element type must match whatever entity the method chosen by kind expects.
     */
    public final List items;

    public MultiDaoListCall(int kind, Object dao, List items) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 to 4 each name a DAO, and any other value, negatives included, goes to
        // ParticipantsDao_Impl. The dao field must therefore be an instance of the class its kind
        // casts to.
        switch (kind) {
            case 1:
                return CalendarsDao_Impl.runCalendarsListTransaction((CalendarsDao_Impl) dao, items, (Continuation) p1);
            case 4:
                return NavigationDataDao.DefaultImpls.clearAndInsertNavigationDataList((NavigationDataDao_Impl) dao, items, (Continuation) p1);
            // Kind 3 reaches AllowedTabsDataDao through a method also named
            // clearAndInsertNavigationDataList, distinct from the NavigationDataDao one used by
            // kind 4.
            case 3:
                return AllowedTabsDataDao.DefaultImpls.clearAndInsertNavigationDataList((AllowedTabsDataDao_Impl) dao, items, (Continuation) p1);
            case 2:
                return ChatHistoryDao.DefaultImpls.insertOrUpdateChatHistoryChats((ChatHistoryDao_Impl) dao, items, (Continuation) p1);
            case 0:
                return CalendarEventsDao.DefaultImpls.deleteEvents((CalendarEventsDao_Impl) dao, items, (Continuation) p1);
            default:
                return ParticipantsDao_Impl.runParticipantsListTransaction((ParticipantsDao_Impl) dao, items, (Continuation) p1);
        }
    }
}
