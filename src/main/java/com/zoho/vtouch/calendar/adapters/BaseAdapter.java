/*
 * Builds and lays out calendar event chips for RecyclerView-based calendar screens, leaving
 * binding, view holders and item counts to subclasses. Timed events are sorted by sortEvents, then
 * computePositions sweeps them to stamp each with a column, an overlap-group id and the group's
 * column count. addEvents reads those values to place one chip per event, or a "+N" view-more tile
 * when a group outgrows maxColumns, using a pixel height per hour vertically and a 0–100 scale
 * horizontally. Chip colors blend event colors with the grid background. The static styling fields
 * and their setters are shared by every adapter instance.
 */
package com.zoho.vtouch.calendar.adapters;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.DragStartHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CenteredImageSpan;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.contract.CollapseViewMoreStateListener;
import com.zoho.vtouch.calendar.contract.ColorAttrs;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.contract.OnEventTimeChangeListener;
import com.zoho.vtouch.calendar.contract.ViewMoreClickListener;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.DaysDisplayHelper;
import com.zoho.vtouch.calendar.listeners.EventClickListener;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.listeners.OnNewEventCreateListener;
import com.zoho.vtouch.calendar.listeners.ViewGridClickListener;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.HolidayEvent;
import com.zoho.vtouch.calendar.model.LoadedEventList;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.calendar.widgets.ActivityEditView;
import com.zoho.vtouch.calendar.widgets.ActivityView;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.DragRecyclerView;
import com.zoho.vtouch.calendar.widgets.TileDrawable;
import com.zoho.vtouch.calendar.widgets.TimeLineView;
import com.zoho.vtouch.resources.FontManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    public boolean isWorkView = false;
    public static int allDayEventsGroupPaddingTopAndBottom;
    /**
     * Supplies every color used here; when it is also a CalendarView, the constructor takes the
     * calendar view and its recycler views from it.
     */
    ColorAttrs mColorAttr;
    /**
     * Created empty in the constructor and emptied by invalidateData; nothing in this class fills
     * it.
     */
    protected Map<Integer, List<Event>> mEventsList;
    protected CalendarView calendarView;
    public static boolean isExpandOnViewMoreClick;
    protected int eventsLeftPaddingWhenIndicatorNotPresent = 4;
    /**
     * Read once into a local by onClick and onLongClick, so a null listener simply makes taps do
     * nothing.
     */
    @Nullable
    EventClickListener mEventClickListener;
    WeekNumberListener mWeekNumberListener;
    CollapseViewMoreStateListener mCollapseViewMoreStateListener;
    @Nullable
    ViewGridClickListener mAddEventClickListener;
    OnNewEventCreateListener mOnNewEventListener;
    ViewMoreClickListener mViewMoreClickListener;
    protected IsItHoliday mIsItHoliday;
    static Typeface typeface = FontManager.getTypeface(FontManager.Font.REGULAR);
    static int primaryTextStyle = Typeface.BOLD;
    static int secondaryTextStyle = Typeface.ITALIC;
    /**
     * Shared span instances applied by getStyleSpannedDisplayTitle; setPrimaryStyle and
     * setSecondaryStyle replace them rather than mutating them, so titles styled earlier keep
     * their old spans.
     */
    static StyleSpan secondaryStyleSpan = new StyleSpan(secondaryTextStyle);
    static StyleSpan primaryStyleSpan = new StyleSpan(primaryTextStyle);
    /**
     * Weights in 0–255, divided by 255 to form blend ratios: 77 gives about 0.30 and 128 about
     * 0.50.
     */
    protected static int dayEventTransparency = 77;
    protected static int allDayEventTransparency = 128;
    public static int view_more_events_count = 2;
    /**
     * When false, chips get text padding instead of a colored indicator, and both
     * getDistinctColors overloads return an empty set.
     */
    public static boolean showIndicators = false;
    /**
     * When true, addEvents never builds view-more tiles and computePositions stops capping a
     * group's column count at maxColumns.
     */
    public static boolean shrinkEventsIndefinitely = false;
    /**
     * The first "%s" is swapped for the hidden-event count in addViewMoreEventTile, so three
     * events give "+3"; a format without "%s" is shown unchanged.
     */
    protected static String moreTextFormat = "+%s";
    protected static String addText = "+Add";
    public static int timelineStrokeWidth = 0;
    protected static TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
    /**
     * Returned by the background setters when an event has a background tile, deciding whether the
     * color indicator is still shown over it.
     */
    public static boolean showIndicatorForEventWhenBackground = true;
    public static boolean depletionOfMultiDayEvent = false;
    protected OnEventTimeChangeListener onEventTimeChangeListener = null;
    /**
     * Taken from the CalendarView in the constructor; getMinuteAtDroppedPosition,
     * getTodayDateDisplayed and isTodayInDisplay dereference it, so they need that constructor
     * path to have run with a CalendarView.
     */
    protected DragRecyclerView recyclerView;
    protected RecyclerView agendaListRecyclerView;
    /**
     * Installed on chip text views before setText, so a title that is already a Spannable is used
     * as is, keeping the spans from getStyleSpannedDisplayTitle without a copy.
     */
    protected Spannable.Factory factory = new Spannable.Factory() {
        @Override
        public Spannable newSpannable(CharSequence source) {
            Spannable spannable = null;
            try {
                // A non-Spannable source makes this cast throw ClassCastException, which falls
                // back to the default factory's copy.
                spannable = (Spannable) source;
            } catch (Exception e) {
                spannable = super.newSpannable(source);
            }
            return spannable;
        }
    };
    ExternalViewContract mExternalViews;
    View mDragView;
    /**
     * Attached to every timed event tile so that the tile takes part in drag and drop.
     */
    View.OnDragListener dragListenerLoc = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Returning true for ACTION_DRAG_STARTED is what makes Android keep sending this view
            // the later events of the drag; the other listed actions are accepted the same way,
            // and any other action returns false.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DROP:
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    return true;
            }
            return false;
        }
    };
    /**
     * One event list per calendar position, read by getEventCountAt; initEventModels tolerates it
     * being null.
     */
    protected List<List<Event>> eventLists;

    /**
     * @param x vertical drop position relative to the visible content.
     * @return return dropped location event's start time in minute.
     */
    public int getMinuteAtDroppedPosition(float x) {
        // Adds the scroll offset to the touch y, takes its fraction of the content_area height and
        // scales that to 1440 minutes; with scrollY 600, y 200 and a 2400 px content area, 800 /
        // 2400 of a day is 480, which is 8:00.
        View view = recyclerView.getScroll();

        float scrollY = view.getScrollY() + x;//making relative
        int contentHeight = view.findViewById(R.id.content_area).getHeight();
        int totalMin = (int) ((scrollY / (float) contentHeight) * 24f * 60f);
        return totalMin;
    }

    /**
     * calculate the start time in millisecond
     */
    public long getTime(float position, float max) {
        // Maps position as a fraction of max onto a 24-hour day in milliseconds, with no day
        // offset added; position 300 of max 1200 is a quarter day, 21,600,000 ms or 6:00.
        int s = 60;
        int m = 60;
        int h = 24;
        int ms = 1000;
        return (long) (position / max * h * s * m * ms);
    }

    /**
     * to refresh the view when pinned to top
     */
    public void invalidateData() {
        // Both caches are cleared before the rebind is queued, so the bind that
        // notifyDataSetChanged triggers sees them empty.
        initEventModels();
        mEventsList.clear();
        // Posting to the main looper lets this be called from a background thread, since adapter
        // notifications must run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override

    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Returns 0, so a subclass that doesn't override it shows no items.
     */
    @Override
    public int getItemCount() {
        //just override this method....
        return 0;
    }

    @Override
    public void onClick(View view) {
        // The event comes from the R.id.event tag, which addEventToColumn sets on each timed tile;
        // view-more tiles install their own click listener instead.
        EventClickListener eventClickListener = mEventClickListener;
        if (eventClickListener != null) {
            eventClickListener.onItemClick(view, (Event) view.getTag(R.id.event));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        EventClickListener eventClickListener = mEventClickListener;
        if (eventClickListener != null) {
            eventClickListener.onItemLongClick(view, (Event) view.getTag(R.id.event));
        }
        // Returning true consumes the long press, so no other long-click handling runs for the
        // tile.
        return true;
    }

    /**
     * Compares year, month and day of both instants in the provider's calendar, reusing one
     * instance for both reads; 09:00 and 23:59 of the same day in that calendar compare equal.
     */
    public boolean sameDate(long startTime, long currentdate) {
        Calendar cal1 = CalendarProvider.INSTANCE.getNewCalendarInstance();
        cal1.setTimeInMillis(startTime);

        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);

        cal1.setTimeInMillis(currentdate);

        int year2 = cal1.get(Calendar.YEAR);
        int month2 = cal1.get(Calendar.MONTH);
        int day2 = cal1.get(Calendar.DAY_OF_MONTH);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * Empty hook; the base class ignores the list.
     */
    public void setData(LoadedEventList eventList) {

    }

    /**
     * Rebuilds the column from scratch: the layout is always cleared, and null or empty input
     * leaves it empty. The events must already carry the column, group id and maxColumns that
     * computePositions sets.
     */
    public void addEvents(ViewGroup columnLayout, List<Event> events, long startTime, int maxColumns) {
        if (events == null || events.size() == 0) {
            columnLayout.removeAllViews();
            return;
        }
        long startOfTheDay = startTime;

        // The day end is the start plus one day minus 2 ms; from a 00:00 start it lands at
        // 23:59:59.998, so its hour stays 23 instead of wrapping to 0 on the next day, which would
        // put the tile bottom at the top of the column.
        long endOfTheDay = TimeUnit.DAYS.toMillis(1) + startOfTheDay - 1;
        endOfTheDay = endOfTheDay - 1;

        LayoutInflater inflater = LayoutInflater.from(columnLayout.getContext());
        columnLayout.removeAllViews();
        Calendar startCal = CalendarProvider.INSTANCE.getNewCalendarInstance();
        for (Event event : events) {
            LinearLayoutCompat eventTileLayout = (LinearLayoutCompat) inflater.inflate(R.layout.event_chip, columnLayout, false);
            final AppCompatTextView tvEventChip = eventTileLayout.findViewById(R.id.event_content);
            ImageView indicator = eventTileLayout.findViewById(R.id.img_indicator);
            eventTileLayout.setBackgroundResource(R.drawable.chip_rounded_edge_with_border);
            SpannableStringBuilder styledTitle = getStyleSpannedDisplayTitle(event.displayTitle, event.separator);
            customizeEventTextView(tvEventChip, styledTitle);
            // This dimension is passed to the tile-position code as the pixel height of one hour.
            int numCellSpans = columnLayout.getResources().getDimensionPixelSize(R.dimen.def_line_space);
            int columnNum = event.getColumn();
            int numOfEventsInGroup = numberOfEventsInGroup(events, event);
            // CHECK IF IT IS THE LAST COLUMN AND [NUM EVENT IN GROUP] IS GREATER THAN [MAX COLUMN COUNT - 1].
            // If it is true then the [VIEW MORE] tile is added instead of the event.
            boolean showViewMore = !shrinkEventsIndefinitely && maxColumns > columnNum
                    && numOfEventsInGroup > maxColumns - 1 && columnNum == maxColumns - 1;
            // Worked case: with maxColumns 3, an event in column 2 whose group reaches column 3
            // becomes the view-more tile, while one whose group stops at column 2 is drawn
            // normally; events in columns 3 and up fall through to addEventToColumn.
            if (showViewMore) {
                addViewMoreEventTile(columnLayout, eventTileLayout, tvEventChip, indicator, event, startCal, numCellSpans, events, columnNum);
            } else {
                addEventToColumn(columnLayout, eventTileLayout, tvEventChip, indicator, event, startCal, numCellSpans, startOfTheDay, endOfTheDay);
            }
        }
    }

    /**
     * Returns the earliest start and latest end among events in the same group at or right of
     * column, held in startTime and endTime; events at 9:00–10:00 and 9:30–11:00 there give
     * 9:00–11:00.
     */
    private TimeIndices getTopAndBottom(List<Event> events, Event event,int column) {
        TimeIndices timeIndices;
        long bottom = event.getStartTime();
        long top = event.getEndTime();
        for (Event eve : events) {
            if ((eve.getGroupId() == event.getGroupId()) && (eve.getColumn() >= column)) {
                bottom = Math.min(bottom, eve.getStartTime());
                top = Math.max(top, eve.getEndTime());
            }
        }
        timeIndices = new TimeIndices(bottom, top);

        return timeIndices;
    }

    /**
     * Collects every event from any group that lies fully inside the span at or right of the given
     * event's column, the event itself included, so the two events above yield "+2". Each
     * collected event has its column rewritten to the view-more column plus one, and addEvents
     * reads later events' columns after this runs.
     */
    private ArrayList<Event> getMoreCount(TimeIndices timeIndices, List<Event> events, Event event) {
        ArrayList<Event> eventList = new ArrayList<>();
        int column = event.getColumn();
        long bottom = timeIndices.startTime;
        long top = timeIndices.endTime;
        for (Event eve : events) {
            if ((eve.getStartTime() >= bottom && eve.getEndTime() <= top && eve.getColumn() >= column)) {
                eventList.add(eve);
                eve.setColumn(event.getColumn() + 1);
            }
        }
        return eventList;
    }

    private void addEventToColumn(ViewGroup columnLayout, LinearLayoutCompat eventTileLayout, TextView tvEventChip, ImageView indicator, Event event, Calendar startCal, int numCellSpans, long startOfTheDay, long endOfTheDay) {
        long topSt;
        long bottomSt;

        // A multi-day event is clipped to this day: the tile starts at the event's own start only
        // when that falls on this day, otherwise at the day start, and the end is chosen the same
        // way against the day end.
        if (ZMailCalendarUtil.getInstance().areDatesSame(startOfTheDay, event.getStartTime())) {
            topSt = event.getStartTime();
        } else {
            topSt = startOfTheDay;
        }
        if (ZMailCalendarUtil.getInstance().areDatesSame(endOfTheDay, event.getEndTime())) {
            bottomSt = event.getEndTime();
        } else {
            bottomSt = endOfTheDay;
        }
        Rect eventLoc = calculateAndSetEventTilePosition(tvEventChip.getContext(), event, startCal, tvEventChip.getLineHeight(), numCellSpans, topSt, bottomSt);
        // The tags go on both views: onClick reads them from the tile, and the drag start listener
        // and MyDragShadowBuilder read them from the text view.
        eventTileLayout.setTag(R.id.eventLoc, eventLoc);
        eventTileLayout.setTag(R.id.event, event);
        tvEventChip.setTag(R.id.eventLoc, eventLoc);
        tvEventChip.setTag(R.id.event, event);
        setBlendedEventTextColor(tvEventChip, event);
        // An indicator needs both a background setter returning true and showIndicators; otherwise
        // the text gets 6 dp left and 4 dp top padding in its place. The indicator drawable must
        // be a GradientDrawable and the color code a string Color.parseColor accepts.
        if (setBackgroundTileOrColor(eventTileLayout, event, true) && showIndicators) {
            GradientDrawable drawable = (GradientDrawable) (indicator.getDrawable());
            drawable.setColor(Color.parseColor(event.getColorCode()));
            indicator.setVisibility(View.VISIBLE);
        } else {
            tvEventChip.setPadding(Math.round(tvEventChip.getContext().getResources().getDimension(R.dimen.six_dp)), Math.round(tvEventChip.getContext().getResources().getDimension(R.dimen.four_dp)), 0, 0);
        }
        eventTileLayout.setOnClickListener(this);
        eventTileLayout.setOnLongClickListener(this);
        eventTileLayout.setOnDragListener(dragListenerLoc);
        // Needs mDragView from the three-argument constructor, since it is cast to
        // ActivityEditView and tagged with this tile's location for the drop side to read.
        DragStartHelper.OnDragStartListener dragStartListeners = new DragStartHelper.OnDragStartListener() {
            @Override
            public boolean onDragStart(View v, DragStartHelper helper) {
                ((ActivityEditView) mDragView).setRectBackgroundColor(Color.parseColor(((Event) tvEventChip.getTag(R.id.event)).getColorCode()));
                mDragView.setTag(R.id.eventLoc, tvEventChip.getTag(R.id.eventLoc));
                // The clip data holds, in order, the event id, start time and end time as strings,
                // so receivers read items 0, 1 and 2 in that order; mDragView travels as the
                // drag's local state.
                ClipData.Item item = new ClipData.Item(event.getEventId());
                String[] mimeTypes = new String[]{"text/plain"};
                ClipData mData = new ClipData(v.getTag() + "", mimeTypes, item);
                ClipData.Item item1 = new ClipData.Item(String.valueOf(event.getStartTime()));
                ClipData.Item item2 = new ClipData.Item(String.valueOf(event.getEndTime()));
                mData.addItem(item1);
                mData.addItem(item2);
                View.DragShadowBuilder dragShadowBuilder = new MyDragShadowBuilder(v, mColorAttr.getEventTextColor());
                return v.startDrag(mData, dragShadowBuilder, mDragView, 0);
            }
        };
        new DragStartHelper(tvEventChip, dragStartListeners);
        columnLayout.addView(eventTileLayout);
    }

    private void addViewMoreEventTile(ViewGroup columnLayout, LinearLayoutCompat eventTileLayout, TextView tvEventChip, ImageView indicator, Event event, Calendar startCal, int numCellSpans, List<Event> events, int columnNum) {
        // get the top and bottom of the viewmore event
        TimeIndices timeIndices = getTopAndBottom(events, event, columnNum);
        // Unlike a normal tile, this one covers the whole overflow span from getTopAndBottom
        // rather than the event's own times.
        Rect eventLoc = calculateAndSetEventTilePosition(tvEventChip.getContext(), event, startCal, tvEventChip.getLineHeight(), numCellSpans, timeIndices.startTime, timeIndices.endTime);
        eventTileLayout.setTag(R.id.eventLoc, eventLoc);
        // The background is the chip drawable set in addEvents and must be a GradientDrawable; it
        // is tinted with the view-more color blended over the grid by dayEventTransparency.
        GradientDrawable drawable = (GradientDrawable) (eventTileLayout.getBackground());
        drawable.setColor(ColorUtils.blendARGB(mColorAttr.getGridBackgroundColor(), mColorAttr.getViewMoreColor(), dayEventTransparency / 255f));

        List<Event> viewMoreEvents = new ArrayList<>();
        // add the group of events inside the viewmore
        for (Event eve : events) {
            if ((eve.getGroupId() == event.getGroupId())) {
                viewMoreEvents.add(eve);
            }
        }
        ArrayList<Event> moreEventsCount = getMoreCount(timeIndices, events, event);
        String moreText = moreTextFormat.replaceFirst("%s", moreEventsCount.size() + "");
        tvEventChip.setTypeface(Typeface.create(FontManager.getTypeface(FontManager.Font.REGULAR), primaryTextStyle));
        tvEventChip.setText(moreText);
        if (showIndicators) {
            ((GradientDrawable) (indicator.getDrawable())).setColor(mColorAttr.getViewMoreColor());
            indicator.setVisibility(View.VISIBLE);
        } else {
            int padding = Math.round(tvEventChip.getContext().getResources().getDimension(R.dimen.four_dp));
            tvEventChip.setPadding(padding, padding, 0, 0);
        }
        eventTileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewMoreClickListener != null) {
                    Calendar selectedDate = CalendarProvider.INSTANCE.getNewCalendarInstance();
                    // The selected date is the view-more event's start, captured when the tile is
                    // built.
                    selectedDate.setTimeInMillis(event.getStartTime());
                    mViewMoreClickListener.onViewMoreClicked(viewMoreEvents, selectedDate);
                }
            }
        });

        columnLayout.addView(eventTileLayout);
    }

    /**
     * Returns the index of the lowest clear bit: 0b1011 gives 2, 0 gives 0, and a mask with all 64
     * bits set gives 64.
     */
    private int findZeroBit(long groups) {
        long i = 1;
        for (int index = 0; index < 64; ++index) {
            if ((i & groups) == 0)
                return index;
            i = i << 1;
        }
        return 64;
    }

    /**
     * Drops each active event whose end is at or before the new event's start and clears its
     * column bit, so an event ending at 10:00 and one starting at 10:00 do not overlap. Example:
     * active column 0 at 9–10 and column 1 at 9:30–11 with a new event at 10:00 leave mask 0b10.
     */
    public static long removeNonAllDayActiveEvents(Event event, Iterator<Event> activeIt, long active) {
        long start = event.getStartTime();
        while (activeIt.hasNext()) {
            Event ev = activeIt.next();
            long duration = ev.getEndTime() - ev.getStartTime();
            if (ev.getStartTime() + duration <= start) {
                active &= ~(1L << ev.getColumn());
                activeIt.remove();
            }
        }
        return active;
    }

    // assigns a column, a group id and the group's column count to each event.
    public void computePositions(List<Event> events, int maxColumns) {
        // The sweep relies on start-time order as produced by sortEvents. Each new event frees the
        // columns of finished events and takes the lowest free column; when nothing is active, the
        // previous overlap group is closed and stamped. Example: A 9–11, B 9:30–10 and C 10–10:30
        // give A column 0, B column 1, and C column 1 after B frees it, with group maxColumns 2.
        if (events == null) {
            return;
        }
        ArrayList<Event> activeEvents = new ArrayList<>();
        ArrayList<Event> groupEvents = new ArrayList<>();
        int groupId = 1;
        long columnsInUse = 0L;
        int groupMaxColumns = 0;
        for (Event event : events) {
            // Reset so that the stamping loop below can tell unstamped events apart.
            event.setGroupId(0);
            long activeColumns = removeNonAllDayActiveEvents(event, activeEvents.iterator(), columnsInUse);
            // The first event also arrives with nothing active, so groupId advances before any
            // group exists and the first group is stamped with id 2.
            if (activeEvents.isEmpty()) {
                for (Event groupEvent : groupEvents) {
                    groupEvent.setMaxColumns(groupMaxColumns);
                    if (groupEvent.getGroupId() == 0) {
                        groupEvent.setGroupId(groupId);
                    }
                }
                groupId++;
                groupEvents.clear();
                activeColumns = 0L;
                groupMaxColumns = 0;
            }
            int column = findZeroBit(activeColumns);
            // Clamped to 63 because Java masks long shift counts to six bits, so 1L << 64 would
            // equal 1L and mark column 0.
            if (column == 64) {
                column = 63;
            }
            columnsInUse = activeColumns | 1L << column;
            event.setColumn(column);
            activeEvents.add(event);
            groupEvents.add(event);
            int size;
            // The group's column count is the most events active at once, capped at maxColumns
            // unless shrinkEventsIndefinitely is set.
            if (shrinkEventsIndefinitely) {
                size = activeEvents.size();
            } else {
                size = Math.min(activeEvents.size(), maxColumns);
            }
            if (groupMaxColumns < size) {
                groupMaxColumns = size;
            }
        }
        // The last group never meets an empty active set inside the loop, so it is stamped here.
        for (Event groupEvent : groupEvents) {
            groupEvent.setMaxColumns(groupMaxColumns);
            groupEvent.setGroupId(groupId);
        }
    }

    //sets some minimum width to the textview of event and add it the the textview.
    private void customizeEventTextView(TextView tvEventChip, SpannableStringBuilder styledTitle) {
        // The factory is installed before setText so the SPANNABLE buffer reuses the styled title
        // instead of copying it.
        tvEventChip.setMinEms(1);
        tvEventChip.setMinLines(1);
        tvEventChip.setSpannableFactory(factory);
        tvEventChip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvEventChip.getContext().getResources().getDimension(R.dimen.eventTextSize));
        tvEventChip.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        tvEventChip.setText(styledTitle, TextView.BufferType.SPANNABLE);
    }

    // creates the image indicators; currently unused.
    private CenteredImageSpan getImageSpan(Context context, String color, int height, int idx) {

        // The span drawable must be a GradientDrawable; it is sized 2 dp wide and the given height
        // minus four times that width tall, so height 40 with 2 dp at 4 px gives 4 by 32.
        int widthDim = Math.round(context.getResources().getDimension(R.dimen.two_dp));
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, getIndicatorDrawable(idx));
        ((GradientDrawable) imageSpan.getDrawable()).setColor(Color.parseColor(color));
        ((GradientDrawable) (imageSpan.getDrawable())).setSize(widthDim, height - widthDim * 4);
        return imageSpan;
    }
    /**
     * Returns the highest column index among events sharing the group id, not a count: columns 0,
     * 1 and 3 give 3, and a lone event in column 0 gives 0.
     */
    private int numberOfEventsInGroup(List<Event> events, Event event) {
        int maxColumn=0;
        for (Event eve : events) {
            if (event.getGroupId() == eve.getGroupId()) {
                maxColumn = Math.max(maxColumn, eve.getColumn());
            }
        }

        return maxColumn;
    }
    private Rect calculateAndSetEventTilePosition(Context context, Event event, Calendar startCal, int minimumHeight, int heightPerHour, long topSt, long bottomSt) {
        Rect eventLoc = new android.graphics.Rect();
        startCal.setTimeInMillis(topSt);
        // Vertical position is hour times heightPerHour plus the minute's fraction of an hour,
        // with seconds ignored; at 120 px per hour, 9:30 maps to 1080 + 60 = 1140. The top then
        // moves down 1 dp and the bottom up 2 dp, leaving a gap between stacked tiles.
        float y = ((float) startCal.get(Calendar.MINUTE)) / 60F * heightPerHour;
        y += startCal.get(Calendar.HOUR_OF_DAY) * heightPerHour;
        eventLoc.top = (int) y + Math.round(context.getResources().getDimension(R.dimen.one_dp));
        startCal.setTimeInMillis(bottomSt);
        y = ((float) startCal.get(Calendar.MINUTE)) / 60F * heightPerHour;
        y += startCal.get(Calendar.HOUR_OF_DAY) * heightPerHour;
        eventLoc.bottom = (int) y - Math.round(context.getResources().getDimension(R.dimen.two_dp));
        // The last minute of the day starts at 23 hours plus 59/60 of an hour, 2878 px at 120 px
        // per hour; a tile reaching it is grown upward so it is never shorter than minimumHeight,
        // the text line height.
        int bottom = (heightPerHour * 23 + (int) (heightPerHour * (1.0f - (1.0f / 60f))));
        if ((eventLoc.bottom >= bottom)) {
            if (eventLoc.bottom - eventLoc.top < minimumHeight) {
                eventLoc.top = eventLoc.bottom - minimumHeight;
            }

        }
        // Horizontal bounds come from computeEventLocation on a fixed width of 100, so left and
        // right are in 0–100 units rather than pixels.
        computeEventLocation(context, 0, 100, event);
        eventLoc.left = (int) event.left;
        eventLoc.right = (int) event.right;
        return eventLoc;
    }
    private boolean computeEventLocation(Context context, int parallelsLeft, final int width,
                                         Event event) {
        // All-day events return early and keep whatever left and right they already had.
        if (event.isAllDay())
            return false;
        int col = event.getColumn();

        // Each column takes an equal share of the width, but at least 2 dp in pixels; with
        // maxColumns 3, column 2 spans 66.7 to 100.
        float colWidth = (float) width / event.getMaxColumns();
        int minWidth = Math.round(context.getResources().getDimension(R.dimen.two_dp));
        colWidth = Math.max(colWidth, minWidth);

        event.left = parallelsLeft + (colWidth * col);
        event.right = event.left + colWidth;

        return true;
    }

    /**
     * Builds the drag image from the dragged view: a rounded, mostly opaque rectangle in the event
     * color with the title drawn on it. The view must carry its event in the R.id.event tag.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable thing
        private static PaintDrawable shadow;
        private final Event event;
        Paint mPaint;

        // Defines the constructor for myDragShadowBuilder
        public MyDragShadowBuilder(View v, @ColorInt int color) {

            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);
            // Creates a draggable image that will fill the Canvas provided by the system.
            event = (Event) v.getTag(R.id.event);
            mPaint = new TextPaint();
            mPaint.setColor(color);
            mPaint.setTextSize(Math.round(v.getContext().getResources().getDimension(R.dimen.twelve_dp)));
            mPaint.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
            // The shadow drawable is static, so each new builder replaces the one any earlier
            // builder draws; 220 of 255 alpha leaves it slightly see-through.
            shadow = new PaintDrawable(Color.parseColor(event.getColorCode()));
            shadow.setAlpha(220);
            shadow.setCornerRadius(Math.round(v.getContext().getResources().getDimension(R.dimen.four_dp)));
        }

        // Defines a callback that sends the drag shadow dimensions and touch point back to the
        // system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            int width, height;

            width = getView().getWidth();
            height = getView().getHeight();

            // The shadow matches the dragged view's size and the touch point sits at its center,
            // keeping the image centered under the finger.
            shadow.setBounds(0, 0, width, height);

            size.set(width, height);
            touch.set(width / 2, height / 2);
        }

        // Defines a callback that draws the drag shadow in a Canvas that the system constructs
        // from the dimensions passed in onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {

            // Draws the shadow drawable and the event title in the Canvas passed in from the system.
            shadow.draw(canvas);
            // The title's baseline sits 10 px from the left and 30 px from the top, whatever the
            // view's size.
            canvas.drawText(event.getEventTitle(), 10, 30, mPaint);
        }
    }

    /**
     * Start and end of an overflow span, in epoch milliseconds.
     */
    public class TimeIndices {
        long startTime;
        long endTime;

        public TimeIndices(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

    }

    /**
     * Start and end cell indices returned by removeNonWorkingDays.
     */
    public class Indexes {
        int startIndex;
        int endIndex;

        public Indexes(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

    /**
     * Get the all day events from the given list
     *
     * @return all day events of the given list, empty if there are none.
     */
    public List<Event> getAllDayEvents(List<Event> events) {
        return FilterEvents(events, true);
    }

    public List<Event> getWithInDayEvents(List<Event> events) {
        return FilterEvents(events, false);
    }

    /**
     * Keeps the input order in a new list; null input gives an empty list.
     */
    public List<Event> FilterEvents(List<Event> events, boolean allDay) {

        List<Event> list = new ArrayList<>();
        if (events != null)
            for (Event event : events) {
                if (event.isAllDay() == allDay) {
                    list.add(event);
                }
            }
        return list;
    }

    public static void setTimelineStrokeWidth(int intValue) {
        timelineStrokeWidth = intValue;
    }

    public static void setTypeface(Typeface typeface) {
        BaseAdapter.typeface = typeface;
    }

    /**
     * Rebuilds the shared span, so only titles styled after this call use the new style.
     */
    public static void setPrimaryStyle(int style) {
        primaryTextStyle = style;
        primaryStyleSpan = new StyleSpan(primaryTextStyle);
    }

    public static void setSecondaryStyle(int style) {
        secondaryTextStyle = style;
        secondaryStyleSpan = new StyleSpan(secondaryTextStyle);
    }

    /**
     * At 0 a timed chip takes the grid color, at 255 the pure event color; the default 77 gives
     * about 30% event color.
     */
    public static void setDayEventTransparency(@IntRange(from = 0, to = 255) int dayEventTransparency) {
        BaseAdapter.dayEventTransparency = dayEventTransparency;
    }

    /**
     * Here the weight goes to the grid color, so 0 gives the pure event color and 255 the grid
     * color; the default 128 mixes about half and half.
     */
    public static void setAllDayEventTransparency(@IntRange(from = 0, to = 255) int allDayEventTransparency) {
        BaseAdapter.allDayEventTransparency = allDayEventTransparency;
    }

    public static void setTruncateAt(TextUtils.TruncateAt truncateAt) {
        BaseAdapter.truncateAt = truncateAt;
    }

    public static void setViewMoreEventsCount(int count) {
        view_more_events_count = count;
    }

    public static void setMoreTextFormat(String format) {
        moreTextFormat = format;
    }

    public interface WeekNumberListener {
        public void onWeekChange(int weekNumber);
    }

    public void setOnEventTimeChangeListener(OnEventTimeChangeListener listener) {
        onEventTimeChangeListener = listener;
    }


    /**
     * Empty hook; the base class does not move events.
     */
    public void editEvent(String eventId, long start, long end, float startY, float endY) {
    }

    /**
     * Sets the event click listener
     *
     * @param eventClickListener the click listener for the events
     */
    public void setEventClickListener(EventClickListener eventClickListener) {
        mEventClickListener = eventClickListener;
    }

    /**
     * Returns the current event click listener
     *
     * @return current click listener
     */
    @Nullable
    public EventClickListener getEventClickListener() {
        return mEventClickListener;
    }

    public void setWeekNumberListener(WeekNumberListener weekListener) {
        mWeekNumberListener = weekListener;
    }

    public void setViewGridClickListener(ViewGridClickListener viewGridClickListener) {
        mAddEventClickListener = viewGridClickListener;
    }

    public void setViewMoreClickListener(ViewMoreClickListener viewMoreClickListener) {
        mViewMoreClickListener = viewMoreClickListener;
    }

    public void setOnNewEventListener(OnNewEventCreateListener onNewEventCreateListener) {
        mOnNewEventListener = onNewEventCreateListener;
    }

    /**
     * Returns a new calendar from the provider on each call, so callers may change it freely.
     */
    public Calendar getCurrentDate() {
        return CalendarProvider.INSTANCE.getNewCalendarInstance();
    }

    /**
     * @param eventList list of the all events which will be populated.
     */
    public void sortEvents(List<Event> eventList) {

        // Null or empty lists are left untouched.
        if (eventList != null && eventList.size() != 0) {
            // Sort by start time; on equal start times the event ending later comes first.
            Collections.sort(eventList, new Comparator<Event>() {
                @Override
                public int compare(Event event1, Event event2) {
                    int compStartTime = Long.valueOf(event1.getStartTime()).compareTo(event2.getStartTime());
                    if (compStartTime == 0) {
                        return Long.valueOf(event2.getEndTime()).compareTo(event1.getEndTime());
                    }
                    return compStartTime;
                }
            });
            // Collections.sort is stable, so this second pass orders AllDay lists by priority,
            // highest first, while keeping start-time order among equal priorities; priorities 1,
            // 3, 1 come out as 3, 1, 1 with the two 1s still in time order.
            if (this instanceof AllDay) {
                Collections.sort(eventList, new Comparator<Event>() {
                    @Override
                    public int compare(Event o1, Event o2) {
                        return Integer.compare(o2.getPriority(), o1.getPriority());
                    }
                });
            }
        }
    }

    /**
     * Delegates to calendarView, so the adapter must have been built with a CalendarView as its
     * ColorAttrs.
     */
    public void setBlendedEventTextColor(TextView txtChip, Event event) {
        calendarView.setBlendedEventTextColor(txtChip, event);
    }

    /**
     * Needs setCollapseViewMoreStateListener to have been called first, since the listener is
     * dereferenced without a check.
     */
    public void removeCollapseViewMore() {
        mCollapseViewMoreStateListener.removeCollapseViewMoreView();
    }

    public void showCollapseViewMore() {
        mCollapseViewMoreStateListener.showCollapseViewMoreView();
    }

    public void setCollapseViewMoreStateListener(CollapseViewMoreStateListener collapseViewMoreStateListener) {
        mCollapseViewMoreStateListener = collapseViewMoreStateListener;
    }

    public void setLoadedData(long startTime,long endTime) {
    }

    /**
     * Walks the seven days from oldStartTime; for each non-working day before the event start,
     * both indices move left, and for one at the event start or ending within the event, only the
     * end index drops. The start index is then clamped to 0. Example: with only the first day
     * non-working and an event at indices 2–3 starting later, the result is 1–2.
     */
    public Indexes removeNonWorkingDays(Event event, Long oldStartTime, int oldStartIndex, Long oldEndTime, int oldEndIndex) {

        Calendar oldStartTimeCal = CalendarProvider.INSTANCE.getNewCalendarInstance();
        oldStartTimeCal.setTimeInMillis(oldStartTime);

        int startIndex = oldStartIndex;
        int endIndex = oldEndIndex;

        CalendarHelper calInstance = CalendarHelper.getInstance();

        for (int i = 1; i <= 7; i++) {
            boolean isWorkingDay = calInstance.getWorkingDays().contains(oldStartTimeCal.get(Calendar.DAY_OF_WEEK));
            if (!isWorkingDay) {
                long oldStartTi = oldStartTimeCal.getTimeInMillis();
                // The day end is its start plus one day minus 2 ms, the same day end used in
                // addEvents.
                long oldEndTi = TimeUnit.DAYS.toMillis(1) + oldStartTi - 1;
                oldEndTi = oldEndTi - 1;
                if (oldStartTimeCal.getTimeInMillis() < event.getStartTime()) {
                    --startIndex;
                    --endIndex;
                } else if (oldStartTimeCal.getTimeInMillis() == event.getStartTime() || oldEndTi <= event.getEndTime()) {
                    --endIndex;
                }
            }
            oldStartTimeCal.add(Calendar.DATE, 1);
        }
        startIndex = startIndex < 0 ? 0 : startIndex;

        return new Indexes(startIndex, endIndex);
    }

    public Calendar getTodayDateDisplayed() {
        // Requires a LinearLayoutManager; scans the visible positions and returns the first day
        // that is today, or a new provider calendar when today is not visible.
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); i <= lastVisible; i++) {
            if (DateUtils.isToday(DaysDisplayHelper.getInstance().getDayAt(i).getTimeInMillis())) {
                return DaysDisplayHelper.getInstance().getDayAt(i);
            }
        }
        return CalendarProvider.INSTANCE.getNewCalendarInstance();
    }

    public Boolean isTodayInDisplay() {
        // Unlike getTodayDateDisplayed, only fully visible positions count, so a partly
        // scrolled-in today gives false.
        int lastCompletelyVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        for (int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition(); i <= lastCompletelyVisible; i++) {
            if (DateUtils.isToday(DaysDisplayHelper.getInstance().getDayAt(i).getTimeInMillis())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Base value 0; the base adapter has no position mapping.
     */
    public int getPosition(Calendar today) {
        return 0;
    }

    /**
     * Returns the measured width of the left time strip, so the result is 0 before layout.
     */
    public float getBubblePosition(Calendar today) {
        return calendarView.getLeftTimeLineView().getTimeStripView().getMeasuredWidth();
    }

    /**
     * To get distinct colors of events for a row
     * @param startIndex index of the first event to look at
     * @param rowEvents events in row
     * @return set of colors
     */
    public HashSet<String> getDistinctColors(int startIndex, List<Event> rowEvents){
        // Only color codes starting with "#" are collected, from startIndex onward, and the scan
        // stops at five distinct colors; with showIndicators off the set is empty.
        HashSet<String> colors = new HashSet<>();
        if(BaseAdapter.showIndicators) {
            for(int i= startIndex; i<rowEvents.size(); i++) {
                if (rowEvents.get(i).getColorCode().startsWith("#")) {
                    colors.add(rowEvents.get(i).getColorCode());
                    if (colors.size() == 5)
                        break;
                }
            }
        }
        return colors;
    }

    /**
     * To get distinct colors of events for a row
     * @param calItemPosition position of the cell, which is touched or clicked
     * @return set of colors
     */
    public HashSet<String> getDistinctColors(Event[][] eventTiles,int columnCount, int maxColCount, int calItemPosition){
        // A negative position is treated as 0; rows from it onward are scanned over columns
        // columnCount through maxColCount inclusive, so maxColCount must be a valid index in each
        // row. Unlike the list overload, codes need no "#" prefix, and the scan also stops at five
        // colors.
        HashSet<String> colors = new HashSet<>();
        if(BaseAdapter.showIndicators) {
            if(calItemPosition < 0) {
                calItemPosition = 0;
            }
            for(int i= calItemPosition; i<eventTiles.length; i++) {
                for(int j = columnCount; j <= maxColCount; j++ ){
                    Event event = eventTiles[i][j];
                    if(event != null) {
                        colors.add(event.getColorCode());
                        if (colors.size() == 5)
                            return colors;
                    }
                }
            }
        }
        return colors;
    }

    public int getColumnCount(List<EventLayoutModel> layoutModelList, EventLayoutModel mEventLayoutModel,int listSize) {
        // Widens the model's left–right span with every model on its row or below, counts models
        // on earlier rows, and writes the widened span back into the model. The scan stops once
        // the span width equals listSize, and the result is the list size minus the earlier-row
        // models counted before stopping.
        int startPoint = mEventLayoutModel.left;
        int endPoint = mEventLayoutModel.right;
        int count = 0;
        for(EventLayoutModel eventLayoutModel:layoutModelList){
            if(endPoint - startPoint == listSize){
                break;
            } else if(eventLayoutModel.rowNum >= mEventLayoutModel.rowNum) {
                startPoint = Math.min(startPoint,eventLayoutModel.left);
                endPoint = Math.max(endPoint,eventLayoutModel.right);
            } else {
                count++;
            }
        }
        mEventLayoutModel.left = startPoint;
        mEventLayoutModel.right = endPoint;
        return layoutModelList.size() - count;
    }

    // counts the rows that have an event in the given column.
    private int getColumnCount1(Event[][] eventTiles, int startIndex, int column) {
        int count = 0;
        for (int row = 0; row < eventTiles.length; row++) {
            if (eventTiles[row][column] != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * A horizontal cell span and a row index for one laid-out group, with its events.
     */
    public class EventLayoutModel {
        int left;
        int right;
        int rowNum;
        List<Event> events = new ArrayList<>();
    }

    /**
     * Called from the constructor and from invalidateData; a null list is left as is.
     */
    public void initEventModels() {
        if (eventLists != null) {
            eventLists.clear();
        }
    }

    /**
     * Get number of events at a specific position (for AgendaListView)
     * @param calItemPosition calendar position
     * @return number of events
     */
    public int getEventCountAt(int calItemPosition){
        // Requires eventLists to be set and the position in range; a null entry counts as 0.
        List<Event> events = eventLists.get(calItemPosition);
        if(events == null){
            return 0;
        } else {
            return events.size();
        }
    }

    /**
     * Builds the styled title of a row.
     */
    public SpannableStringBuilder getSpannableStringWithColors(HashSet<String> colors, String title, int maxSize, View child) {
        // Styles the title through getStyleSpannedDisplayTitle with a fixed separator character,
        // so text before its first occurrence gets the primary style.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder = builder.append(getStyleSpannedDisplayTitle(new SpannableStringBuilder(title), (char) 8226));

        return builder;
    }

    public void bindAllDayTextWithValues(View eventView, TextView tvEvent, Event event, int startCell, int endCell, int rowNum, int maxColumn, boolean showStartDate, boolean isBackgroundSet) {
        // Without a background already set, the chip drawable also goes on the text view, which is
        // made transparent for view-more rows further down.
        if (!isBackgroundSet) {
            tvEvent.setBackgroundResource(R.drawable.chip_rounded_edge_with_border);
        }
        // The view's background must be a GradientDrawable; a null event marks a view-more row.
        GradientDrawable background = (GradientDrawable) eventView.getBackground();
        tvEvent.setSpannableFactory(factory);
        tvEvent.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        tvEvent.setSingleLine();
        tvEvent.setEllipsize(truncateAt);
        setBlendedEventTextColor(tvEvent, event);
        if (event != null) {
            CalendarProvider.INSTANCE.getNewCalendarInstance().setTimeInMillis(event.getStartTime());
            String startDate;
            // multi-day timed events are prefixed with their start date
            if (event.getEndTime() - event.getStartTime() >= TimeUnit.DAYS.toMillis(1) && !event.isSetAllDay() && showStartDate) {
                startDate = TimeLineView.format.format(new Date(event.getStartTime()));
            } else {
                startDate = "";
            }
            SpannableStringBuilder title = startDate.isEmpty() ? event.displayTitle
                    : new SpannableStringBuilder().append(startDate).append(" ").append(event.displayTitle);
            tvEvent.setText(getStyleSpannedDisplayTitle(title, event.separator), TextView.BufferType.SPANNABLE);
            eventView.setOnClickListener(this);
            // Holiday chips use their raw color without blending or tiles; other events go through
            // the all-day background blend.
            if (!(event instanceof HolidayEvent)) {
                setBackgroundTileOrColorForAllDay(eventView, event, true);
            } else {
                background.setColor(Color.parseColor(event.getColorCode()));
            }
        } else {
            background.setColor(mColorAttr.getViewMoreColor());
            background.setAlpha(dayEventTransparency);
        }
        tvEvent.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvEvent.setTextSize(TypedValue.COMPLEX_UNIT_PX, eventView.getContext().getResources().getDimension(R.dimen.eventTextSize));
        if (!isBackgroundSet) {
            eventView.setBackgroundResource(R.drawable.chip_rounded_edge_with_border);
        }
        // Cell range and row are stored as tags, so the view can be mapped back to its grid cells
        // from the view alone.
        eventView.setTag(R.id.startCell, startCell);
        eventView.setTag(R.id.endCell, endCell);
        eventView.setTag(R.id.rowNum, rowNum);
        // View-more rows get the view-more color at dayEventTransparency alpha and the plain event
        // text color.
        if (event == null) {
            GradientDrawable viewMoreBackground = (GradientDrawable) eventView.getBackground();
            if (!isBackgroundSet) {
                eventView.setBackgroundResource(R.drawable.chip_rounded_edge_with_border);
            }
            viewMoreBackground.setColor(mColorAttr.getViewMoreColor());
            viewMoreBackground.setAlpha(dayEventTransparency);
            if (!isBackgroundSet) {
                ((GradientDrawable) tvEvent.getBackground()).setColor(0);
            }
            tvEvent.setTextColor(mColorAttr.getEventTextColor());
        }
    }

    /**
     * Indices 0–4 get their own indicator drawables, matching the five-color cap in
     * getDistinctColors; any other index gets the generic one.
     */
    public @DrawableRes
    int getIndicatorDrawable(int idx) {
        switch (idx) {
            case 0:
                return R.drawable.event_color_indicator_1;
            case 1:
                return R.drawable.event_color_indicator_2;
            case 2:
                return R.drawable.event_color_indicator_3;
            case 3:
                return R.drawable.event_color_indicator_4;
            case 4:
                return R.drawable.event_color_indicator_5;
            default:
                return R.drawable.event_color_indicator;
        }
    }

    public boolean setBackgroundTileOrColor(View eventChipView, Event event, Boolean includeMargin) {

        // Without a tile, the event color, or the date view background when the code is empty, is
        // blended over the grid and weighted toward the event by dayEventTransparency; with 77 the
        // chip is about 30% event color. The existing background must be a GradientDrawable, and
        // true is returned so callers may show the indicator.
        if (event.backgroundTile == null) {
            int defaultColor = mColorAttr.getDateViewBackgroundColor();
            int eventColor = TextUtils.isEmpty(event.getColorCode()) ? defaultColor : Color.parseColor(event.getColorCode());
            int newColor = ColorUtils.blendARGB(mColorAttr.getGridBackgroundColor(), eventColor, dayEventTransparency / 255f);
            GradientDrawable backgroundDrawable = (GradientDrawable) eventChipView.getBackground();
            backgroundDrawable.setColor(newColor);
            return true;
        }
        // With a tile, a repeating TileDrawable replaces the background, using 1 dp padding plus a
        // 1 dp margin only when includeMargin is true; the result then follows
        // showIndicatorForEventWhenBackground.
        final float radius = eventChipView.getResources().getDimension(R.dimen.eventBGRadius);
        int padding = Math.round(eventChipView.getContext().getResources().getDimension(R.dimen.one_dp));
        TileDrawable drawable = new TileDrawable(event.backgroundTile, Shader.TileMode.REPEAT, radius, includeMargin ? padding : 0, padding);

        eventChipView.setBackground(drawable);
        return showIndicatorForEventWhenBackground;
    }

    public boolean setBackgroundTileOrColorForAllDay(View eventChipView, Event event, Boolean includeMargin) {

        if (event.backgroundTile == null) {
            int defaultColor = mColorAttr.getDateViewBackgroundColor();
            int eventColor = TextUtils.isEmpty(event.getColorCode()) ? defaultColor : Color.parseColor(event.getColorCode());
            // The blend order is reversed from the timed version, so allDayEventTransparency
            // weights the grid: 0 gives the pure event color and the default 128 about half of
            // each.
            int newColor = ColorUtils.blendARGB(eventColor, mColorAttr.getGridBackgroundColor(), allDayEventTransparency / 255f);
            GradientDrawable backgroundDrawable = (GradientDrawable) eventChipView.getBackground();
            backgroundDrawable.setColor(newColor);
            return true;
        }
        final float radius = eventChipView.getResources().getDimension(R.dimen.eventBGRadius);
        int padding = Math.round(eventChipView.getContext().getResources().getDimension(R.dimen.one_dp));
        TileDrawable drawable = new TileDrawable(event.backgroundTile, Shader.TileMode.REPEAT, radius, includeMargin ? padding : 0, padding);

        eventChipView.setBackground(drawable);
        return showIndicatorForEventWhenBackground;
    }


    /**
     * Bolds the text up to the first separator. The secondary span starts two characters after the
     * separator, skipping it and the character after it.
     */
    public SpannableStringBuilder getStyleSpannedDisplayTitle(SpannableStringBuilder spannableStringBuilder, char separator) {
        // Finds the first separator, or the end when there is none, and mutates and returns the
        // same builder. With separator '|', "Standup | Room 4" gets the primary span over "Standup
        // " (0–8) and the secondary span from index 10, "Room 4"; with no separator the whole text
        // is primary and no secondary span is set.
        int endPos = 0;
        for (; endPos < spannableStringBuilder.length() && separator != spannableStringBuilder.charAt(endPos); ++endPos) ;
        spannableStringBuilder.setSpan(primaryStyleSpan, 0, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The secondary span is set only when at least one character follows the separator and the
        // character after it.
        if (endPos + 2 < spannableStringBuilder.length()) {
            spannableStringBuilder.setSpan(secondaryStyleSpan, endPos + 2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public void setActivityViewProperties(ActivityView activityView, @ColorInt int textColor, @ColorInt int lineColor) {
        activityView.setTextColor(textColor);
        activityView.setLineColor(lineColor);
        activityView.setText(addText);
    }

    public BaseAdapter(ColorAttrs colorAttrs, ExternalViewContract externalViews, IsItHoliday isItHoliday) {

        // The two-argument constructor runs first; with null external views mDragView stays null,
        // and the drag start listener in addEventToColumn needs it.
        this(colorAttrs, isItHoliday);
        if (externalViews != null) {
            mExternalViews = externalViews;
            mDragView = mExternalViews.getDragView();
        }
    }

    public BaseAdapter(ColorAttrs colorAttrs, IsItHoliday isItHoliday) {
        mColorAttr = colorAttrs;
        mIsItHoliday = isItHoliday;
        // Only a CalendarView supplies calendarView and the recycler views; any other ColorAttrs
        // leaves them null, so the methods that use them need this path.
        if (mColorAttr instanceof CalendarView) {
            calendarView = (CalendarView) mColorAttr;
            recyclerView = calendarView.getRecyclerView();
            agendaListRecyclerView = calendarView.getAgendaEventListRecyclerview();
        }
        mEventsList = new HashMap<>();
        initEventModels();
    }
}
