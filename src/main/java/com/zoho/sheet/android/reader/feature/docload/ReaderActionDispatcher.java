/*
 * Turns a pair of objects and an action number into a Runnable, so one class can stand in for many
 * small deferred callbacks. The constructor only stores the three values. Later, run() picks a
 * static callback by action and casts both stored objects to the types that callback expects. Each
 * action number must be paired with objects of the matching types, because a mismatch surfaces
 * only as a ClassCastException when run() executes, not at construction.
 */
package com.zoho.sheet.android.reader.feature.docload;

import android.view.View;
import android.widget.EditText;

import com.zoho.sheet.android.reader.feature.dialogevents.alerts.OfflineParsingAlertDialog;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.search.SearchView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.vtouch.calendar.CalendarAdapter;
import com.zoho.vtouch.calendar.adapters.AgendaListAdapter;
import com.zoho.vtouch.calendar.adapters.AllDay3DViewAdapter;
import com.zoho.vtouch.calendar.adapters.AllDayAdapter;
import com.zoho.vtouch.calendar.adapters.AllDayWeekAdapter;
import com.zoho.vtouch.calendar.adapters.DayAdapter;
import com.zoho.vtouch.calendar.adapters.DaysAdapter;
import com.zoho.vtouch.calendar.adapters.MonthAdapter;
import com.zoho.vtouch.calendar.adapters.ThreeDaysAdapter;
import com.zoho.vtouch.calendar.adapters.WeekAdapter;
import com.zoho.vtouch.calendar.model.MonthLoadedEventList;

import java.util.List;

import kotlin.Triple;

public final class ReaderActionDispatcher implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 12 have their own case, and any other value,
     * negatives included, falls to the last branch.
     */
    public final int action;
    /**
     * Untyped so any pair fits; which target is the receiving object and which is the value handed
     * to it changes from action to action.
     */
    public final Object firstTarget;
    public final Object secondTarget;

    public ReaderActionDispatcher(Object first, Object second, int action) {
        this.action = action;
        this.firstTarget = first;
        this.secondTarget = second;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Actions 0, 3, 5 and 11 take the owning object as the second target and the value as
            // the first, while the others take the owner first, so passing the constructor
            // arguments in the other order breaks the casts.
            case 0:
                ReaderLoadView.runOfflineParsingAlertAction((OfflineParsingAlertDialog) this.firstTarget, (ReaderLoadView) this.secondTarget);
                return;
            case 1:
                NoteView.runWithCoordinates((NoteView) this.firstTarget, (int[]) this.secondTarget);
                return;
            case 2:
                SearchView.runWithSearchField((SearchView) this.firstTarget, (EditText) this.secondTarget);
                return;
            case 3:
                SheetListView.runWithView((View) this.firstTarget, (SheetListView) this.secondTarget);
                return;
            case 4:
                CalendarAdapter.onMonthEventsLoaded((CalendarAdapter) this.firstTarget, (MonthLoadedEventList) this.secondTarget);
                return;
            case 5:
                AgendaListAdapter.applyTriple((Triple) this.firstTarget, (AgendaListAdapter) this.secondTarget);
                return;
            case 6:
                AllDay3DViewAdapter.applyList((AllDay3DViewAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            case 7:
                AllDayAdapter.applyList((AllDayAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            case 8:
                AllDayWeekAdapter.applyList((AllDayWeekAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            case 9:
                DayAdapter.applyList((DayAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            case 10:
                DaysAdapter.applyList((DaysAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            case 11:
                MonthAdapter.applyList((List) this.firstTarget, (MonthAdapter) this.secondTarget);
                return;
            case 12:
                ThreeDaysAdapter.applyList((ThreeDaysAdapter) this.firstTarget, (List) this.secondTarget);
                return;
            // Catches every action without its own case, so an unexpected number still runs the
            // week adapter's update and fails only if the targets are not a WeekAdapter and a
            // List.
            default:
                WeekAdapter.applyList((WeekAdapter) this.firstTarget, (List) this.secondTarget);
                return;
        }
    }
}
