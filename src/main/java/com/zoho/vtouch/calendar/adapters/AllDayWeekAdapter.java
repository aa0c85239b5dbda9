/*
 * Shows all-day events in a RecyclerView with one item per week: each item has a row of seven date
 * headers and, under them, event tiles laid out on a grid of rows. setData compares incoming
 * per-week event lists with the stored map, replaces it, and queues range-change notifications for
 * the weeks that differ. onBindViewHolder fills the date headers, hides non-working days in work
 * view, and calls addEventsForWeek to assign each event the first free row across its days. When
 * CalendarState reports the all-day area as collapsed, rows from view_more_events_count onward are
 * folded into per-day "more" tiles. getEventCountAt repeats the row assignment to report how many
 * rows a week needs.
 */
package com.zoho.vtouch.calendar.adapters;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CalendarData;
import com.zoho.vtouch.calendar.CalendarState;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.contract.ColorAttrs;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.WeekLoadedEventList;
import com.zoho.vtouch.calendar.utils.ExtensionUtils;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.calendar.widgets.AlphaNumericView;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.MonthEventLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Inherits mColorAttr, isWorkView, view_more_events_count, moreTextFormat, the click listeners and
 * recyclerView from AllDayBaseAdapter, and reads them on every bind.
 */
public class AllDayWeekAdapter extends AllDayBaseAdapter{


    public AllDayWeekAdapter(AllDayAnimatiorListener allDayAnimatiorListener, ColorAttrs mColorAttr, ExternalViewContract mIdentifier, IsItHoliday mIsItHoliday, Function2<Calendar, CalendarView.ViewType, Unit> onDateHeaderClickListener) {
        super(allDayAnimatiorListener, mColorAttr, mIdentifier, mIsItHoliday, onDateHeaderClickListener);
    }

    /**
     * Holds one week item: dateGp contains the seven date header views, and
     * recurringEventViewGroup is the container that addEventsForWeek empties and refills on each
     * bind.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder{

        ViewGroup dateGp, timeLineGp, eventViewGroup;
        ViewGroup recurringEventViewGroup;

        int[] ids = new int[]{R.id.day_one, R.id.day_two, R.id.day_three, R.id.day_four, R.id.day_four, R.id.day_five, R.id.day_six, R.id.day_seven};

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setBackgroundColor(AllDayWeekAdapter.this.mColorAttr.getAllDayBackgroundColor());
            dateGp = itemView.findViewById(R.id.date_group);
            recurringEventViewGroup = itemView.findViewById(R.id.recurring_events_group);

            // Reserves space for view_more_events_count visible rows plus one extra row for the
            // "more" tiles; with a count of 2, three rows of (text size + eleven_dp) are kept as
            // the minimum height.
            float tempHeight = view_more_events_count+1;
            float eventLevelHeight = itemView.getResources().getDimension(R.dimen.eventTextSize);
            float redLineHeight = itemView.getResources().getDimension(R.dimen.eleven_dp);
            float defaultHeight = (eventLevelHeight + redLineHeight)*tempHeight;

            recurringEventViewGroup.setMinimumHeight(Math.round(defaultHeight));

            // Applies the color attributes once per holder, so these colors stay on the date views
            // when the holder is recycled.
            for(int id: ids){
                AlphaNumericView dateView = itemView.findViewById(id);
                setColors(dateView);
            }

        }

        private void setColors(AlphaNumericView dateView) {
            dateView.setHolidayColor(AllDayWeekAdapter.this.mColorAttr.getCalendarCompactColours().getHolidayTextColor());
            dateView.setSelectionColor(AllDayWeekAdapter.this.mColorAttr.getCalendarCompactColours().getSelectionColor());
            dateView.setDateTextColor(AllDayWeekAdapter.this.mColorAttr.getDateTextColor());
            dateView.setDayTextColor(AllDayWeekAdapter.this.mColorAttr.getDayTextColor());
        }

    }

    /**
     * Maps adapter position (week number) to that week's all-day events; setData replaces the
     * whole map, and binding and getEventCountAt read from it.
     */
    private Map<Integer, List<Event>> weekNumberVsEventListMap = new HashMap<>();

    @Override
    public void initEventModels() {
        weekNumberVsEventListMap = new HashMap<>();
    }

    /**
     * Assumes changedWeeks is a non-empty ascending run of consecutive positions, because only its
     * first element and its size define the notified range.
     */
    private void notifyItemsChanged(List<Integer> changedWeeks) {
        notifyItemRangeChanged(changedWeeks.get(0), changedWeeks.size());
    }

    /**
     * Walks the day-of-week numbers in display order, starting at weekStartDay up to 7 and then
     * wrapping from 1, while index follows the matching header child; e.g. with weekStartDay 2,
     * children 0 to 5 are days 2 to 7 and child 6 is day 1. Headers for non-working days are set
     * to GONE and are never made visible again here.
     */
    private void removeDayView(WeekViewHolder weekViewHolder) {
        HashSet<Integer> workingDays = CalendarHelper.getInstance().getWorkingDays();
        int weekStartDay = CalendarHelper.getInstance().getWeekStartDay();
        int index = 0;
        while (weekStartDay <= 7) {
            if (!workingDays.contains(weekStartDay)) {
                weekViewHolder.dateGp.getChildAt(index).setVisibility(View.GONE);
            }
            weekStartDay++;
            index++;
        }

        int i = 1;
        while (i < CalendarHelper.getInstance().getWeekStartDay()) {
            if (!workingDays.contains(i)) {
                weekViewHolder.dateGp.getChildAt(index).setVisibility(View.GONE);
            }
            i++;
            index++;
        }
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View weekView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_day_week_item, parent, false);
        View scrollView = weekView.findViewById(R.id.scroll_view);
        // Marks the scroll view with a string tag so code reading R.id.isWorkView can tell which
        // mode this item was inflated in.
        if(isWorkView) {
            scrollView.setTag(R.id.isWorkView,"true");
        }else {
            scrollView.setTag(R.id.isWorkView,"false");
        }

        return new WeekViewHolder(weekView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekViewHolder weekViewHolder = (WeekViewHolder) holder;

        Calendar start = WeekDisplayHelper.getInstance().getWeekStartAt(position);
        // setWeekDate advances the calendar it is given by one day per header, so the week range
        // below comes from a second getWeekStartAt call rather than from start.
        setWeekDate(start, weekViewHolder.dateGp);

        long startTime, endTime;
        Calendar mCalendar = WeekDisplayHelper.getInstance().getWeekStartAt(position);
        startTime = mCalendar.getTimeInMillis();
        // The end point sits 2 ms before the next week begins; seven days in milliseconds
        // (604,800,000) fits in an int, so the cast does not overflow.
        mCalendar.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(7) - 2));
        endTime = mCalendar.getTimeInMillis();
        if (isWorkView) {
            removeDayView(weekViewHolder);
        }
        List<Event> events = weekNumberVsEventListMap.get(position);
        // A week with no entry in the map is bound as empty, which clears any tiles left over from
        // a recycled item.
        if(events == null){
            events = new ArrayList<>();
        }
        addEventsForWeek(startTime, endTime, events, weekViewHolder.recurringEventViewGroup);
        getAllDayAnimatiorListener().animateAllDayHeight();
    }

    @Override
    public int getItemCount() {
        return WeekDisplayHelper.getInstance().getWeeksCount();
    }

    /**
     * Returns the highest zero-based row index used in the week, not the number of events: -1 when
     * the week has no entry or its list is empty, 0 when everything fits on one row, and so on.
     */
    @Override
    public int getEventCountAt(int adapterPosition) {
        List<Event> events = weekNumberVsEventListMap.get(adapterPosition);
        if (events == null) {
            return -1;
        }
        // The grid has one row per event, so in the worst case every event gets a row of its own
        // and a free row is always found.
        Event[][] positions = new Event[events.size()][7];
        int maxRow = -1;
        ArrayList<EventLayoutModel> events1 = new ArrayList<>();
        long startTime = WeekDisplayHelper.getInstance().getWeekStartAt(adapterPosition).getTimeInMillis();
        long endTime = WeekDisplayHelper.getInstance().getWeekEndAt(adapterPosition).getTimeInMillis();
        computeLocations(startTime, endTime, events, positions, events1);

        for (EventLayoutModel model : events1) {
            maxRow = Math.max(maxRow, model.rowNum);
        }
        return maxRow;
    }

    /**
     * A week counts as changed when its new list is non-null and not equal to the old one, or when
     * it had events before and now has none; weeks missing from both maps are not visited. The new
     * map then replaces the old one, and the changed weeks are grouped by
     * ExtensionUtils.getConsecutiveNumbers so that each group becomes one range notification.
     */
    public void setData(WeekLoadedEventList dataAllDay) {

        Map<Integer, List<Event>> dataVsWeekNumber = dataAllDay.getAllDayEventListMap();

        ArrayList<Integer> changedWeeks = new ArrayList<>();

        HashSet<Integer> weekSet = new HashSet<>(dataVsWeekNumber.keySet());
        weekSet.addAll(weekNumberVsEventListMap.keySet());

        for (Integer week : weekSet) {
            List<Event> newEventList = dataVsWeekNumber.get(week);
            if ((newEventList != null && !newEventList.equals(weekNumberVsEventListMap.get(week)))) {
                changedWeeks.add(week);
            } else if (newEventList == null && weekNumberVsEventListMap.get(week) != null) {
                changedWeeks.add(week);
            }
        }

        weekNumberVsEventListMap = dataVsWeekNumber;

        List<List<Integer>> consecutiveWeeks = ExtensionUtils.INSTANCE.getConsecutiveNumbers(changedWeeks);
        for(List<Integer> weeks: consecutiveWeeks) {
            // Posting runs the notification on a later pass of the main looper, outside whatever
            // layout or scroll pass may be calling setData.
            recyclerView.post(() -> notifyItemsChanged(weeks));
        }
    }

    @Override
    public void onClick(View v) {
        if (mEventClickListener != null) {
            // The event comes from the R.id.event tag that addEventsForWeek puts on single-event
            // tiles; the "more" tiles use their own click listener instead.
            mEventClickListener.onItemClick(v, (Event) v.getTag(R.id.event));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mEventClickListener != null) {
            mEventClickListener.onItemLongClick(v, (Event) v.getTag(R.id.event));
        }
        // Returns true even when no listener is set, so a long press is always consumed.
        return true;
    }

    /**
     * Does the same column and row assignment as addEventsForWeek but only records left, right and
     * rowNum, without building views or calling setColumn on the events.
     */
    private void computeLocations(long startTime, long endTime, List<Event> events, Event[][] grid, ArrayList<EventLayoutModel> layoutInfo) {
        for (Event event : events) {
            int left;
            int right;
            // Events that begin at or before the week start are pinned to column 0. Otherwise the
            // start of the event's day is measured from the week start in whole days, rounded to
            // the nearest day: a start at Wednesday 10:00 in a week starting Sunday 00:00 gives 3.
            if(event.getStartTime() <= startTime) {
                left = 0;
            } else
                left = (int) Math.round((double) (ZMailCalendarUtil.getInstance().getDayStartTime(event.getStartTime()) - startTime) / TimeUnit.DAYS.toMillis(1));
            long endT = event.getEndTime();
            // Events reaching the week end fill through column 6. Otherwise the distance from the
            // week start is truncated to whole days, so an end 4.5 days in gives column 4.
            if(endT >= endTime) {
                right = 6;
            } else
                right = (int) ((event.getEndTime() - startTime) / TimeUnit.DAYS.toMillis(1));

            left = Math.max(0,left);
            right = Math.min(6,right);

            if(isWorkView){
                Indexes indexes = removeNonWorkingDays(event,startTime,left,endTime,right);
                left = indexes.startIndex;
                right = indexes.endIndex;
            }

            // An empty day range never gets a row
            int column = -1;
            int columnsCount = grid.length;
            for (int col = 0; col < columnsCount; col++) {
                // Row col is taken only if every cell from left to right is empty; for example,
                // with A on days 0-2 in row 0, B on days 2-4 goes to row 1, and C on days 3-5 goes
                // to row 0.
                boolean isFree = left <= right;
                for (int i = left; i <= right; i++) {
                    if (grid[col][i] != null) {
                        isFree = false;
                        break;
                    }
                }
                if (isFree) {
                    column = col;
                    break;
                }
            }
            for (int i = left; i <= right; i++) {
                grid[column][i] = event;
            }
            EventLayoutModel m = new EventLayoutModel();
            m.left = left;
            m.right = right;
            m.rowNum = column;
            layoutInfo.add(m);
        }
    }

    /**
     * Lays out one week's tiles in timeGrid. It first assigns rows as computeLocations does, then,
     * if the all-day area is collapsed, it folds overflow rows into per-day models, and finally
     * inflates one view per model.
     */
    private void addEventsForWeek(long startTime, long endTime, List<Event> events, ViewGroup timeGrid) {

        LayoutInflater inflater = LayoutInflater.from(timeGrid.getContext());
        // Nothing is drawn for an empty or null list, but the container is still cleared so that a
        // recycled item shows no stale tiles.
        if (events == null || events.size() == 0) {
            timeGrid.removeAllViews();
            return;
        }
        timeGrid.removeAllViews();
        Event[][] positions = new Event[events.size()][7];
        ArrayList<EventLayoutModel> layoutInfo = new ArrayList<>();
        for (Event event : events) {
            int left;
            if(event.getStartTime() <= startTime) {
                left = 0;
            } else
                left = (int) Math.round((double) (ZMailCalendarUtil.getInstance().getDayStartTime(event.getStartTime()) - startTime) / TimeUnit.DAYS.toMillis(1));
            int right;
            if(event.getEndTime() >= endTime) {
                right = 6;
            } else
                right = (int) ((event.getEndTime() - startTime) / TimeUnit.DAYS.toMillis(1));

            if(isWorkView) {
                Indexes indexes = removeNonWorkingDays(event,startTime,left,endTime,right);
                left = indexes.startIndex;
                right = indexes.endIndex;
            }

            // An empty day range never gets a row
            int column = -1;
            int columnsCount = positions.length;
            for (int col = 0; col < columnsCount; col++) {
                boolean isFree = left <= right;
                for (int i = left; i <= right; i++) {
                    if (positions[col][i] != null) {
                        isFree = false;
                        break;
                    }
                }
                if (isFree) {
                    column = col;
                    break;
                }
            }
            for (int i = left; i <= right; i++) {
                positions[column][i] = event;
            }
            EventLayoutModel m = new EventLayoutModel();
            m.left = left;
            m.right = right;
            m.rowNum = column;
            m.events.add(event);
            // Stores the assigned row on the event itself, so the event carries its current row
            // after each bind.
            event.setColumn(column);
            layoutInfo.add(m);
        }

        ArrayList<EventLayoutModel> showEvents = new ArrayList<>();
        ArrayList<EventLayoutModel> viewMoreEvents = new ArrayList<>();
        ArrayList<EventLayoutModel> mergedEvents = new ArrayList<>();
        // Creates one overflow model per day, all placed on the row just below the visible ones;
        // each collects every hidden event that covers that day.
        for(int i = 0; i < 7; i ++){
            EventLayoutModel m = new EventLayoutModel();
            m.left = i;
            m.right = i;
            m.rowNum = view_more_events_count;
            viewMoreEvents.add(m);
        }
        for(EventLayoutModel model: layoutInfo){
            // Events in rows below view_more_events_count are drawn as normal tiles; every other
            // event is added to the overflow model of each day it spans.
            if(model.rowNum < view_more_events_count){
                showEvents.add(model);
            }else{
                for(int i = model.left; i <= model.right; i ++){
                    viewMoreEvents.get(i).events.add(model.events.get(0));
                }
            }
        }

        // Days hiding only one event show that event instead of a "more" tile; adjacent ones are merged
        for (int i = 0; i < viewMoreEvents.size(); i++) {
            EventLayoutModel model = viewMoreEvents.get(i);
            if (model.events.size() == 1) {
                // A single hidden event is extended onto the previous merged tile only when that
                // tile ends on the day just before and holds the same event id; e.g. one event
                // hidden alone on days 2 and 3 becomes one tile covering days 2 to 3.
                if(!mergedEvents.isEmpty() && !mergedEvents.get(mergedEvents.size() - 1).events.isEmpty() && mergedEvents.get(mergedEvents.size() - 1).right == model.left - 1 && mergedEvents.get(mergedEvents.size() - 1).events.get(0).getEventId().equals(model.events.get(0).getEventId())) {
                    mergedEvents.get(mergedEvents.size() - 1).right = model.right;
                }else {
                    EventLayoutModel mergedModel = new EventLayoutModel();
                    mergedModel.left = model.left;
                    mergedModel.right = model.right;
                    mergedModel.rowNum = model.rowNum;
                    mergedModel.events.add(model.events.get(0));
                    mergedEvents.add(mergedModel);
                }
                // Clearing the day's list keeps that day from also drawing a "more" tile, because
                // days with no events are skipped when views are built.
                model.events = new ArrayList<>();
            }
        }

        showEvents.addAll(viewMoreEvents);
        showEvents.addAll(mergedEvents);
        Resources resources = timeGrid.getContext().getResources();
        int textSize = (int) timeGrid.getResources().getDimension(R.dimen.eventTextSize);
        int dynamicHeight = textSize + Math.round(resources.getDimension(R.dimen.four_dp));

        timeGrid.getHeight();

        // When collapsed, draws the visible rows, the "more" tiles and the merged single tiles;
        // when expanded, draws every event at its assigned row with no overflow handling.
        for (EventLayoutModel model : CalendarState.INSTANCE.isAllDayCollapsed() ? showEvents : layoutInfo) {
            View event_layout = inflater.inflate(R.layout.all_day_event_layout, timeGrid, false);
            TextView event_title = event_layout.findViewById(R.id.title);
            event_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, event_layout.getContext().getResources().getDimensionPixelSize(R.dimen.eventTextSize));
            MonthEventLayout.LayoutParams params1 = new MonthEventLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only rows after the first get a top margin, so the first row sits flush with the top
            // of the container.
            if(model.rowNum != 0){
                params1.marginTop = Math.round(resources.getDimension(R.dimen.all_day_3Day_event_tile_top_margin));
            }
            if(model.events.size() == 1) {
                // The last-but-one argument is true when the event begins after the week start,
                // and false when it carries over from an earlier week.
                bindAllDayTextWithValues(event_layout, event_title, model.events.get(0), model.left, model.right, model.rowNum, dynamicHeight, model.events.get(0).getStartTime() > startTime,true);
                int twoDPPadding = Math.round(resources.getDimension(R.dimen.two_dp));

                event_layout.setPadding(twoDPPadding, twoDPPadding, twoDPPadding, twoDPPadding);
                event_layout.setTag(R.id.isViewMore,false);
                event_layout.setTag(R.id.event, model.events.get(0));
                event_layout.setOnClickListener(this);
                event_layout.setOnLongClickListener(this);
                timeGrid.addView(event_layout, params1);
            } else if (model.events.size() > 0) {
                View viewMoreLayout = inflater.inflate(R.layout.all_day_view_more_layout, timeGrid, false);
                int twoDPPadding = Math.round(resources.getDimension(R.dimen.two_dp));
                viewMoreLayout.setPadding(twoDPPadding, twoDPPadding, twoDPPadding, twoDPPadding);
                TextView tv = viewMoreLayout.findViewById(R.id.title);

                bindAllDayTextWithValues(viewMoreLayout, tv, null, model.left, model.right, model.rowNum, dynamicHeight, model.events.get(0).getStartTime() > startTime,true);
                // The colors are taken from the grid cells between left and right, starting at row
                // view_more_events_count, so they come from the hidden events of that day.
                HashSet<String> colors = getDistinctColors(positions, model.left, model.right, view_more_events_count);
                // The first "%s" in moreTextFormat is replaced by the hidden-event count followed
                // by a space, e.g. "3 ".
                SpannableStringBuilder moreTile = getSpannableStringWithColors(colors, moreTextFormat.replaceFirst("%s", model.events.size() + " "), dynamicHeight, viewMoreLayout);

                tv.setText(moreTile, TextView.BufferType.SPANNABLE);
                // The cast requires the view-more layout's background to be a GradientDrawable; it
                // is recolored and made fully opaque on every bind.
                GradientDrawable viewMoreTileDrawable = (GradientDrawable) viewMoreLayout.getBackground();
                viewMoreTileDrawable.setColor(mColorAttr.getViewMoreColor());
                viewMoreTileDrawable.setAlpha(255);
                viewMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewMoreClickListener.onViewMoreClicked();
                    }
                });

                viewMoreLayout.setTag(R.id.isViewMore,true);
                timeGrid.addView(viewMoreLayout, params1);

            }
        }
    }

    /**
     * Fills each header child with one consecutive day starting at cal, and leaves cal advanced
     * past the last day.
     */
    private void setWeekDate(Calendar cal, ViewGroup dateGp) {
        for (int i = 0; i < dateGp.getChildCount(); i++) {
            AlphaNumericView alphaNumericView = (AlphaNumericView) dateGp.getChildAt(i);

            // Today takes precedence: state 1 is used even on a non-working day. Otherwise
            // non-working days get state 0 and working days get state 2.
            if (DateUtils.isToday(cal.getTimeInMillis())) {
                alphaNumericView.setState(1);
            } else if (!CalendarHelper.getInstance().getWorkingDays().contains(cal.get(Calendar.DAY_OF_WEEK))) {
                alphaNumericView.setState(0);
            } else {
                alphaNumericView.setState(2);
            }

            // The holiday flag is set on every bind, not only when it is true, so a recycled
            // header does not keep an earlier week's holiday marking.
            if(mIsItHoliday.isItHoliday(cal)) {
                alphaNumericView.setHolidayColor(mIsItHoliday.getHolidayTextColor(cal));
                alphaNumericView.setIsHoliday(true);
            }else{
                alphaNumericView.setIsHoliday(false);
            }

            alphaNumericView.setNumber(cal.get(Calendar.DAY_OF_MONTH));
            alphaNumericView.setDateTextColor(mColorAttr.getDateTextColor());
            alphaNumericView.setDayTextColor(mColorAttr.getDayTextColor());
            alphaNumericView.setTextArray(CalendarData.week_view_days[cal.get(Calendar.DAY_OF_WEEK)]);
            // A clone is stored because cal keeps advancing; without it, every header's click
            // handler would see the same mutated calendar.
            alphaNumericView.setTag(R.id.calendar, cal.clone());
            alphaNumericView.setOnClickListener(view -> {
                getDateHeaderClicked().invoke((Calendar) view.getTag(R.id.calendar), CalendarView.ViewType.WEEK);
            });
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
