/*
 * Shows one row per displayed day in a RecyclerView, each row with a date badge and tiles for that
 * day's all-day events. setData spreads the loaded all-day events over the day positions that
 * DayDisplayHelper defines, compares each day's list with the one kept before, and posts change
 * notifications only for days that differ. onBindViewHolder styles the badge and passes the day's
 * list to addAllDayEvents, which keeps events whose isAllDay is true, places the badge and calls
 * addAllDayEvent to inflate the tiles. The collapse flag in CalendarState is read on every bind,
 * so each redrawn row follows its current value.
 */
package com.zoho.vtouch.calendar.adapters;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.zoho.vtouch.calendar.utils.ExtensionUtils;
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

/**
 * Keeps one list per day position in eventLists, where a null slot means no event touches that
 * day; binding and counting treat null as an empty list.
 */
public class AllDayAdapter extends AllDayBaseAdapter {

    public AllDayAdapter(AllDayAnimatiorListener allDayAnimatiorListener, ColorAttrs colorAttr,
                         ExternalViewContract leftPanelView, IsItHoliday isItHoliday,
                         Function2<Calendar, CalendarView.ViewType, Unit> callback) {
        super(allDayAnimatiorListener, colorAttr, leftPanelView, isItHoliday, callback);
    }

    @Override
    public void initEventModels() {
        // Fills one null slot per displayed day, so every position can be indexed before any
        // setData call. The nCopies list cannot be written to, so setData builds a fresh list and
        // assigns it instead of editing slots.
        eventLists = Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), null);
    }

    @Override
    public int getEventCountAt(int position) {
        List<Event> eventList = eventLists.get(position);
        // A null slot counts as zero events.
        return eventList == null ? 0 : eventList.size();
    }

    @Override
    public int getItemCount() {
        // The row count comes from DayDisplayHelper, not from eventLists; both are sized by
        // getDaysCount, and they must match or eventLists.get can go out of bounds.
        return DayDisplayHelper.getInstance().getDaysCount();
    }

    @NonNull
    @Override
    public AllDayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_day_list_item, parent, false);
        return new AllDayItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllDayItemViewHolder allDayItemViewHolder = (AllDayItemViewHolder) holder;
        AlphaNumericView alphaNumericView = allDayItemViewHolder.alphaNumericView;
        Calendar date = DayDisplayHelper.getInstance().getDayAt(position);
        // Read before date is shifted further down, so this keeps the time that getDayAt returned.
        long dayStartTime = date.getTimeInMillis();
        // Today is checked first, so a today that falls on a non-working day still gets state 1.
        // Other non-working days get 0 and working days get 2.
        if (DayDisplayHelper.getInstance().isToday(position)) {
            alphaNumericView.setState(1);
        } else if (!CalendarHelper.getInstance().getWorkingDays().contains(date.get(Calendar.DAY_OF_WEEK))) {
            alphaNumericView.setState(0);
        } else {
            alphaNumericView.setState(2);
        }
        if (mIsItHoliday.isItHoliday(date)) {
            alphaNumericView.setHolidayColor(mIsItHoliday.getHolidayTextColor(date));
            alphaNumericView.setIsHoliday(true);
        } else {
            alphaNumericView.setIsHoliday(false);
        }
        alphaNumericView.setNumber(date.get(Calendar.DAY_OF_MONTH));
        alphaNumericView.setDateTextColor(mColorAttr.getDateTextColor());
        alphaNumericView.setDayTextColor(mColorAttr.getDayTextColor());
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day_view_days is indexed
        // from 1 and needs an entry at index 7.
        alphaNumericView.setTextArray(CalendarData.day_view_days[date.get(Calendar.DAY_OF_WEEK)]);

        // One day is 86,400,000 ms, minus 2 gives 86,399,998, which fits in an int. A date at
        // 00:00:00.000 moves to 23:59:59.998 of the same day.
        date.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(1) - 2));
        long dayEndTime = date.getTimeInMillis();
        ViewGroup viewGroup = holder.itemView.findViewById(R.id.recurring_events_group);
        List<Event> eventList = eventLists.get(position);
        // A null slot is passed on as an empty list, which hides the expand arrow and clears the
        // tile group.
        addAllDayEvents(viewGroup, eventList == null ? new ArrayList<>() : eventList, dayStartTime, dayEndTime, allDayItemViewHolder);
        // Each bind asks the animator listener to animate the all-day height once this row's tiles
        // are in place.
        getAllDayAnimatiorListener().animateAllDayHeight();
        ((AlphaNumericView) allDayItemViewHolder.itemView.findViewById(R.id.alphaNumericView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateHeaderClicked().invoke(date, CalendarView.ViewType.DAY);
            }
        });
        /*
         * Shifts the all-day tile frame right by the width of the time strip view.
         */
        if (calendarView.getTimeStripViewWidth() != 0) {
            ViewGroup.MarginLayoutParams allDayTileFrameParams = (ViewGroup.MarginLayoutParams) allDayItemViewHolder.allDayEventsScrollViewParent.getLayoutParams();
            allDayTileFrameParams.setMargins(calendarView.getTimeStripViewWidth(), allDayTileFrameParams.topMargin, allDayTileFrameParams.rightMargin, allDayTileFrameParams.bottomMargin);
            allDayItemViewHolder.itemView.findViewById(R.id.frame).setLayoutParams(allDayTileFrameParams);
        }

    }

    /**
     * Adds one tile per event and returns true only when the row is collapsed and holds more than
     * view_more_events_count + 1 events. In that case only the first view_more_events_count events
     * get tiles, and the caller appends a view-more tile. With a count of 2, five collapsed events
     * give two tiles and true, while three events give three tiles and false. A collapsed row is
     * not cleared here, so the caller must empty viewGroup first.
     */
    private boolean addAllDayEvent(ViewGroup viewGroup, List<Event> eventList, boolean isCollapsedState, boolean addOnclick, Calendar itemTime) {
        // With no events the group is emptied and no view-more tile is needed.
        if (eventList == null || eventList.size() == 0) {
            viewGroup.removeAllViews();
            return false;
        }
        boolean needViewMore = false;
        // limit to view_more_events_count events or to size of eventList or to view_more_events_count+1 if eventList size is view_more_events_count+1
        int limit = eventList.size();
        int offset = 0;
        if (isCollapsedState) {
            if (eventList.size() > view_more_events_count + 1) {
                limit = view_more_events_count;
                needViewMore = true;
            }
        } else {
            // When expanded with addOnclick, tiles are appended from index getChildCount() after
            // the ones already present; otherwise the group is cleared and refilled from 0. The
            // only call in this class passes false.
            if (addOnclick) {
                offset = viewGroup.getChildCount();
            } else {
                viewGroup.removeAllViews();
            }
        }

        // limit can exceed view_more_events_count + 1 only when the row is expanded, because
        // collapsing caps it at view_more_events_count. With a count of 2, four expanded events
        // show the collapse control and four collapsed events remove it.
        if (limit > view_more_events_count + 1) {
            showCollapseViewMore();
        } else {
            removeCollapseViewMore();
        }

        final LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        for (int i = offset; i < limit; i++) {
            Event event = eventList.get(i);
            final View tile = mLayoutInflater.inflate(R.layout.all_day_event_layout, viewGroup, false);

            TextView tv = tile.findViewById(R.id.title);
            tv.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
            // The event is stored under R.id.event on the title, which is the view that gets this
            // adapter as its click and long-click handler.
            setBlendedEventTextColor(tv, event);
            tv.setTag(R.id.event, event);
            tv.setOnClickListener(this);
            tv.setOnLongClickListener(this);
            tv.setSingleLine();
            tv.setEllipsize(truncateAt);

            // The tile layout's background must be a GradientDrawable or this cast throws. Holiday
            // events take their colour from Color.parseColor on getColorCode, which throws on a
            // string it cannot read; other events go through setBackgroundTileOrColorForAllDay.
            GradientDrawable circleDrawable = (GradientDrawable) tile.getBackground();
            if (event instanceof HolidayEvent) {
                circleDrawable.setColor(Color.parseColor(event.getColorCode()));
            } else {
                setBackgroundTileOrColorForAllDay(tile, event, false);
            }
            Calendar eventCal = CalendarProvider.INSTANCE.getNewCalendarInstance();
            eventCal.setTimeInMillis(event.getStartTime());
            String startDate = "";
            // A start time, formatted with TimeLineView.format, is prefixed only for an event
            // lasting at least DAY_IN_MILLIS (86,400,000 ms) that is not set as all-day and starts
            // on this row's date. An event from 15:00 today to 16:00 tomorrow gets the prefix on
            // today's row and not on tomorrow's.
            if (event.getEndTime() - event.getStartTime() >= DateUtils.DAY_IN_MILLIS) {
                if (!event.isSetAllDay() && ZMailCalendarUtil.getInstance().areDatesSame(eventCal, itemTime)) {
                    startDate = TimeLineView.format.format(new Date(event.getStartTime()));
                }
            }
            SpannableStringBuilder titleWithSep;
            // The prefix and title are joined by one space in a new builder; without a prefix, the
            // event's own displayTitle is used.
            if (!startDate.isEmpty()) {
                titleWithSep = new SpannableStringBuilder()
                        .append(startDate)
                        .append(" ")
                        .append(event.displayTitle);
            } else {
                titleWithSep = event.displayTitle;
            }
            SpannableStringBuilder displayTitle = getStyleSpannedDisplayTitle(titleWithSep, event.separator);
            // The strikethrough covers the whole text, including any time prefix.
            if (event.getShouldStrikeThroughText()) {
                displayTitle.setSpan(new StrikethroughSpan(), 0, displayTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(displayTitle);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tile except index 0 gets the top gap, so tiles appended from a nonzero offset
            // all get it.
            if (i != 0) {
                linearLayoutParams.topMargin = Math.round(tv.getContext().getResources().getDimension(R.dimen.all_day_event_tile_top_margin));
            }
            viewGroup.addView(tile, linearLayoutParams);
        }
        return needViewMore;
    }

    /**
     * Rebuilds one row. It clears the group, keeps the events whose isAllDay is true, places the
     * date badge by how many remain, adds tiles through addAllDayEvent and appends a view-more
     * tile when that returns true. The arrow's rotation and visibility are set last.
     */
    private void addAllDayEvents(ViewGroup viewGroup, List<Event> eventList, Long dayStartTime, Long dayEndTime, AllDayItemViewHolder allDayItemViewHolder) {
        if (eventList == null || eventList.size() == 0) {
            allDayItemViewHolder.recExpand.setVisibility(View.GONE);
            viewGroup.removeAllViews();
            return;
        }
        // Cleared here because addAllDayEvent leaves a collapsed row's children in place.
        viewGroup.removeAllViews();
        LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        List<Event> allDayEventList = new ArrayList<>();
        for (Event event : eventList) {
            if (event.isAllDay()) {
                allDayEventList.add(event);
            }
        }
        Calendar itemTime = CalendarProvider.INSTANCE.getNewCalendarInstance();
        itemTime.setTimeInMillis(dayStartTime);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) allDayItemViewHolder.alphaNumericView.getLayoutParams();
        // More than two all-day events pin the badge to the top and drop its bottom constraint
        // (-1, ConstraintLayout's unset value) and its bottom margin. Two or fewer constrain it to
        // both parent edges with a sixteen_dp bottom margin.
        if (allDayEventList.size() > 2) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = -1;
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomMargin = Math.round(allDayItemViewHolder.alphaNumericView.getContext().getResources().getDimension(R.dimen.sixteen_dp));
        }
        allDayItemViewHolder.alphaNumericView.setLayoutParams(layoutParams);
        // The flag is read here to build the tiles and read again inside the click handler, so the
        // animation follows the state at click time.
        boolean isCollapsed = CalendarState.INSTANCE.isAllDayCollapsed();
        if (addAllDayEvent(viewGroup, allDayEventList, isCollapsed, false, itemTime)) {
            // Show view_more_events_count + View more box in single row
            // Inflate layout (which includes a TextView under the hood)
            // and set the summary of there being more events
            View tile = mLayoutInflater.inflate(R.layout.all_day_view_more_layout, viewGroup, false);
            TextView tv = tile.findViewById(R.id.title);

            tv.setSpannableFactory(factory);
            tv.setTypeface(Typeface.create(FontManager.getTypeface(FontManager.Font.REGULAR), AllDayBaseAdapter.primaryTextStyle));
            tv.setTextColor(mColorAttr.getEventTextColor());

            // A null event tag marks this tile as carrying no event.
            tile.setTag(R.id.event, null);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCollapsedState = CalendarState.INSTANCE.isAllDayCollapsed();
                    // When collapsed, the arrow turns from 0 to 180 degrees; when expanded, it
                    // turns from 180 to 360. Each turn takes 300 ms.
                    ObjectAnimator animation = ObjectAnimator.ofFloat(allDayItemViewHolder.recExpand, View.ROTATION, isCollapsedState ? 0f : 180f, isCollapsedState ? 180f : 360f);
                    animation.setDuration(300);
                    animation.start();
                    mViewMoreClickListener.onViewMoreClicked();
                }
            });
            GradientDrawable viewMoreDrawable = (GradientDrawable) tile.getBackground();
            viewMoreDrawable.setColor(mColorAttr.getViewMoreColor());
            HashSet<String> uniqueColors = getDistinctColors(view_more_events_count, allDayEventList);

            // The first %s of moreTextFormat becomes the hidden count: with view_more_events_count
            // 2 and five all-day events it is 3. replaceFirst reads %s as a regex, but neither
            // character is special there.
            tv.setText(getSpannableStringWithColors(uniqueColors, moreTextFormat.replaceFirst("%s", "" + (allDayEventList.size() - view_more_events_count)), Math.round(tv.getContext().getResources().getDimension(R.dimen.twenty_dp)), tile), TextView.BufferType.SPANNABLE);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = Math.round(tv.getContext().getResources().getDimension(R.dimen.all_day_event_tile_top_margin));
            viewGroup.addView(tile, linearLayoutParams);
        }
        // Resets the arrow to 0 when collapsed or 180 when expanded, overriding wherever an
        // earlier animation left it, such as 360.
        allDayItemViewHolder.recExpand.setRotation(CalendarState.INSTANCE.isAllDayCollapsed() ? 0 : 180);
        // The arrow shows only when eventList, counted before the isAllDay filter, has more than
        // view_more_events_count + 1 entries.
        allDayItemViewHolder.recExpand.setVisibility(eventList.size() > view_more_events_count + 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(LoadedEventList loadedEventList) {
        List<Event> eventList = getAllDayEvents(loadedEventList.getEventList());
        List<List<Event>> monthDayEvents = new ArrayList<>(Collections.nCopies(DayDisplayHelper.getInstance().getDaysCount(), null));
        List<Integer> changedEventLists = new ArrayList<>();
        for (Event e : eventList) {
            // Each event goes into every position from the one holding its start day's start to
            // the one holding its end time; a start at position 2 and an end at position 4 fill 2,
            // 3 and 4.
            for (int i = DayDisplayHelper.getInstance().getPosition(ZMailCalendarUtil.getInstance().getDayStartTime(e.getStartTime())); i <= DayDisplayHelper.getInstance().getPosition(e.getEndTime()); i++) {
                if (monthDayEvents.get(i) == null) {
                    monthDayEvents.set(i, new ArrayList<>());
                } else {
                    // Removing and then adding keeps a single copy of an event listed twice, moved
                    // to the end of that day's list.
                    monthDayEvents.get(i).remove(e);
                }
                monthDayEvents.get(i).add(e);
            }
        }
        // A day counts as changed when its new list differs from the old one by List.equals, which
        // compares elements in order, or when it is newly null while the old slot was not. [A, B]
        // replaced by [B, A] counts as changed.
        for (int i = 0; i < DayDisplayHelper.getInstance().getDaysCount(); i++) {
            if (monthDayEvents.get(i) != null) {
                if (!monthDayEvents.get(i).equals(eventLists.get(i))) {
                    changedEventLists.add(i);
                }
            }
            if (monthDayEvents.get(i) == null) {
                if (eventLists.get(i) != null) {
                    changedEventLists.add(i);
                }
            }
        }
        // Assigned before any notification is posted, so rows rebound by those notifications read
        // the new lists.
        eventLists = monthDayEvents;
        // Changed indexes are grouped so that, for example, the group [3, 4, 5] becomes one
        // notifyItemRangeChanged(3, 3).
        List<List<Integer>> consecutiveEventLists = ExtensionUtils.INSTANCE.getConsecutiveNumbers(changedEventLists);
        for (List<Integer> data : consecutiveEventLists) {
            // Each range is posted to the RecyclerView, so the notifications run later on its
            // queue instead of inside setData.
            recyclerView.post(() -> notifyChangedRange(data));
        }
    }

    private void notifyChangedRange(List<Integer> data) {
        // Treats the group as a run of consecutive ascending indexes starting at data.get(0); an
        // empty group throws.
        notifyItemRangeChanged(data.get(0), data.size());
    }


    /**
     * Caches the row's views and applies, once at creation, the colours that do not vary by
     * position.
     */
    public class AllDayItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout recurringEventGp;

        ImageView recExpand;
        AlphaNumericView alphaNumericView;
        FrameLayout allDayEventsScrollViewParent;

        /**
         * Does nothing, but setting it marks the tile group clickable, so taps on the group are
         * consumed with no action.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        /**
         * Performs the same rotation and callback as the view-more tile's listener, but is
         * attached to the expand arrow itself.
         */
        View.OnClickListener viewMoreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCollapsedState = CalendarState.INSTANCE.isAllDayCollapsed();
                ObjectAnimator animation = ObjectAnimator.ofFloat(recExpand, View.ROTATION, isCollapsedState ? 0f : 180f, isCollapsedState ? 180f : 360f);
                animation.setDuration(300);
                animation.start();
                mViewMoreClickListener.onViewMoreClicked();
            }
        };

        public AllDayItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // These colours are set once per holder; onBindViewHolder sets the date and day text
            // colours again on every bind.
            itemView.setBackgroundColor(mColorAttr.getAllDayBackgroundColor());
            recurringEventGp = itemView.findViewById(R.id.recurring_events_group);
            recExpand = itemView.findViewById(R.id.expand_recurring_events);
            recExpand.setColorFilter(mColorAttr.getCalendarCompactColours().getPrimaryTextColor());
            recurringEventGp.setOnClickListener(clickListener);
            recExpand.setOnClickListener(viewMoreClickListener);
            alphaNumericView = itemView.findViewById(R.id.alphaNumericView);
            allDayEventsScrollViewParent = itemView.findViewById(R.id.frame);
            alphaNumericView.setHolidayColor(mColorAttr.getCalendarCompactColours().getHolidayTextColor());
            alphaNumericView.setSelectionColor(mColorAttr.getCalendarCompactColours().getSelectionColor());
            alphaNumericView.setDateTextColor(mColorAttr.getDateTextColor());
            alphaNumericView.setDayTextColor(mColorAttr.getDayTextColor());
        }
    }
}
