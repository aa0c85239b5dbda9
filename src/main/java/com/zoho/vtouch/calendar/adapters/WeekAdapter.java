/*
 * Shows one week per RecyclerView position: each page has seven event columns paired with seven
 * ruled day indicators, filled from a map of events keyed by adapter position. setData swaps that
 * map and refreshes only the pages whose lists changed. Each bind restores columns hidden on an
 * earlier bind, tags the ruled views with day positions, places the current-time line, draws each
 * day's events, and in work view hides non-working-day columns again. editEvent turns drop
 * coordinates into a day column and minute and moves the event onto the current page.
 */
package com.zoho.vtouch.calendar.adapters;

import android.os.Handler;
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
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.DayDisplayHelper;
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.listeners.RuledViewLongClickListener;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.WeekLoadedEventList;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.EventUtilsKt;
import com.zoho.vtouch.calendar.utils.ExtensionUtils;
import com.zoho.vtouch.calendar.utils.MeasureUtils;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout;
import com.zoho.vtouch.calendar.widgets.RuledView;
import com.zoho.vtouch.calendar.widgets.TimeLineView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.WEEK_OF_YEAR;
import static java.util.Calendar.YEAR;

public class WeekAdapter extends BaseAdapter implements WithInDay {

    /**
     * Upper bound on events placed side by side in one day column, passed to both computePositions
     * and addEvents; it is static and mutable, so every WeekAdapter shares whatever value it
     * holds.
     */
    public static  int maxNumberOfEventsInCol = 2;
    private View lastNewEventView;
    /**
     * Keys are adapter positions: onBindViewHolder looks pages up by position, and setData passes
     * these keys to notifyItemRangeChanged as positions.
     */
    private Map<Integer, List<Event>> weekNumberVsEventList = new HashMap<>();

    /**
     * The height cap is applied here at once, and onAttachedToRecyclerView applies it again
     * against the parent present at that time.
     */
    public WeekAdapter(CalendarView view, ExternalViewContract externalViewContract, IsItHoliday isItHoliday) {
        super(view, externalViewContract, isItHoliday);
        setTimeViewHeight();
    }

    /**
     * Static entry to the private range refresh, taking a list of positions.
     */
    public static void notifyRangeChanged(WeekAdapter adapter, List weekList) {
        adapter.notifyRangeChangedFromList(weekList);
    }

    /**
     * Appends to the list that the inherited mEventsList holds for this position; if that position
     * has no list, the event is not stored anywhere.
     */
    private void addEventToMap(Event event, int position) {
        List<Event> eventList = mEventsList.get(position);
        if (eventList != null) {
            eventList.add(event);
        }
    }

    /**
     * Fills each day column of a page and recolors its day indicator. The calendar starts at the
     * page's week start and advances one day per column, so column i shows the date i days after
     * that start; indicator i + 1 is the matching one because getViewDayAt is 1-based.
     */
    private void addEventsInGp(WeekViewHolder holder, List<Event> eventList, int position) {
        ViewGroup events = holder.eventViewGroup;
        // With no events, every column is emptied first; the loop below still runs, so backgrounds
        // are refreshed either way.
        if (eventList == null || eventList.size() == 0) {
            removeViews(events);
        }
        Calendar calendar = WeekDisplayHelper.getInstance().getWeekStartAt(position);
        int childCount = events.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup viewGroup = (ViewGroup) events.getChildAt(i);
            // The holiday color takes precedence over the non-working-day color, which takes
            // precedence over the plain grid color.
            if (mIsItHoliday.isItHoliday(calendar)) {
                getViewDayAt(i + 1, holder.dayViewGP).setBackgroundColor(mIsItHoliday.getHolidayBackgroundColor(calendar));
            }
            else if (!CalendarHelper.getInstance().getWorkingDays().contains(calendar.get(Calendar.DAY_OF_WEEK))) {
                getViewDayAt(i + 1, holder.dayViewGP).setBackgroundColor(mColorAttr.getNonWorkingDayColor());
            } else {
                getViewDayAt(i + 1, holder.dayViewGP).setBackgroundColor(mColorAttr.getGridBackgroundColor());
            }
            // Each column receives only the events of its own day, and their positions are
            // computed with the column cap before they are added.
            List<Event> eventsOfDay = EventUtilsKt.getDayEvents(eventList, calendar.getTimeInMillis());
            computePositions(eventsOfDay, maxNumberOfEventsInCol);
            addEvents(viewGroup, eventsOfDay, calendar.getTimeInMillis(), maxNumberOfEventsInCol);
            calendar.add(DATE, 1);
        }
    }

    /**
     * Removes and returns the first event with this id from the page's inherited list, or null
     * when the page has no list or no match. Returning right after remove stops the for-each loop
     * from moving on over a modified list, which would throw ConcurrentModificationException.
     */
    private Event deleteEventFromMap(String eventId, int position) {
        List<Event> eventList = mEventsList.get(position);
        if (eventList == null) {
            return null;
        }
        for (Event event : eventList) {
            if (event.getEventId().equals(eventId)) {
                eventList.remove(event);
                return event;
            }
        }
        return null;
    }

    /**
     * Maps an x coordinate to a 0-based day column. The width beyond the time strip is split into
     * seven equal columns, and each boundary is shifted right by the strip width. Example: a 60 px
     * strip and a 760 px dummy view give 100 px columns, so x = 250 is past 160 but within 260 and
     * yields 1. Any x up to the first boundary yields 0, and any x past the sixth yields 6.
     */
    private int getDayAtDroppedPosition(float x) {
        int timeStripWith = calendarView.getTimeStrip().getWidth();
        float eachDayColumnWidth = Math.abs((calendarView.getDragDummyView().getWidth() - timeStripWith) / 7f);
        if (x <= (eachDayColumnWidth + timeStripWith))
            return 0;
        else if (x <= (2 * eachDayColumnWidth + timeStripWith))
            return 1;
        else if (x <= (3 * eachDayColumnWidth + timeStripWith))
            return 2;
        else if (x <= (4 * eachDayColumnWidth + timeStripWith))
            return 3;
        else if (x <= (5 * eachDayColumnWidth + timeStripWith))
            return 4;
        else if (x <= (6 * eachDayColumnWidth + timeStripWith))
            return 5;
        return 6;

    }

    /**
     * The first element is used as the start position and the size as the count, so the list must
     * be non-empty and hold consecutive ascending positions.
     */
    private void notifyRangeChangedFromList(List weekList) {
        notifyItemRangeChanged((Integer) weekList.get(0), weekList.size());
    }

    // Removes the columns of non-working days, walking from the last column backwards
    private void removeDayView(WeekViewHolder holder) {
        CalendarHelper calendarHelper = CalendarHelper.getInstance();
        HashSet<Integer> workingDaysList = calendarHelper.getWorkingDays();
        // This is the day of week just before the week start, which is the day shown in column 7.
        // With a Monday start (2), (2 + 5) % 7 + 1 = 1, Sunday; with a Sunday start (1), it is 7,
        // Saturday.
        int dayOfWeek = (calendarHelper.getWeekStartDay() + 5) % 7 + 1;
        int column = 7;
        // The first pass walks from that day down to Sunday, and the second pass covers Saturday
        // down to the week start, so together they visit columns 7 to 1 exactly once. Example with
        // a Saturday start: days 6 to 1 take columns 7 to 2, then Saturday takes column 1; a
        // Sunday start is fully covered by the first pass.
        for (; dayOfWeek >= 1; dayOfWeek--) {
            if (!workingDaysList.contains(dayOfWeek)) {
                View ruledView = getViewColAt(column, holder.eventViewGroup);
                View dayIndicator = getViewDayAt(column, holder.dayViewGP);
                // Only a column still present is recorded, keyed by its 0-based index, with the
                // event column first and the day indicator second, which is the order restoreViews
                // reads back.
                if (ruledView != null) {
                    List<View> views = new ArrayList<>();
                    views.add(ruledView);
                    views.add(dayIndicator);
                    holder.removedDayViews.put(column - 1, views);
                }
                holder.eventViewGroup.removeView(ruledView);
                holder.dayViewGP.removeView(dayIndicator);
            }
            column--;
        }
        if (calendarHelper.getWeekStartDay() != Calendar.SUNDAY) {
            for (int i = Calendar.SATURDAY; i >= calendarHelper.getWeekStartDay(); i--) {
                if (!workingDaysList.contains(i)) {
                    View ruledView = getViewColAt(column, holder.eventViewGroup);
                    View dayIndicator = getViewDayAt(column, holder.dayViewGP);
                    if (ruledView != null) {
                        List<View> views = new ArrayList<>();
                        views.add(ruledView);
                        views.add(dayIndicator);
                        holder.removedDayViews.put(column - 1, views);
                    }
                    holder.eventViewGroup.removeView(ruledView);
                    holder.dayViewGP.removeView(dayIndicator);
                }
                column--;
            }
        }
        holder.eventViewGroup.invalidate();
        holder.dayViewGP.invalidate();
    }

    private void removeViews(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup linearLayout = (ViewGroup) viewGroup.getChildAt(i);
            linearLayout.removeAllViews();
        }
    }

    /**
     * Puts back the columns that removeDayView hid on an earlier bind of this recycled holder,
     * inserting each pair at its saved 0-based index. A pair is re-added only when findViewById no
     * longer finds the column, since adding a view that still has a parent throws. The map is
     * cleared afterwards so the next removeDayView starts empty.
     */
    private void restoreViews(WeekViewHolder holder) {
        if (holder.removedDayViews != null)
            for (Map.Entry<Integer, List<View>> entry : holder.removedDayViews.entrySet()) {
                if (getViewColAt(entry.getKey() + 1, holder.eventViewGroup) == null) {
                    holder.eventViewGroup.addView(entry.getValue().get(0), (int) entry.getKey());
                    holder.dayViewGP.addView(entry.getValue().get(1), (int) entry.getKey());
                    Objects.toString(entry.getKey());
                    Objects.toString(entry.getValue());
                }
            }
        holder.removedDayViews.clear();
    }

    /**
     * Gives each of the seven ruled views the day position of its own date: the first pass adds no
     * day and each later pass adds one, so view i gets the week start plus i - 1 days.
     */
    private void setAdapterPositionForRuledViews(ViewGroup dayViewGP, int adapterPosition) {
        Calendar calendar = WeekDisplayHelper.getInstance().getWeekStartAt(adapterPosition);
        for (int i = 1; i <= 7; i++) {
            RuledView ruledView = (RuledView) getViewDayAt(i, dayViewGP);
            calendar.add(Calendar.DAY_OF_MONTH, i > 1 ? 1 : 0);
            ruledView.setAdapterPosition(WeekDisplayHelper.getInstance().getDayPosition(calendar.getTimeInMillis()));
        }
    }

    /**
     * One listener instance is shared by all seven ruled views. It turns a long press into a time
     * on that view's day and reports it only when mAddEventClickListener is set.
     */
    private void setAddEventLongClickListeners(ViewGroup dayViewGP) {
        RuledViewLongClickListener ruledViewLongClickListener = new RuledViewLongClickListener() {
            @Override
            public void onItemLongClick(@Nullable View getDayAt, float x, float y, long dayPositionAt) {
                Calendar calendar = DayDisplayHelper.getInstance().getDayAt((int) dayPositionAt);
                int space = getDayAt.getContext().getResources().getDimensionPixelSize(R.dimen.def_line_space);
                // Whole line spaces become hours, and the pixel remainder, passed through
                // pixelsToDp, is added as minutes. Example: with a 120 px space, y = 300 gives
                // hour 2 and a 60 px remainder.
                int hr = (int) y / space;
                float px = y % space;
                int mi = (int) MeasureUtils.pixelsToDp(getDayAt.getContext(), px);
                calendar.add(Calendar.HOUR_OF_DAY, hr);
                calendar.add(Calendar.MINUTE, mi);
                if (mAddEventClickListener != null) {
                    mAddEventClickListener.onGridLongClick(calendar.getTimeInMillis());
                }
            }
        };
        for (int i = 1; i <= 7; i++) {
            RuledView ruledView = (RuledView) getViewDayAt(i, dayViewGP);
            ruledView.setLongClickListener(ruledViewLongClickListener);
        }
    }

    /**
     * Resets the current-time line for this page; line and time are hidden first so a recycled
     * holder doesn't keep them from another week. A positive result from
     * getTodayDatePositionFromTheWeek is used as a 1-based column. The update is posted to that
     * ruled view so its getX() is read after layout, and it falls back to the week start if no
     * today date is returned. Otherwise only the day is set, to the week start.
     */
    private void setDateForTimeLine(Calendar weekCalendar, WeekViewHolder holder, final int adapterPosition) {
        final Calendar calendar = weekCalendar;
        final TimeLineView timeLineView = holder.timeLineView;
        timeLineView.hideLine();
        timeLineView.hideTime();
        int positionInWeek = WeekDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(adapterPosition);
        if (positionInWeek > 0) {
            final View ruledView = getViewDayAt(positionInWeek, holder.dayViewGP);
            ruledView.post(new Runnable() {
                               @Override
                               public void run() {
                                   Calendar todayCal = WeekDisplayHelper.getInstance().getTodayDateFromTheWeek(adapterPosition);
                                   if (todayCal == null) {
                                       todayCal = calendar;
                                   }
                                   timeLineView.setBubbleStartPoint(ruledView.getX());
                                   timeLineView.setDay(todayCal.get(DAY_OF_MONTH), todayCal.get(MONTH), todayCal.get(YEAR));
                               }
                           }
            );
        } else {
            timeLineView.setDay(calendar.get(DAY_OF_MONTH), calendar.get(MONTH), calendar.get(YEAR));
        }
    }

    /**
     * Caps the parent's height at 24 line spaces plus the timeline padding at top and bottom.
     * Example: a 60 px line space and 10 px padding give 1440 + 20 = 1460 px. When the parent is
     * not a HeightClampedLinearLayout, the method does nothing.
     */
    private void setTimeViewHeight() {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof HeightClampedLinearLayout) {
            HeightClampedLinearLayout heightClampedLinearLayout = (HeightClampedLinearLayout) parent;
            int systemLineSpace = CalendarState.INSTANCE.getRuledViewLineSpace() * 24;
            int max_height = systemLineSpace + 2 * recyclerView.getResources().getDimensionPixelSize(R.dimen.timeline_vertical_padding);
            heightClampedLinearLayout.setMaxHeight(max_height);
        }
    }

    /**
     * Moves an event to its drop point on the page that recyclerView.getCurrentPosition() reports.
     * The event is taken from the old page's list. Its new start is the week start plus the
     * dropped column and minute, minus half its duration, so the drop point becomes its middle;
     * its end keeps the old duration. Example: a 60-minute event dropped at minute 600 in column 2
     * runs from 570 to 630 minutes into the third day after the week start. If no event has that
     * id, only the old page is refreshed.
     */
    @Override
    public void editEvent(String eventId, long oldStartTime, long oldEndTime, float x, float y) {
        super.editEvent(eventId, oldStartTime, oldEndTime, x, y);
        int oldPositionInRecycler = WeekDisplayHelper.getInstance().getPosition(oldStartTime);
        final Event event = deleteEventFromMap(eventId, oldPositionInRecycler);
        final int newPositionInRecycler = recyclerView.getCurrentPosition();
        int minuteAtDroppedPosition = getMinuteAtDroppedPosition(y);
        if (event != null) {
            long duration = oldEndTime - oldStartTime;
            Calendar instance = WeekDisplayHelper.getInstance().getWeekStartAt(newPositionInRecycler);
            instance.add(DATE, getDayAtDroppedPosition(x));
            instance.add(MINUTE, minuteAtDroppedPosition);
            instance.add(MILLISECOND, -((int) (duration / 2)));
            event.setStartTime(instance.getTimeInMillis());
            instance.setTimeInMillis(instance.getTimeInMillis() + duration);
            event.setEndTime(instance.getTimeInMillis());
            addEventToMap(event, newPositionInRecycler);
            if (onEventTimeChangeListener != null) {
                onEventTimeChangeListener.onEventTimeChange(event.getEventId(), event.getStartTime(), event.getEndTime());
            }
        }
        // Both refreshes go through a Handler on the current thread's looper, so they run after
        // this call returns. The new page is found from the new start time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(oldPositionInRecycler, true);
                if (event != null) {
                    notifyItemChanged(WeekDisplayHelper.getInstance().getPosition(event.getStartTime()), true);
                }
            }
        });
    }

    /**
     * Returns an x offset: the time strip width plus the whole days from the week start of today's
     * page to visibleTime, times one seventh of the list width. Example: an 80 px strip, a 700 px
     * list and a visibleTime 3 days after that week start give 80 + 3 × 100 = 380. toDays
     * truncates, so a partial day adds nothing.
     */
    @Override
    public float getBubblePosition(Calendar visibleTime) {
        int bubbleWidth = calendarView.getLeftTimeLineView().getTimeStripView().getMeasuredWidth();
        int dayViewWidth = Math.abs(calendarView.getRecyclerView().getMeasuredWidth() / 7);
        int todayPosition = WeekDisplayHelper.getInstance().getTodayPosition();
        Calendar todayCalendar = WeekDisplayHelper.getInstance().getWeekStartAt(todayPosition);
        long daysInMillis2 = visibleTime.getTimeInMillis() - todayCalendar.getTimeInMillis();
        int daysCount2 = (int) TimeUnit.MILLISECONDS.toDays(daysInMillis2);
        return bubbleWidth + (daysCount2 * dayViewWidth);
    }

    @Override
    public Calendar getCurrentDate() {
        return WeekDisplayHelper.getInstance().getWeekStartAt(recyclerView.getCurrentPosition());
    }

    @Override
    public int getItemCount() {
        return WeekDisplayHelper.getInstance().getWeeksCount();
    }

    @Override
    public int getPosition(Calendar currentTime) {
        return WeekDisplayHelper.getInstance().getPosition(currentTime.getTimeInMillis());
    }

    /**
     * Returns today's date only when today's page is in the visible range and the helper gives a
     * date for it; in every other case it returns a new calendar from CalendarProvider.
     */
    @Override
    public Calendar getTodayDateDisplayed() {
        int startVisibleRange = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int endVisibleRange = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = startVisibleRange; i <= endVisibleRange; i++) {
            if (WeekDisplayHelper.getInstance().getTodayPosition() == i) {
                Calendar calendar = WeekDisplayHelper.getInstance().getTodayDateFromTheWeek(i);
                if (calendar != null) {
                    return calendar;
                }
            }
        }
        return CalendarProvider.INSTANCE.getNewCalendarInstance();
    }

    /**
     * Maps a 1-based column number to the event column with the matching id, and any other number
     * to null. findViewById also returns null for a column removed by removeDayView, and
     * restoreViews depends on that.
     */
    public View getViewColAt(int pos, ViewGroup viewGroup) {
        View view;
        switch (pos) {
            case 1:
                view = viewGroup.findViewById(R.id.first_col);
                break;
            case 2:
                view = viewGroup.findViewById(R.id.second_col);
                break;
            case 3:
                view = viewGroup.findViewById(R.id.third_col);
                break;
            case 4:
                view = viewGroup.findViewById(R.id.fourth_col);
                break;
            case 5:
                view = viewGroup.findViewById(R.id.fifth_col);
                break;
            case 6:
                view = viewGroup.findViewById(R.id.sixth_col);
                break;
            case 7:
                view = viewGroup.findViewById(R.id.seventh_col);
                break;
            default:
                return null;
        }
        return view;
    }

    /**
     * Uses the same 1-based mapping for the day indicators. Callers cast these results to
     * RuledView.
     */
    public View getViewDayAt(int pos, ViewGroup dayViewGP) {
        View view;
        switch (pos) {
            case 1:
                view = dayViewGP.findViewById(R.id.first_ruled);
                break;
            case 2:
                view = dayViewGP.findViewById(R.id.second_ruled);
                break;
            case 3:
                view = dayViewGP.findViewById(R.id.third_ruled);
                break;
            case 4:
                view = dayViewGP.findViewById(R.id.fourth_ruled);
                break;
            case 5:
                view = dayViewGP.findViewById(R.id.fifth_ruled);
                break;
            case 6:
                view = dayViewGP.findViewById(R.id.sixth_ruled);
                break;
            case 7:
                view = dayViewGP.findViewById(R.id.seventh_ruled);
                break;
            default:
                return null;
        }
        return view;
    }

    /**
     * Starting from an empty map means the next setData treats every page it supplies as changed.
     */
    @Override
    public void initEventModels() {
        weekNumberVsEventList = new HashMap<>();
    }

    /**
     * findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when nothing is laid
     * out, and this method then returns false; otherwise it returns true only when today's page
     * lies in the inclusive visible range.
     */
    @Override
    public Boolean isTodayInDisplay() {
        int startVisibleRange = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int endVisibleRange = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int todayPosition = WeekDisplayHelper.getInstance().getTodayPosition();
        if (startVisibleRange >= 0 && endVisibleRange >= 0) {
            if (todayPosition < startVisibleRange || todayPosition > endVisibleRange) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setTimeViewHeight();
    }

    /**
     * Order matters here. Hidden columns are restored first so all seven ruled views and columns
     * exist when they are tagged and filled. Non-working columns are hidden last, in work view
     * only, after every column has been colored and filled. The week of year of the bound page is
     * reported to mWeekNumberListener on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        WeekViewHolder weekViewHolder = (WeekViewHolder) viewHolder;
        restoreViews(weekViewHolder);
        setAdapterPositionForRuledViews(weekViewHolder.dayViewGP, adapterPosition);
        weekViewHolder.contentView.setTag(R.id.weekPosition, adapterPosition);
        Calendar weekCalender = WeekDisplayHelper.getInstance().getWeekStartAt(adapterPosition);
        mWeekNumberListener.onWeekChange(weekCalender.get(WEEK_OF_YEAR));
        setDateForTimeLine(weekCalender, weekViewHolder, adapterPosition);
        List<Event> eventList = weekNumberVsEventList.get(adapterPosition);
        addEventsInGp(weekViewHolder, eventList, adapterPosition);
        if (isWorkView) {
            removeDayView(weekViewHolder);
        }
        Calendar weekEndCalendar = WeekDisplayHelper.getInstance().getWeekStartAt(adapterPosition);
        weekEndCalendar.add(Calendar.MILLISECOND, (int) (TimeUnit.DAYS.toMillis(7) - 2));
    }

    /**
     * Both click handlers read the Event stored on the view under R.id.event and pass it on only
     * when mEventClickListener is set; the long-click handler returns true even without a
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (mEventClickListener != null) {
            Event event = (Event) view.getTag(R.id.event);
            mEventClickListener.onItemClick(view, event);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mEventClickListener != null) {
            Event event = (Event) view.getTag(R.id.event);
            mEventClickListener.onItemLongClick(view, event);
        }
        return true;
    }

    /**
     * Compares the new position-to-events map with the current one over the union of both key
     * sets. A page counts as changed when its new list differs from the old one by List.equals, or
     * when it has no new list but had an old one. The new map then replaces the current one as
     * given, and the changed positions are grouped and refreshed.
     */
    public void setData(WeekLoadedEventList eventList) {
        List<Integer> rangeChangedList = new ArrayList<>();
        Map<Integer, List<Event>> eventListMap = eventList.getWithinDayEventListMap();
        Set<Integer> keySet = new HashSet<>(eventListMap.keySet());
        keySet.addAll(weekNumberVsEventList.keySet());
        for (Integer week : keySet) {
            List<Event> newList = eventListMap.get(week);
            if (newList != null && !newList.equals(weekNumberVsEventList.get(week))) {
                rangeChangedList.add(week);
            } else if (newList == null && weekNumberVsEventList.get(week) != null) {
                rangeChangedList.add(week);
            }
        }
        weekNumberVsEventList = eventListMap;
        // Each group's first element and size serve as start and count, which fits runs of
        // consecutive ascending positions. For example, if [3, 4, 5, 9] is grouped as [3, 4, 5]
        // and [9], refreshes (3, 3) and (9, 1) are posted. Posting to the RecyclerView runs them
        // later instead of inside this call.
        List<List<Integer>> list = ExtensionUtils.INSTANCE.getConsecutiveNumbers(rangeChangedList);
        for (List<Integer> week : list) {
            recyclerView.post(() -> notifyItemRangeChanged(week.get(0), week.size()));
        }
    }

    /**
     * Inflates one week page without attaching it to the parent, which the RecyclerView does
     * itself.
     */
    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View weekListItem = layoutInflater.inflate(R.layout.week_list_item, viewGroup, false);
        View content = weekListItem.findViewById(R.id.content_area);
        return new WeekViewHolder(weekListItem);
    }

    /**
     * Holds the views of one page, looked up once. Long-press listeners are installed here once
     * per holder rather than on each bind. removedDayViews keeps the columns this holder has
     * hidden until restoreViews puts them back.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {
        ViewGroup eventViewGroup;
        View newEventView;
        ViewGroup dayViewGP;
        View contentView;
        TimeLineView timeLineView;
        final HashMap<Integer, List<View>> removedDayViews = new HashMap<>();


        public WeekViewHolder(@NonNull View weekItem) {
            super(weekItem);
            eventViewGroup = weekItem.findViewById(R.id.event_view_group);
            newEventView = weekItem.findViewById(R.id.newEvent);
            dayViewGP = weekItem.findViewById(R.id.day_view_group);
            contentView = weekItem.findViewById(R.id.content_area);
            contentView.setBackgroundColor(mColorAttr.getGridBackgroundColor());
            timeLineView = weekItem.findViewById(R.id.current_time_line);
            setAddEventLongClickListeners(dayViewGP);
        }
    }


}
