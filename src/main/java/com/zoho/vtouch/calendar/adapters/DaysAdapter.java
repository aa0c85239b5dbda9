/*
 * Adapts a day-per-item timeline to a RecyclerView that shows three day columns at once, beside a
 * shared time strip. setData spreads the within-day events over the days each one touches, stores
 * them in eventLists, and notifies only the ranges whose lists changed. onBindViewHolder reads
 * eventLists to colour each day and lay out its events. editEvent handles a drag-and-drop: it
 * works out the target day and minute from the drop point, moves the event between the
 * per-position lists in mEventsList, reports the new times, and refreshes both days.
 */
package com.zoho.vtouch.calendar.adapters;

import android.content.res.Resources;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CalendarState;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.contract.OnEventTimeChangeListener;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.DayDisplayHelper;
import com.zoho.vtouch.calendar.helper.DaysDisplayHelper;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.listeners.RuledViewLongClickListener;
import com.zoho.vtouch.calendar.listeners.ViewGridClickListener;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.LoadedEventList;
import com.zoho.vtouch.calendar.utils.ExtensionUtils;
import com.zoho.vtouch.calendar.utils.MeasureUtils;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout;
import com.zoho.vtouch.calendar.widgets.RuledView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DaysAdapter extends BaseAdapter implements WithInDay {

    private static final String TAG = "DaysAdapter";
    /**
     * Both computePositions and addEvents in onBindViewHolder receive this as their limit; being
     * static, a change here affects every instance.
     */
    public static int maxNumberOfEventsInCol = 3;

    private View lastNewEventView;

    private final DaysDisplayHelper displayHelper = DaysDisplayHelper.getInstance();

    public DaysAdapter(CalendarView calendarView, ExternalViewContract ecv, IsItHoliday isItHoliday)
    {
        super(calendarView,ecv,isItHoliday);

        // Runs again in onAttachedToRecyclerView, so the clamp is applied whichever call first
        // finds the HeightClampedLinearLayout parent in place.
        setTimeViewHeight();

    }

    /**
     * If no list exists at that position, the event is silently not stored.
     */
    private void addEventToMap(Event e, int displayPosition) {
        List<Event> events = mEventsList.get(displayPosition);
        if(events != null )
            events.add(e);
    }

    /**
     * Removes only the first event with a matching id and returns it, or null if none matches.
     * Returning right after the remove ends the loop before the iterator can throw
     * ConcurrentModificationException.
     */
    private Event deleteEventFromMap(String eventId, int displayPosition) {
        List<Event> events = mEventsList.get(displayPosition);
        if(events != null )
        {

            for (Event e:  events) {
                if(e.getEventId().equals(eventId)) {
                    events.remove(e);
                    return e;
                }
            }
        }
        return null;
    }

    // Maps the drop x coordinate to one of the three visible day columns
    private int getDayAtDroppedPosition(float x)
    {
        // The area right of the time strip is split into three equal bands. Example: dummy width
        // 1000 and strip width 100 give bands of 300, so x ≤ 400 is column 0, x ≤ 700 is column 1,
        // and anything further right is column 2.
        int timeStripWidth = calendarView.getTimeStrip().getWidth();
        float position = Math.abs(((float)calendarView.getDragDummyView().getWidth() - (float)timeStripWidth)/3);
        if(x <= position + timeStripWidth )
            return 0;
        else if(x <= position*2 + timeStripWidth)
            return 1;
        else return 2;
    }

    /**
     * Caps the parent's height at 24 hour rows plus top and bottom padding. Example: a line space
     * of 60 gives 1440 plus twice timeline_vertical_padding.
     */
    private void setTimeViewHeight()
    {
        ViewParent vp = recyclerView.getParent();
        if(vp instanceof HeightClampedLinearLayout)
        {
            HeightClampedLinearLayout llm = (HeightClampedLinearLayout) vp;
            int height = CalendarState.INSTANCE.getRuledViewLineSpace();
            height *=24;
            Resources r = recyclerView.getResources();
            height += (2 * (r.getDimensionPixelSize(R.dimen.timeline_vertical_padding)) );
            llm.setMaxHeight(height);
        }
    }


    @Override
    public void editEvent(String eventId, long oldStart, long oldEnd, float x, float y) {
        super.editEvent(eventId, oldStart, oldEnd, x, y);

        // The old display position comes from the old start time, so the event must still be
        // listed under its start day.
        int currentDisplay = displayHelper.getPosition(oldStart);
        final Event e = deleteEventFromMap(eventId,currentDisplay);
        int dayOffset = getDayAtDroppedPosition(x);
        // The column index is an offset from the current first position, which gives the absolute
        // day position.
        final int dayAtPosition = dayOffset+ recyclerView.getCurrentPosition();
        final int minutesAtPosition = getMinuteAtDroppedPosition(y);
        if(e != null) {

            long duration = oldEnd - oldStart;

            Calendar temp = displayHelper.getDayAt(dayAtPosition);
            temp.add(Calendar.MINUTE, minutesAtPosition);

            // Subtracting half the duration centres the event on the drop point. Example: a
            // 60-minute event dropped at 10:00 becomes 9:30–10:30.
            temp.add(Calendar.MILLISECOND, -((int) (duration / 2)));


            e.setStartTime(temp.getTimeInMillis());
            temp.setTimeInMillis(temp.getTimeInMillis() + duration);
            e.setEndTime(temp.getTimeInMillis());
            addEventToMap(e, dayAtPosition);
            if(onEventTimeChangeListener != null)
                onEventTimeChangeListener.onEventTimeChange(e.getEventId(),e.getStartTime(),e.getEndTime());
        }
        final int previous = currentDisplay;

        // Both refreshes are posted to this thread's Handler, so they run after editEvent returns.
        // The new position is taken from the updated start time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(previous,true);
                if(e!=null)
                    notifyItemChanged(DayDisplayHelper.getInstance().getPosition(e.getStartTime()),true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return DayDisplayHelper.getInstance().getDaysCount();
    }


    @Override
    public void initEventModels(){
        // Collections.nCopies returns an immutable list of nulls, one per day; setData later
        // replaces it with a mutable list.
        eventLists = Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(),null);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        setTimeViewHeight();
    }

    @Override
    public float getBubblePosition(Calendar date) {
        // Gives the x offset of today's column. Example: strip width 80 and recycler width 900
        // give columns of 300, so today in column 2 yields 680.
        int timeStripWidth = calendarView.getLeftTimeLineView().getTimeStripView().getMeasuredWidth();
        int width = Math.abs(calendarView.getRecyclerView().getMeasuredWidth() / 3);
        int position = getTodayPositionInDisplay();
        return timeStripWidth + (width * position);
    }

    public class DaysItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup eventGp;
        View contentView;
        View newEventView;
        RuledView gridView;

        /**
         * Turns a long-press y into a time on that day. Whole def_line_space rows count as hours,
         * and the leftover pixels, converted to dp, count as minutes. Example: a line space of 120
         * and y = 390 give hour 3 plus 30 px.
         */
        RuledViewLongClickListener longClickListener = new RuledViewLongClickListener() {
            @Override
            public void onItemLongClick(@Nullable View v, float x, float y, long adapterposition) {
                Calendar c = DayDisplayHelper.getInstance().getDayAt((int) adapterposition);
                int lineSpace = v.getContext().getResources().getDimensionPixelSize(R.dimen.def_line_space);
                int item = (int) y / lineSpace;
                float offset = y % lineSpace;
                int min = (int) MeasureUtils.pixelsToDp(v.getContext(),offset);
                c.add(Calendar.HOUR_OF_DAY,item);
                c.add(Calendar.MINUTE,min);

                if (mAddEventClickListener != null)
                    mAddEventClickListener.onGridLongClick(c.getTimeInMillis());

            }
        };

        public DaysItemViewHolder(@NonNull View itemView) {
            super(itemView);
            eventGp = itemView.findViewById(R.id.group_events);
            contentView = itemView.findViewById(R.id.content_area);
            // This is only the initial colour; every bind sets it again.
            contentView.setBackgroundColor(mColorAttr.getGridBackgroundColor());

            newEventView = itemView.findViewById(R.id.newEvent);

            gridView = itemView.findViewById(R.id.ruledView);
            gridView.setLongClickListener(longClickListener);

        }
    }

    @NonNull
    @Override
    public DaysItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_day_list_item, parent, false);
        return new DaysItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaysItemViewHolder viewHolder = (DaysItemViewHolder) holder;
        // The grid stores the adapter position so its long-click can report which day was pressed.
        viewHolder.gridView.setAdapterPosition(position);
        Calendar now = displayHelper.getDayAt(position);

        // Holiday colour takes precedence. Otherwise a day of week missing from the working days
        // gets the non-working colour, and all other days get the normal grid colour.
        if (mIsItHoliday.isItHoliday(now)) {
            viewHolder.contentView.setBackgroundColor(mIsItHoliday.getHolidayBackgroundColor(now));
        }
        else {
            if (!CalendarHelper.getInstance().getWorkingDays().contains(now.get(Calendar.DAY_OF_WEEK))) {
                viewHolder.contentView.setBackgroundColor(mColorAttr.getNonWorkingDayColor());


            } else {
                viewHolder.contentView.setBackgroundColor(mColorAttr.getGridBackgroundColor());
            }
        }

        long time = now.getTimeInMillis();
        now.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(1) - 2));

        List<Event> events = eventLists.get(position);

        computePositions(events, maxNumberOfEventsInCol);

        // The null check comes after computePositions, which receives the raw entry; addEvents
        // always gets a list, empty for a day with no events.
        if (events == null)
            events = new ArrayList<>();

        addEvents(viewHolder.eventGp, events, time, maxNumberOfEventsInCol);
    }

    /**
     * Scans from the first fully visible item to the last visible item. It returns today's offset
     * from that first item, or 0 when today is not in view.
     */
    public int getTodayPositionInDisplay()
    {
        LinearLayoutManager llm = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
        int firstItem = llm.findFirstCompletelyVisibleItemPosition();
        int lastItem = llm.findLastVisibleItemPosition();
        for(int i=firstItem;i<=lastItem;i++) {
            if(DateUtils.isToday(DaysDisplayHelper.getInstance().getDayAt(i).getTimeInMillis()))
                return i-firstItem;
        }
        return 0;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Drops the cached list for the position whose view is being recycled.
        int position = holder.getAdapterPosition();
        mEventsList.remove(Integer.valueOf(position));
        super.onViewRecycled(holder);
    }

    @Override
    public Calendar getCurrentDate(){
        // One past the current position is the middle of the three visible columns.
        int startPosition = recyclerView.getCurrentPosition()+1;

        int position = startPosition;

        return displayHelper.getDayAt(position);
    }

    @Override
    public int getPosition(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        return displayHelper.getPosition(millis);
    }

    @Override
    public void setData(LoadedEventList loadedEventList) {
        final List<Event> projectedEventList = getWithInDayEvents(loadedEventList.getEventList());

        List<List<Event>> toInsert = new ArrayList<>(Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(),null));

        ArrayList<Integer> changedPositions = new ArrayList<>();

        // Each event is put on every day from its start day through its end day, e.g. start day 5
        // and end day 7 fill 5, 6 and 7. Removing before adding keeps a single entry when an equal
        // event occurs twice.
        for(Event e: projectedEventList){
            int position = DayDisplayHelper.getInstance().getPosition(e.getStartTime());
            int endPosition = DayDisplayHelper.getInstance().getPosition(e.getEndTime());
            for(int i = position; i<=endPosition;i++){
                if(toInsert.get(i) == null)
                    toInsert.set(i, new ArrayList<Event>());
                else
                    toInsert.get(i).remove(e);
                (toInsert.get(i)).add(e);
            }
        }

        // collect positions whose events changed
        for (int i = 0; i < DayDisplayHelper.getInstance().getDaysCount(); i++) {
            // A day counts as changed when its new list differs from the old one, or when it had
            // events before and has none now. List.equals compares order and Event.equals.
            if (toInsert.get(i) != null && !toInsert.get(i).equals(eventLists.get(i)))
                changedPositions.add(i);
            if(toInsert.get(i) == null && eventLists.get(i) != null)
                changedPositions.add(i);
        }
        eventLists = toInsert;

        List<List<Integer>> consecutivePositions = ExtensionUtils.INSTANCE.getConsecutiveNumbers(changedPositions);
        for(List<Integer> consecutiveList: consecutivePositions) {
            // Each group's first element and size become one range notification, e.g. a group [2,
            // 3, 4] gives notifyItemRangeChanged(2, 3). Posting puts the call on the view's
            // message queue after setData returns.
            recyclerView.post(() -> notifyItemRangeChanged(consecutiveList.get(0),consecutiveList.size()));
        }
    }
}
