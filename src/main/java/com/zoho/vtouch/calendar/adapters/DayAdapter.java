/*
 * Supplies one RecyclerView page per calendar day, each with a ruled hour grid, a time strip that
 * shows a current-time line on today, and event chips laid out in columns. setData splits loaded
 * events into per-day lists, compares them with the previous lists and posts change notifications
 * for each run of changed positions. onBindViewHolder then reads the list for its position and
 * passes it to the inherited layout helpers. A HeightChange payload lets a rebind apply new line
 * spacing without rebuilding the chips. Dropping an event (editEvent) and long-pressing the grid
 * both turn a y coordinate into a time of day and report it through listeners.
 */
package com.zoho.vtouch.calendar.adapters;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CalendarState;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.DayDisplayHelper;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.listeners.RuledViewLongClickListener;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.LoadedEventList;
import com.zoho.vtouch.calendar.utils.ExtensionUtils;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.EventChipLayout;
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout;
import com.zoho.vtouch.calendar.widgets.RuledView;
import com.zoho.vtouch.calendar.widgets.TimeLineView;
import com.zoho.vtouch.calendar.widgets.TimeStripView;
import com.zoho.vtouch.calendar.widgets.TimeStripWithCurrentTimeLineView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DayAdapter extends BaseAdapter implements WithInDay {

    /**
     * Column limit passed to both computePositions and addEvents; it is static, so every
     * DayAdapter instance shares the same value.
     */
    public static int maxNumberOfEventsInCol = 5;
    /**
     * Receives width changes forwarded from every holder's time strip.
     */
    TimeStripView.TimeStripWidthListener timeStripWidthListener;

    /**
     * Rebind payload: when it is the first payload, onBindViewHolder only sets the new line
     * spacing on the strip, chip layout and grid.
     */
    public static class HeightChange {
        int newHeight;

        public HeightChange(int newHeight) {
            this.newHeight = newHeight;
        }
    }

    public DayAdapter(CalendarView calendarView, ExternalViewContract externalViewContract, IsItHoliday isItHoliday,
                      TimeStripView.TimeStripWidthListener timeStripWidthListener) {
        super(calendarView, externalViewContract, isItHoliday);
        this.timeStripWidthListener = timeStripWidthListener;
        // Clamps the parent's height when the parent is a HeightClampedLinearLayout;
        // onAttachedToRecyclerView repeats it.
        setTimeViewHeight();
    }

    /**
     * Static entry point used by the runnables that setData posts to the RecyclerView.
     */
    public static void notifyRangeChanged(DayAdapter adapter, List range) {
        adapter.notifyRange(range);
    }

    /**
     * Files the event only under the day of its start time; if that slot holds no list, the event
     * is not stored anywhere.
     */
    private void addEventToMap(Event event) {
        int pos = DayDisplayHelper.getInstance().getPosition(event.getStartTime());
        List<Event> events = mEventsList.get(pos);
        if (events != null) {
            events.add(event);
        }
    }

    /**
     * Removes only the first event with a matching id and returns it, or null when the slot is
     * empty or nothing matches. It returns right after the removal, so the loop never advances
     * over the list it has just modified.
     */
    private Event deleteEventFromMap(String eventID, int pos) {
        List<Event> events = mEventsList.get(pos);
        if (events == null) {
            return null;
        }
        for (Event event : events) {
            if (event.getEventId().equals(eventID)) {
                events.remove(event);
                return event;
            }
        }
        return null;
    }

    /**
     * Treats a null list on either side as a change; otherwise equal sizes and membership of every
     * new element mean unchanged, so order is ignored ([a, b] matches [b, a]).
     */
    private boolean isDataChanged(int pos, List<Event> newList) {
        List<Event> oldList = mEventsList.get(pos);
        if (newList == null || oldList == null) {
            return true;
        }
        if (newList.size() != oldList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            if (!oldList.contains(newList.get(i))) {
                return true;
            }
        }
        return false;
    }

    // range holds consecutive positions, starting at its first element
    private void notifyRange(List range) {
        // For [4, 5, 6] this becomes notifyItemRangeChanged(4, 3).
        int start = (int) range.get(0);

        notifyItemRangeChanged(start, range.size());
    }

    private void setTimeViewHeight() {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof HeightClampedLinearLayout) {
            HeightClampedLinearLayout clampedLinearLayout = (HeightClampedLinearLayout) parent;
            // One line space per hour over 24 hours, plus padding above and below. With 120 px
            // lines and 16 px padding the maximum height is 2880 + 32 = 2912 px.
            int height = CalendarState.INSTANCE.getRuledViewLineSpace() * 24;
            int vertical_padding = recyclerView.getResources().getDimensionPixelSize(R.dimen.timeline_vertical_padding);
            clampedLinearLayout.setMaxHeight(height + vertical_padding * 2);
        }
    }

    private void setUpTimeLineView(View itemView, Calendar day) {
        View timeStrip = itemView.findViewById(R.id.timeStrip);
        TimeLineView timeLineView = ((TimeStripWithCurrentTimeLineView) timeStrip).getCurrentTimeLineView();
        // Only today's page shows the current-time line; every other page hides it, so a recycled
        // view from today does not carry the line over.
        if (DateUtils.isToday(day.getTimeInMillis())) {
            float timeStripViewWidth = itemView.getContext().getResources().getDimension(R.dimen.width_day_view_time_strip);
            timeLineView.setVisibility(View.VISIBLE);
            timeLineView.setLineColor(mColorAttr.getTimeLineColor());
            // The bubble starts at the strip width, which is where the grid begins.
            timeLineView.setBubbleStartPoint(calendarView.getTimeStripViewWidth());
            timeLineView.setStrokeWidth(timelineStrokeWidth);
            timeLineView.setDay(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
        } else {
            timeLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void editEvent(String eventId, long newStartMillis, long newEndMillis, float x, float y) {
        // The event is looked up in the day slot that newStartMillis maps to and is taken out of
        // that slot before it is re-filed.
        int oldPosition = DayDisplayHelper.getInstance().getPosition(newStartMillis);
        Event event = deleteEventFromMap(eventId, oldPosition);
        // The target day is the page currently shown, and the minute comes from the drop's y
        // coordinate.
        int scrollYPosition = recyclerView.getCurrentPosition();
        int minute = getMinuteAtDroppedPosition(y);
        if (event != null) {

            // The length is kept, so only the placement changes.
            long duration = newEndMillis - newStartMillis;

            // center the event on the dropped minute
            Calendar cal = DayDisplayHelper.getInstance().getDayAt(scrollYPosition);
            cal.add(Calendar.MINUTE, minute);
            // A 60-minute event dropped at minute 600 starts 30 minutes earlier, at 09:30, and
            // ends at 10:30. The int cast holds for half-durations up to about 24 days.
            cal.add(Calendar.MILLISECOND, -(int) (duration / 2));
            event.setStartTime(cal.getTimeInMillis());
            cal.setTimeInMillis(cal.getTimeInMillis() + duration);
            event.setEndTime(cal.getTimeInMillis());
            addEventToMap(event);
            if (onEventTimeChangeListener != null) {
                onEventTimeChangeListener.onEventTimeChange(event.getEventId(), event.getStartTime(), event.getEndTime());
            }
        }
        // Both pages are rebound later through the current thread's looper. The payload is not a
        // HeightChange, so both take the full bind path.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(oldPosition, true);
                if (event != null)
                    notifyItemChanged(DayDisplayHelper.getInstance().getPosition(event.getStartTime()), true);
            }
        });
    }

    @Override
    public Calendar getCurrentDate() {
        return DayDisplayHelper.getInstance().getDayAt(recyclerView.getCurrentPosition());
    }

    @Override
    public int getEventCountAt(int position) {
        // A day without a list counts as zero events.
        List<Event> events = eventLists.get(position);
        if (events == null) {
            return 0;
        }
        return events.size();
    }

    @Override
    public int getItemCount() {
        return DayDisplayHelper.getInstance().getDaysCount();
    }

    @Override
    public int getPosition(Calendar date) {
        return DayDisplayHelper.getInstance().getPosition(date.getTimeInMillis());
    }

    @Override
    public void initEventModels() {
        // Every day starts as null, so the first setData reports each day that has events as
        // changed. nCopies gives a fixed list, which setData replaces with its own list.
        eventLists = Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), null);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setTimeViewHeight();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        DayItemViewHolder viewHolder = (DayItemViewHolder) holder;
        // Only the first payload is checked. Any other payload falls through to the full bind.
        if (payloads.size() > 0 && payloads.get(0) instanceof HeightChange) {
            HeightChange heightChange = (HeightChange) payloads.get(0);
            viewHolder.timeStripView.getTimeStripView().setLineSpace(heightChange.newHeight);
            viewHolder.eventChipLayout.setLineSpace(heightChange.newHeight);
            viewHolder.gridView.setLineSpace(heightChange.newHeight);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
        // Margins are reapplied on both paths so they follow the latest strip width.
        viewHolder.setLayoutParamsOfViews();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Drops the cached entry for the holder's adapter position before the base class recycles
        // the holder.
        mEventsList.remove(holder.getAdapterPosition());
        super.onViewRecycled(holder);
    }

    @Override
    public void setData(LoadedEventList loadedEventList) {

        // Only events that getWithInDayEvents keeps are placed on the day pages.
        List<Event> eventList = getWithInDayEvents(loadedEventList.getEventList());
        List<List<Event>> localEventList;
        // Built as a fresh mutable list of nulls, one per day, so slots can be filled with set.
        localEventList = new ArrayList<>(Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), (List<Event>) null));

        List<Integer> changedPositions = new ArrayList<>();

        for (Event event : eventList) {
            // add event to every day it spans
            int startDayIndex = DayDisplayHelper.getInstance().getPosition(ZMailCalendarUtil.getInstance().getDayStartTime(event.getStartTime()));
            int endDayIndex = DayDisplayHelper.getInstance().getPosition(event.getEndTime());
            for (int i = startDayIndex; i <= endDayIndex; i++) {
                if (localEventList.get(i) == null) {
                    localEventList.set(i, new ArrayList<>());
                } else {
                    // Removing before adding keeps an event that appears twice in the input only
                    // once per day, using equals.
                    localEventList.get(i).remove(event);
                }
                localEventList.get(i).add(event);
            }
        }

        for (int i = 0; i < DayDisplayHelper.getInstance().getDaysCount(); i++) {
            // A day counts as changed when its new list differs by List.equals, which depends on
            // order, or when a day that had a list is now empty. Days that are null both times are
            // skipped.
            if (localEventList.get(i) != null && !localEventList.get(i).equals(eventLists.get(i)))
                changedPositions.add(i);
            if (localEventList.get(i) == null && eventLists.get(i) != null) {
                changedPositions.add(i);
            }
        }

        // The lists are swapped before any posted notification runs, so the rebinds read the new
        // data.
        eventLists = localEventList;

        List<List<Integer>> range = ExtensionUtils.INSTANCE.getConsecutiveNumbers(changedPositions);
        for (List<Integer> integers : range) {
            // Each group is notified separately in a posted runnable, outside the current call.
            recyclerView.post(() -> notifyRangeChanged(this, integers));
        }
    }

    @NonNull
    @Override
    public DayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.day_list_item,
                parent,
                false);
        return new DayItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DayItemViewHolder viewHolder = (DayItemViewHolder) holder;

        // The long-click handler below treats its data argument as a day position.
        viewHolder.gridView.setAdapterPosition(position);

        Calendar day = DayDisplayHelper.getInstance().getDayAt(position);
        // Holiday colour wins, then the non-working-weekday colour, and the default grid colour
        // applies otherwise.
        if (mIsItHoliday.isItHoliday(day)) {
            viewHolder.gridView.setBackgroundColor(mIsItHoliday.getHolidayBackgroundColor(day));
        } else if (!CalendarHelper.getInstance().getWorkingDays().contains(day.get(Calendar.DAY_OF_WEEK))) {
            viewHolder.gridView.setBackgroundColor(mColorAttr.getNonWorkingDayColor());
        } else {
            viewHolder.gridView.setBackgroundColor(mColorAttr.getGridBackgroundColor());
        }

        // A width of 0 means the strip has not reported its width yet; onWidthChange applies the
        // margins later.
        if (calendarView.getTimeStripViewWidth() != 0) {
            viewHolder.setLayoutParamsOfViews();
        }

        // Read before day is shifted below, so chips are placed from midnight of this page's day.
        long startTimeMillis = day.getTimeInMillis();
        setUpTimeLineView(holder.itemView, day);
        day.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(1) - 2));
        List<Event> eventList = eventLists.get(position);
        // The list may be null here for days without events.
        computePositions(eventList, maxNumberOfEventsInCol);
        ViewGroup scheduledEvents = holder.itemView.findViewById(R.id.group_events);
        // Days without events get an empty list.
        addEvents(scheduledEvents, eventList != null ? eventList : new ArrayList<>(), startTimeMillis, maxNumberOfEventsInCol);

    }


    /**
     * Holds one day page and wires its grid to the drag and long-click handlers defined below.
     */
    public class DayItemViewHolder extends RecyclerView.ViewHolder {

        RuledView gridView;
        TimeStripWithCurrentTimeLineView timeStripView;
        EventChipLayout eventChipLayout;

        View newEventView;

        public DayItemViewHolder(@NonNull View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.grid_view);
            // Initial colours and line spacing come from the colour attributes and CalendarState;
            // a HeightChange rebind changes the spacing later.
            gridView.setBackgroundColor(mColorAttr.getGridBackgroundColor());

            timeStripView = itemView.findViewById(R.id.timeStrip);
            timeStripView.getTimeStripView().setBackgroundColor(mColorAttr.getTimeStripBackgroundColor());
            timeStripView.getTimeStripView().setTimeColor(mColorAttr.getTimeStripTextColor());
            timeStripView.getTimeStripView().setLineSpace(CalendarState.INSTANCE.getRuledViewLineSpace());
            gridView.setLineSpace(CalendarState.INSTANCE.getRuledViewLineSpace());

            eventChipLayout = itemView.findViewById(R.id.group_events);
            eventChipLayout.setLineSpace(CalendarState.INSTANCE.getRuledViewLineSpace());
            gridView.setOnDragListener(dragListener);
            gridView.setLongClickListener(longClickListener);

            newEventView = itemView.findViewById(R.id.newEvent);


            timeStripView.getTimeStripView().setTimeStripWidthListener(new TimeStripView.TimeStripWidthListener() {

                @Override
                public void onWidthChange(int newWidth) {
                    // The adapter-level listener is told first, then this row re-reads
                    // calendarView's strip width for its margins and bubble.
                    timeStripWidthListener.onWidthChange(newWidth);
                    setLayoutParamsOfViews();
                    timeStripView.getCurrentTimeLineView().setBubbleStartPoint(calendarView.getTimeStripViewWidth());
                }
            });
        }

        /**
         * Shifts the grid and chip layout right by the strip width so they start after the time
         * column.
         */
        private void setLayoutParamsOfViews() {
            ViewGroup.MarginLayoutParams gridViewLayoutParams = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
            gridViewLayoutParams.setMargins(calendarView.getTimeStripViewWidth(), gridViewLayoutParams.topMargin, gridViewLayoutParams.rightMargin, gridViewLayoutParams.bottomMargin);

            gridView.setLayoutParams(gridViewLayoutParams);


            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) eventChipLayout.getLayoutParams();
            layoutParams.setMargins(calendarView.getTimeStripViewWidth(), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            eventChipLayout.setLayoutParams(layoutParams);

            //Update  newEventView
            newEventView.setLayoutParams(layoutParams);
        }


        View.OnDragListener dragListener = new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // accept every known drag action
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                    case DragEvent.ACTION_DRAG_LOCATION:
                    case DragEvent.ACTION_DROP:
                    case DragEvent.ACTION_DRAG_ENDED:
                    case DragEvent.ACTION_DRAG_ENTERED:
                    case DragEvent.ACTION_DRAG_EXITED:
                        return true;
                }
                return false;
            }
        };


        RuledViewLongClickListener longClickListener = new RuledViewLongClickListener() {
            @Override
            public void onItemLongClick(@Nullable View v, float x, float y, long data) {
                // Starts from the day at the position carried in data and adds the pressed offset
                // to it.
                Calendar cal = DayDisplayHelper.getInstance().getDayAt((int) data);
                int lineHeight = CalendarState.INSTANCE.getRuledViewLineSpace();
                // Whole lines give the hour; the remainder's share of a line gives the minute. With
                // a 120 px line, y = 300 gives hour 2 and a 60 px remainder, which is 30 minutes.
                int hour = (int) y / lineHeight;
                // Multiplying before dividing keeps the minute precise. Dividing first would
                // shrink the fraction, which is below 1, to 0 under integer arithmetic.
                int minute = (int) ((y % lineHeight) * 60 / lineHeight);
                cal.add(Calendar.HOUR_OF_DAY, hour);
                cal.add(Calendar.MINUTE, minute);
                if (mAddEventClickListener != null) {
                    // Nothing is reported when no add-event listener is set.
                    mAddEventClickListener.onGridLongClick(cal.getTimeInMillis());
                }
            }
        };
    }

}
