/*
 * Feeds a RecyclerView in which each item is one day from DayDisplayHelper, showing a date header
 * and a stack of all-day event tiles for that day. setData splits the loaded events into one list
 * per day position and stores them in eventLists. It then posts notifyItemChanged only for
 * positions whose list changed, and onBindViewHolder reads that day's list and rebuilds its tiles
 * through addAllDayEvents and addAllDayEvent. When CalendarState reports the strip as collapsed
 * and a day has too many events, only view_more_events_count tiles are drawn, followed by a "more"
 * tile whose clicks go to mViewMoreClickListener. Each holder sets a minimum height that fits that
 * collapsed maximum, so every day column is at least that tall.
 */
package com.zoho.vtouch.calendar.adapters;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CalendarData;
import com.zoho.vtouch.calendar.CalendarState;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.contract.ColorAttrs;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.DayDisplayHelper;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.HolidayEvent;
import com.zoho.vtouch.calendar.model.LoadedEventList;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.calendar.widgets.AlphaNumericView;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.TimeLineView;
import com.zoho.vtouch.resources.FontManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AllDaysAdapter extends AllDayBaseAdapter {
    public AllDaysAdapter(AllDayAnimatiorListener allDayAnimatiorListener, ColorAttrs colorAttr, ExternalViewContract externalViewContract, IsItHoliday isItHoliday, Function2<Calendar, CalendarView.ViewType, Unit> dateHeaderClicked) {
        super(allDayAnimatiorListener, colorAttr, externalViewContract, isItHoliday, dateHeaderClicked);
    }

    /**
     * Clears parent, adds one tile per shown event, and returns whether a "more" tile should
     * follow; the incoming isViewMoreEnabled value is always overwritten. Collapsing only starts
     * above view_more_events_count + 1 events. With a count of 2, four events collapse to two
     * tiles and return true. Three events are all drawn, because a "more" tile would take the same
     * row as the single event it hides.
     */
    private boolean addAllDayEvent(ViewGroup parent, List<Event> allDayEvents, boolean shouldCollapse, boolean isViewMoreEnabled, final Calendar date) {
        int eventSize = allDayEvents.size();
        parent.removeAllViews();
        if (shouldCollapse
                && allDayEvents.size() > view_more_events_count + 1) {
            eventSize = view_more_events_count;
            isViewMoreEnabled = true;
        } else {
            isViewMoreEnabled = false;
        }
        // When collapsed, eventSize was just lowered to view_more_events_count, so the collapse
        // control is shown only when the full list is drawn and still exceeds
        // view_more_events_count + 1.
        if (eventSize > view_more_events_count + 1) {
            showCollapseViewMore();
        } else {
            removeCollapseViewMore();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        for (int counter = 0; counter < eventSize; counter++) {
            Event event = allDayEvents.get(counter);
            /* Inflate event */
            @SuppressLint("InflateParams") View alldayView = layoutInflater
                    .inflate(R.layout.all_day_event_layout, parent, false);
            // only need to enable these for AllDayView more
            alldayView.setTag(R.id.isViewMore, false);
            TextView allDaytitleTextView = alldayView.findViewById(R.id.title);
            allDaytitleTextView.setSpannableFactory(factory);
            allDaytitleTextView.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
            // The adapter itself handles click and long-click; the tapped event is stored on this
            // same TextView under R.id.event a few lines below.
            allDaytitleTextView.setOnClickListener(this);
            allDaytitleTextView.setOnLongClickListener(this);
            allDaytitleTextView.setSingleLine();
            allDaytitleTextView.setEllipsize(BaseAdapter.truncateAt);
            // The cast requires all_day_event_layout to keep a GradientDrawable as its background,
            // otherwise a ClassCastException is thrown here.
            GradientDrawable shape = (GradientDrawable) alldayView.getBackground();
            setBlendedEventTextColor(allDaytitleTextView, event);

            allDaytitleTextView.setTag(R.id.event, event);
            // Holiday tiles take a flat color straight from the event's color code, which must be
            // a string Color.parseColor accepts; other events go through the base class's
            // tile-or-color handling.
            if (event instanceof HolidayEvent) {
                shape.setColor(Color.parseColor(event.getColorCode()));
            } else {
                setBackgroundTileOrColorForAllDay(alldayView, event, false);
            }
            String allDayStartTime = "";
            Calendar eventCalendarObject = CalendarProvider.INSTANCE.getNewCalendarInstance();
            eventCalendarObject.setTimeInMillis(event.getStartTime());
            // A timed event lasting at least one full day that is not flagged as set all-day gets
            // its start time as a prefix, but only in the column of the day it starts on. For
            // example, a 9:00 start spanning two days shows "9:00 Title" on day one and the bare
            // title on day two.
            if ((event.getEndTime() - event.getStartTime() >= DateUtils.DAY_IN_MILLIS) && !event.isSetAllDay() && ZMailCalendarUtil.getInstance().areDatesSame(eventCalendarObject, date)) {
                Date startTimeDate = new Date(event.getStartTime());
                allDayStartTime = TimeLineView.format.format(startTimeDate);
            }
            SpannableStringBuilder spannableString = getStyleSpannedDisplayTitle(!allDayStartTime.isEmpty()
                    ? new SpannableStringBuilder().append(allDayStartTime).append(" ").append(event.displayTitle)
                    : event.displayTitle, event.separator);
            // Applied after the separator styling, so the strike covers the whole text, including
            // any time prefix.
            if (event.getShouldStrikeThroughText()) {
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            allDaytitleTextView.setText(spannableString);
            LinearLayout.LayoutParams eventViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The two-dp gap goes between tiles only, never above the first one.
            if (counter != 0) {
                eventViewParams.topMargin = Math.round(calendarView.getContext().getResources().getDimension(R.dimen.two_dp));
            }
            parent.addView(alldayView, eventViewParams);
        }
        return isViewMoreEnabled;
    }

    /**
     * Keeps only events whose isAllDay is true, so both the collapse threshold and the hidden
     * count in the "more" tile are based on this filtered list.
     */
    private void addAllDayEvents(ViewGroup parent, List<Event> allDayEvents, long startTime, long endTime) {
        // An empty or null list still clears parent, so a recycled holder does not keep another
        // day's tiles.
        if (allDayEvents == null || allDayEvents.size() == 0) {
            parent.removeAllViews();
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        List<Event> allDayEventsList = new ArrayList<>();
        for (Event event : allDayEvents) {
            if (event.isAllDay()) {
                allDayEventsList.add(event);
            }
        }
        Calendar date = CalendarProvider.INSTANCE.getNewCalendarInstance();
        date.setTimeInMillis(startTime);
        // The collapsed flag is read from the shared CalendarState, so every day column follows
        // the same collapse setting.
        if (addAllDayEvent(parent, allDayEventsList, CalendarState.INSTANCE.isAllDayCollapsed(), false, date)) {
            /* Add All day ViewMore */
            @SuppressLint("InflateParams") View allDayViewMoreView = layoutInflater
                    .inflate(R.layout.all_day_view_more_layout, parent, false);
            allDayViewMoreView.setTag(R.id.isViewMore, true);
            TextView titleTextView = allDayViewMoreView.findViewById(R.id.title);
            titleTextView.setTypeface(Typeface.create(FontManager.getTypeface(FontManager.Font.REGULAR), primaryTextStyle));
            titleTextView.setTextColor(mColorAttr.getEventTextColor());
            // A null event tag, together with isViewMore set to true, marks this view as the
            // "more" tile rather than an event.
            allDayViewMoreView.setTag(R.id.event, null);
            allDayViewMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewMoreClickListener.onViewMoreClicked();
                }
            });
            GradientDrawable shape = (GradientDrawable) allDayViewMoreView.getBackground();
            shape.setColor(mColorAttr.getViewMoreColor());
            HashSet<String> colors = getDistinctColors(view_more_events_count, allDayEventsList);
            int height = allDayViewMoreView.getHeight();
            // The first %s in moreTextFormat becomes the number of hidden events; for example, 5
            // all-day events with a count of 2 give 3.
            titleTextView.setText(getSpannableStringWithColors(colors, moreTextFormat.replaceFirst("%s", "" + (allDayEventsList.size() - view_more_events_count)), height, allDayViewMoreView));
            LinearLayout.LayoutParams allDayViewMoreViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            allDayViewMoreViewParams.topMargin = Math.round(calendarView.getContext().getResources().getDimension(R.dimen.two_dp));
            parent.addView(allDayViewMoreView, allDayViewMoreViewParams);
        }
    }

    @Override
    public int getItemCount() {
        return DayDisplayHelper.getInstance().getDaysCount();
    }

    @Override
    public void initEventModels() {
        // Every day starts with a null entry, which onBindViewHolder treats as an empty day.
        // nCopies gives a fixed-size list that setData replaces rather than edits.
        eventLists = Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaysItemViewHolder daysItemViewHolder = (DaysItemViewHolder) holder;

        final Calendar date = DayDisplayHelper.getInstance().getDayAt(position);
        final long startTimeMs = date.getTimeInMillis();

        // State 1 marks today and takes priority; otherwise days missing from the working-day set
        // get state 0 and working days get state 2.
        if (DayDisplayHelper.getInstance().isToday(position)) {
            daysItemViewHolder.alphaNumericView.setState(1);
        } else {
            if (!CalendarHelper.getInstance().getWorkingDays().contains(date.get(Calendar.DAY_OF_WEEK))) {
                daysItemViewHolder.alphaNumericView.setState(0);
            } else {
                daysItemViewHolder.alphaNumericView.setState(2);
            }
        }

        // The per-date holiday color from mIsItHoliday overrides the default holiday color set
        // when the holder was created.
        if (mIsItHoliday.isItHoliday(date)) {
            daysItemViewHolder.alphaNumericView.setHolidayColor(mIsItHoliday.getHolidayTextColor(date));
            daysItemViewHolder.alphaNumericView.setIsHoliday(true);
        } else {
            daysItemViewHolder.alphaNumericView.setIsHoliday(false);
        }

        daysItemViewHolder.alphaNumericView.setNumber(date.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so three_day_view_days must have an
        // entry at each of those indices.
        daysItemViewHolder.alphaNumericView.setTextArray(CalendarData.three_day_view_days[date.get(Calendar.DAY_OF_WEEK)]);
        // setting end date
        date.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(1) - 2));
        // The add just above moves date from midnight by 86,399,998 ms to 23:59:59.998 of the same
        // day. The header click listener below captures this same Calendar, so it receives the
        // moved time.
        final long endTimeMs = date.getTimeInMillis();

        List<Event> loadedEvents = eventLists.get(position);
        // A day with no loaded events is bound as an empty list, which makes addAllDayEvents clear
        // the group.
        if (loadedEvents == null) {
            loadedEvents = new ArrayList<>();
        }

        addAllDayEvents(daysItemViewHolder.recurringEventGp, loadedEvents, startTimeMs, endTimeMs);

        // Runs after the tiles are rebuilt, so the height animation sees this day's new content.
        getAllDayAnimatiorListener().animateAllDayHeight();
        daysItemViewHolder.alphaNumericView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateHeaderClicked().invoke(date, CalendarView.ViewType.DAYS);
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Boxing the position makes this remove the value itself instead of treating the int as an
        // index.
        mEventsList.remove(Integer.valueOf(holder.getAdapterPosition()));
        super.onViewRecycled(holder);
    }

    @Override
    public void setData(LoadedEventList loadedEventList) {
        // Each event is added to every day position from its start day through its end day, both
        // inclusive. For example, an event from day 2 to day 4 lands in the lists at positions 2,
        // 3 and 4.
        List<Event> allEvents = getAllDayEvents(loadedEventList.getEventList());
        final List<List<Event>> updatedEventLists = new ArrayList<>(Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), null));
        final List<Integer> changedPositionsGP = new ArrayList<>();
        for (Event event : allEvents) {
            int startDayPosition = DayDisplayHelper.getInstance().getPosition(event.getStartTime());
            int endDayPosition = DayDisplayHelper.getInstance().getPosition(event.getEndTime());
            for (int position = startDayPosition; position <= endDayPosition; position++) {
                if (updatedEventLists.get(position) == null) {
                    updatedEventLists.set(position, new ArrayList<Event>());
                } else {
                    // Removing before adding leaves at most one copy of an equal event in a day's
                    // list and moves it to the end.
                    updatedEventLists.get(position).remove(event);
                }
                updatedEventLists.get(position).add(event);
            }
        }
        for (int cnt = 0; cnt < DayDisplayHelper.getInstance().getDaysCount(); cnt++) {
            if (updatedEventLists.get(cnt) != null) {
                // List.equals compares order as well as contents, so a reordered day also counts
                // as changed.
                if (!updatedEventLists.get(cnt).equals(eventLists.get(cnt))) {
                    changedPositionsGP.add(cnt);
                }
            }
            // A day that had events before and has none now must also be rebound so that its old
            // tiles are cleared.
            if (updatedEventLists.get(cnt) == null && eventLists.get(cnt) != null) {
                changedPositionsGP.add(cnt);
            }
        }
        // eventLists is swapped before the notifications run, so each rebind reads the new lists.
        eventLists = updatedEventLists;
        for (final int position : changedPositionsGP) {
            // Posting defers each notifyItemChanged to the view's message queue, outside any
            // layout pass in progress, because RecyclerView rejects change notifications during
            // layout.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public DaysItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View daysItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_days_list_item, parent, false);
        return new DaysItemViewHolder(daysItemView);
    }

    public class DaysItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout recurringEventGp;
        AlphaNumericView alphaNumericView;

        public DaysItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setBackgroundColor(mColorAttr.getAllDayBackgroundColor());
            recurringEventGp = itemView.findViewById(R.id.recurring_events_group);
            alphaNumericView = itemView.findViewById(R.id.alphaNumericView);
            alphaNumericView.setHolidayColor(mColorAttr.getCalendarCompactColours().getHolidayTextColor());
            alphaNumericView.setSelectionColor(mColorAttr.getCalendarCompactColours().getSelectionColor());
            alphaNumericView.setDateTextColor(mColorAttr.getDateTextColor());
            alphaNumericView.setDayTextColor(mColorAttr.getDayTextColor());
            int tileHeight = getEventTileViewHeight();
            Resources resources = itemView.getContext().getResources();
            // The minimum height fits the collapsed maximum: view_more_events_count tiles plus the
            // "more" tile, then the measured date header and the fixed margins.
            int totalHeight = tileHeight * (view_more_events_count + 1);
            alphaNumericView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += alphaNumericView.getMeasuredHeight();
            // adding event tile top margin
            totalHeight += Math.round(resources.getDimension(R.dimen.all_day_3Day_event_tile_top_margin));
            // Adding Top scroll Padding
            totalHeight += Math.round(resources.getDimension(R.dimen.all_day_event_scrollView_top_margin));
            // Adding Bottom scroll Padding
            totalHeight += Math.round(resources.getDimension(R.dimen.all_day_event_scrollView_bottom_margin));

            itemView.setMinimumHeight(totalHeight);

        }

        /**
         * Inflates a throwaway tile, sets the event text size in pixels, and measures it
         * unconstrained, so the height is known before any real tile is laid out.
         */
        private int getEventTileViewHeight() {
            View eventTileView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.all_day_event_layout, recurringEventGp, false);
            TextView titleTextView = eventTileView.findViewById(R.id.title);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.eventTextSize));
            eventTileView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return eventTileView.getMeasuredHeight();
        }
    }
}
