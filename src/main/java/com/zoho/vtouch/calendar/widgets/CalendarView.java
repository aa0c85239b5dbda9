/*
 * Hosts the calendar screen as a FrameLayout. Constructors given XML attributes read every colour
 * into fields and copy them into the ZMailCalendarUtil singleton; onFinishInflate then inflates
 * calendar_parent_layout, caches its child views for the getters and adds it as this view's child.
 * Shared calendar state, such as view type, current date, agenda type and all-day height, lives in
 * CalendarState.INSTANCE rather than in this view. Five HandlerThreads supply loopers for
 * background work: four are started on attach, all five are quit and replaced on detach, and each
 * looper getter starts its thread lazily.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.vtouch.calendar.CalendarData;
import com.zoho.vtouch.calendar.CalendarState;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.adapters.BaseAdapter;
import com.zoho.vtouch.calendar.contract.CalendarCompactColorAttributes;
import com.zoho.vtouch.calendar.contract.ColorAttrs;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.listeners.SwipeListener;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ColorAttrs by exposing its own colour fields, so the instance itself can be passed
 * wherever colour attributes are expected, including into setColorAttributes of another
 * CalendarView.
 */
public class CalendarView extends FrameLayout implements ColorAttrs, ExternalViewContract {

    private static final String TAG = "CalendarView";
    /**
     * Main scrolling list. getRecyclerView and getEventRecyclerView both return this same
     * instance, and onFinishInflate attaches the DragView to it.
     */
    private DragRecyclerView mRecyclerView;
    private VerticalSlidingLayout mVerticalSlidingLayout;
    private ScrollView mRecyclerViewRootScrollView;
    private HeightClampedLinearLayout mRecyclerViewParentLinearLayout;
    /**
     * The DragView from drag_up_view, exposed through getDragDummyView. It differs from mDragView
     * below, which getDragView returns.
     */
    private DragView dragView;
    private RecyclerView mCalendarCompactRecyclerView;
    private MonthWeekRecyclerView mAgendaCalendarCompactRecyclerView;
    private RecyclerView mAgendaEventListRecyclerview;
    private RecyclerView mAllDayRecyclerView;
    private View mAllDayRecyclerViewBottomLine;
    private View mDayStrip;
    private SortHelper sortHelper;
    private View mAllDayTextView;
    private View mParent;
    private TimeStripWithCurrentTimeLineView mLeftTimeStripView;
    private TimeLineView mTimeLineView;
    /**
     * Holds the all-day rows. onFinishInflate restores its height from CalendarState, and its
     * swipe listener forwards gestures to mCoordinateHelperScroll.
     */
    private SwipeableLinearLayout mAllDayParent;
    private LinearLayout timeZoneContainer;
    private TextView timeZoneOffsetValue;
    /**
     * The colour fields below hold packed ARGB ints. init fills them from XML attributes, or
     * setColorAttributes fills them from another ColorAttrs; the ColorAttrs getters return them
     * unchanged.
     */
    int agendaHeaderColor;
    int agendaRsvpDottedBorderColor;
    int allDayBackgroundColor;
    @ColorInt
    int calendarDotColor;
    int dateTextColor;
    int dateViewBackgroundColor;
    private TextView gmtString;
    int dayTextColor;
    int disabledTextColor;
    @ColorInt
    int dividerColor;
    private FrameLayout monthViewContainer;
    int eventTextColor;
    @ColorInt
    int gridBackgroundColor;
    int holidayBackgroundColor;
    int holidayTextColor;
    private RecyclerView monthViewRecyclerView;
    int monthViewViewMoreDotColor;
    int nonWorkingDayColor;
    int pastDateColor;
    int primaryBackgroundColor;
    int primaryTextColor;
    private TimeStripView timeStrip;
    int secondaryBackgroundColor;
    int secondaryTextColor;
    int selectedTextColor;
    int selectionCircleColor;
    int selectionCircleTextColor;
    int selectionColor;
    @ColorInt
    int timeLineColor;
    int timeStripBackgroundColor;
    int timeStripTextColor;
    /**
     * Changed only through setTimeStripViewWidth, so it reads zero until a caller stores a width.
     */
    private int timeStripViewWidth;
    private View mWeekNumberParent;
    private AppBarLayout calendarAppBar;
    private View mCollapsingToolbarContentView;
    /**
     * Receives the touch events that getSwipeListener replays.
     */
    private NestedScrollView mCoordinateHelperScroll;
    int viewMoreColor;
    int weekTextColor;
    private ColorAttrs colorAttrs;
    private FrameLayout screen;
    private View mDragView;
    /**
     * A HandlerThread can be started only once, so onDetachedFromWindow quits each one and assigns
     * a fresh, unstarted thread with the same name.
     */
    private HandlerThread calendarCompactViewThread = new HandlerThread("CalendarCompactView");
    private HandlerThread allDayThread = new HandlerThread("AllDay");
    private HandlerThread withinDayThread = new HandlerThread("WithinDay");
    private HandlerThread agendaThread = new HandlerThread("Agenda");
    private HandlerThread monthThread = new HandlerThread("MonthThread");
    /**
     * Defaults to true; only setRSVPShown changes it.
     */
    private boolean isRSVPShown = true;
    /**
     * Copies each entry's text into a String array of equal length, keeping the order. entries
     * must be non-null, so the android:entries attribute has to be present when init reads it.
     */
    private String[] getDaysData(CharSequence[] entries) {
        String[] data = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            data[i] = entries[i].toString();
        }
        return data;
    }
    /**
     * Builds a listener that replays the all-day section's swipe events on
     * mCoordinateHelperScroll, so dragging there moves that nested scroll view as if it had been
     * touched directly. Each call creates a new listener object.
     */
    private SwipeListener getSwipeListener() {
        return new SwipeListener() {
            @Override
            public void onSwipe(float v, @NotNull MotionEvent motionEvent) {
                mCoordinateHelperScroll.onTouchEvent(motionEvent);

            }

            @Override
            public void onSwipeEnd(@NotNull MotionEvent motionEvent) {
                mCoordinateHelperScroll.onTouchEvent(motionEvent);

            }

            @Override
            public void onSwipeStart(@NotNull MotionEvent motionEvent) {
                // The start event is rewritten to ACTION_DOWN in place, so the caller's
                // MotionEvent changes too. NestedScrollView needs a down event to record the start
                // point before later move events can scroll it.
                motionEvent.setAction(MotionEvent.ACTION_DOWN);
                // The down event goes through the intercept handler as well as the touch handler,
                // which sets up the same gesture tracking a real touch would.
                mCoordinateHelperScroll.onInterceptTouchEvent(motionEvent);
                mCoordinateHelperScroll.onTouchEvent(motionEvent);

            }
        };
    }

    /**
     * Reads the CalendarView styleable attributes with no default style, falling back to a library
     * colour resource for each missing one. It then publishes the colours and other settings to
     * shared singletons and static fields. Only the constructors that receive an AttributeSet call
     * it.
     */
    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0);

        try {
            dividerColor = typedArray.getColor(R.styleable.CalendarView_gridDividerColor, getResources().getColor(R.color.gridDividerColor));
            timeStripTextColor = typedArray.getColor(R.styleable.CalendarView_timeStripTextColor, getResources().getColor(R.color.timeStripTextColor));
            timeStripBackgroundColor = typedArray.getColor(R.styleable.CalendarView_timeStripBackgroundColor, getResources().getColor(R.color.timeStripBackgroundColor));
            timeLineColor = typedArray.getColor(R.styleable.CalendarView_timeLineColor, getResources().getColor(R.color.timeLineColor));
            viewMoreColor = typedArray.getColor(R.styleable.CalendarView_viewMoreColor, getResources().getColor(R.color.viewMoreColor));
            dateTextColor = typedArray.getColor(R.styleable.CalendarView_dateTextColor, getResources().getColor(R.color.dateTextColor));
            dayTextColor = typedArray.getColor(R.styleable.CalendarView_dayTextColor, getResources().getColor(R.color.dayTextColor));
            gridBackgroundColor = typedArray.getColor(R.styleable.CalendarView_gridBackgroundColor, getResources().getColor(R.color.gridBackgroundColor));
            dateViewBackgroundColor = typedArray.getColor(R.styleable.CalendarView_dateViewBackgroundColor, getResources().getColor(R.color.dateViewBackgroundColor));
            eventTextColor = typedArray.getColor(R.styleable.CalendarView_eventTextColor, getResources().getColor(R.color.eventTextColor));
            weekTextColor = typedArray.getColor(R.styleable.CalendarView_weekTextColor, getResources().getColor(R.color.weekTextColor));
            // pastDateColor reads the secondaryTextColor attribute rather than one of its own, so
            // it and secondaryTextColor below take the same value when that attribute is set.
            // getNonWorkingDayTextColor returns this field.
            pastDateColor = typedArray.getColor(R.styleable.CalendarView_secondaryTextColor, getResources().getColor(R.color.secondaryTextColor));
            nonWorkingDayColor = typedArray.getColor(R.styleable.CalendarView_nonWorkingDayColor, getResources().getColor(R.color.nonWorkingDayColor));
            holidayTextColor = typedArray.getColor(R.styleable.CalendarView_holidayTextColor, getResources().getColor(R.color.holidayTextColor));
            holidayBackgroundColor = typedArray.getColor(R.styleable.CalendarView_holidayBackgroundColor, getResources().getColor(R.color.holidayBackgroundColor));
            primaryTextColor = typedArray.getColor(R.styleable.CalendarView_primaryTextColor, ContextCompat.getColor(context, R.color.primaryTextColor));
            secondaryTextColor = typedArray.getColor(R.styleable.CalendarView_secondaryTextColor, ContextCompat.getColor(context, R.color.secondaryTextColor));
            selectionColor = typedArray.getColor(R.styleable.CalendarView_selectionColor, getResources().getColor(R.color.selectionColor));
            selectionCircleTextColor = typedArray.getColor(R.styleable.CalendarView_selectionCircleTextColor, getResources().getColor(R.color.selectionCircleTextColor));
            primaryBackgroundColor = typedArray.getColor(R.styleable.CalendarView_primaryBackgroundColor, getResources().getColor(R.color.primaryBackgroundColor));
            secondaryBackgroundColor = typedArray.getColor(R.styleable.CalendarView_secondaryBackgroundColor, getResources().getColor(R.color.secondaryBackgroundColor));
            allDayBackgroundColor = typedArray.getColor(R.styleable.CalendarView_allDayBackgroundColor, getResources().getColor(R.color.allDayEventBackgroundColor));
            // The dot colour falls back to the selectionColor resource when its own attribute is
            // absent.
            calendarDotColor = typedArray.getColor(R.styleable.CalendarView_calendarDotColor, getResources().getColor(R.color.selectionColor));
            selectedTextColor = typedArray.getColor(R.styleable.CalendarView_selectedTextColor, getResources().getColor(R.color.selectedTextColor));
            disabledTextColor = typedArray.getColor(R.styleable.CalendarView_disabledTextColor, getResources().getColor(R.color.disabledTextColor));
            selectionCircleColor = typedArray.getColor(R.styleable.CalendarView_selectionCircleColor, getResources().getColor(R.color.selectionCircleColor));
            agendaHeaderColor = typedArray.getColor(R.styleable.CalendarView_agendaHeaderColor, getResources().getColor(R.color.agendaHeaderColor));
            agendaRsvpDottedBorderColor = typedArray.getColor(R.styleable.CalendarView_agendaRsvpDottedBorderColor, getResources().getColor(R.color.agendaRsvpDottedBorderColor));

            monthViewViewMoreDotColor = typedArray.getColor(R.styleable.CalendarView_monthViewViewMoreDotColor, getResources().getColor(R.color.monthViewViewMoreDot));

            // The singleton is process-wide, so colours from the most recently initialised
            // CalendarView replace earlier ones for every reader.
            ZMailCalendarUtil.getInstance().disabledTextColor = disabledTextColor;
            ZMailCalendarUtil.getInstance().calendarDotColor = calendarDotColor;
            ZMailCalendarUtil.getInstance().selectionColor = selectionColor;
            ZMailCalendarUtil.getInstance().selectionCircleTextColor = selectionCircleTextColor;
            ZMailCalendarUtil.getInstance().primaryTextColor = primaryTextColor;
            ZMailCalendarUtil.getInstance().secondaryTextColor = secondaryTextColor;
            ZMailCalendarUtil.getInstance().selectedTextColor = selectedTextColor;
            ZMailCalendarUtil.getInstance().selectionCircleColor = selectionCircleColor;
            ZMailCalendarUtil.getInstance().holidayTextColor = holidayTextColor;
            ZMailCalendarUtil.getInstance().primaryBackgroundColor = primaryBackgroundColor;
            ZMailCalendarUtil.getInstance().timeStripTextColor = timeStripTextColor;
            ZMailCalendarUtil.getInstance().dateViewBackgroundColor = dateViewBackgroundColor;
            ZMailCalendarUtil.getInstance().dateTextColor = dateTextColor;
            ZMailCalendarUtil.getInstance().timeStripBackgroundColor = timeStripBackgroundColor;
            ZMailCalendarUtil.getInstance().weekTextColor = weekTextColor;
            ZMailCalendarUtil.getInstance().dayTextColor = dayTextColor;
            ZMailCalendarUtil.getInstance().gridBackgroundColor = gridBackgroundColor;
            ZMailCalendarUtil.getInstance().pastDateColor = pastDateColor;
            ZMailCalendarUtil.getInstance().nonWorkingDayColor = nonWorkingDayColor;
            ZMailCalendarUtil.getInstance().timeLineColor = timeLineColor;
            ZMailCalendarUtil.getInstance().eventTextColor = eventTextColor;
            ZMailCalendarUtil.getInstance().allDayBackgroundColor = allDayBackgroundColor;
            ZMailCalendarUtil.getInstance().holidayBackgroundColor = holidayBackgroundColor;
            ZMailCalendarUtil.getInstance().secondaryBackgroundColor = secondaryBackgroundColor;
            ZMailCalendarUtil.getInstance().dividerColor = dividerColor;
            ZMailCalendarUtil.getInstance().viewMoreColor = viewMoreColor;
            // todayTextColor is kept only in the singleton; this view has no field or getter for
            // it.
            ZMailCalendarUtil.getInstance().todayTextColor = typedArray.getColor(R.styleable.CalendarView_todayTextColor, getResources().getColor(R.color.todayTextColor));

            // Defaults to true when the attribute is not set.
            ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar = typedArray.getBoolean(R.styleable.CalendarView_showShortWeekdayNameInCompactCalendar, true);

            DateTextView.invalidateColors();
            // CalendarData.days is static, so every calendar reads the weekday labels from
            // whichever view set them last.
            CalendarData.days = getDaysData(typedArray.getTextArray(R.styleable.CalendarView_android_entries));
            // The week start defaults to 1 when the attribute is missing. Here only CalendarHelper
            // receives it, whereas setWeekStartDay also updates ZMailCalendarUtil.weekStartDay.
            int weekChoice = typedArray.getInt(R.styleable.CalendarView_week_start_day,1);
            CalendarHelper.getInstance().setWeekStartDay(weekChoice);


        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            typedArray.recycle();
        }
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the TargetApi mark.
     */
    @TargetApi(21)
    public CalendarView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public CalendarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CalendarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without an AttributeSet, init is skipped. Colour fields keep Java's default of zero, and the
     * singletons, day labels and week start stay as they are until setColorAttributes or
     * setWeekStartDay is called.
     */
    public CalendarView(final Context context) {
        super(context);
    }

    /**
     * Android calls this after inflating the view from XML, so the lookups below happen only for
     * instances declared in a layout. The root is inflated unattached, wired up, and added as the
     * last step. The colours it applies come from fields that init has already filled.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.calendar_parent_layout, this, false);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        monthViewRecyclerView = root.findViewById(R.id.month_view_recycler_view);
        monthViewContainer = root.findViewById(R.id.month_view_container);
        mAgendaEventListRecyclerview = root.findViewById(R.id.events_list_no_headers);
        mVerticalSlidingLayout = root.findViewById(R.id.vertical_sliding_layout);
        mRecyclerViewRootScrollView = root.findViewById(R.id.recycler_view_root_scroll_view);
        mRecyclerViewParentLinearLayout = root.findViewById(R.id.recycler_view_root_boundary_layout);
        dragView = root.findViewById(R.id.drag_up_view);
        mCalendarCompactRecyclerView = root.findViewById(R.id.calendar_compact_recycler_view);
        mAgendaCalendarCompactRecyclerView = root.findViewById(R.id.agenda_compact_calendar_recycler_view);
        // These backgrounds are set once, from the field values at inflate time; later
        // setColorAttributes calls do not revisit them.
        root.findViewById(R.id.compact_calendar_view_container).setBackgroundColor(gridBackgroundColor);
        root.findViewById(R.id.week_number_parent).setBackgroundColor(allDayBackgroundColor);
        dragView.attachToRecyclerView(mRecyclerView);
        mAllDayRecyclerView = root.findViewById(R.id.all_day_recycler_view);
        mAllDayRecyclerViewBottomLine = root.findViewById(R.id.bottom_line);
        mLeftTimeStripView = root.findViewById(R.id.left_time_strip_view);
        mParent = root.findViewById(R.id.calendar_parent);
        mAllDayParent = root.findViewById(R.id.all_day_parent);

        // The all-day height restores CalendarState's saved value, treating 0 as nothing saved. In
        // that case it uses the all_day_parent_initial_maximum_height dimension rounded to whole
        // pixels, so a saved 0 with a dimension of 150.6 px gives 151.
        ViewGroup.LayoutParams allDayParentLayoutParams = mAllDayParent.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mRecyclerView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int convertedPixels = Math.round(mRecyclerView.getContext().getResources().getDimension(R.dimen.all_day_parent_initial_maximum_height));
        allDayParentLayoutParams.height = CalendarState.INSTANCE.getAllDayHeight() != 0 ? CalendarState.INSTANCE.getAllDayHeight() : convertedPixels;
        mAllDayParent.setLayoutParams(allDayParentLayoutParams);
        // This local variable shadows the field but finds the same drag_up_view, so the all-day
        // parent is handed to the view already stored in dragView.
        DragView dragView = root.findViewById(R.id.drag_up_view);
        dragView.setAllDayParent(mAllDayParent);
        mDayStrip = root.findViewById(R.id.day_strip);
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the day strip
        // registered for the rest of a drag and reports any drop on it as handled.
        mDayStrip.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return true;
            }
        });
        timeStrip = root.findViewById(R.id.timeStrip);
        mWeekNumberParent = mAllDayParent.findViewById(R.id.week_number_parent);
        // The view_more icon stays unrotated while CalendarState reports the all-day rows
        // collapsed, and is rotated 180 degrees otherwise.
        mWeekNumberParent.findViewById(R.id.view_more).setRotation(CalendarState.INSTANCE.isAllDayCollapsed() ? 0f : 180f);
        ImageView viewMoreIcon = mWeekNumberParent.findViewById(R.id.view_more);
        // Tints from the singleton rather than the field; after init both hold the same primary
        // text colour.
        viewMoreIcon.setColorFilter(ZMailCalendarUtil.getInstance().primaryTextColor);
        mAllDayTextView = mWeekNumberParent.findViewById(R.id.tv_all_day_text);
        timeZoneContainer = mWeekNumberParent.findViewById(R.id.timezone_container);
        timeZoneOffsetValue = timeZoneContainer.findViewById(R.id.timezone_time_offset);
        gmtString = timeZoneContainer.findViewById(R.id.gmt_string);
        ((TextView) mAllDayTextView).setTextColor(ZMailCalendarUtil.getInstance().primaryTextColor);

        mDragView = root.findViewById(R.id.dummyEventName);
        screen = root.findViewById(R.id.screen);
        calendarAppBar = root.findViewById(R.id.appbar_layout);
        mCollapsingToolbarContentView = root.findViewById(R.id.compact_calendar_view_container);
        mCoordinateHelperScroll = root.findViewById(R.id.coordinator_helper_nested_scroll);
        // These three calls need mAllDayParent, mCoordinateHelperScroll, calendarAppBar and
        // mLeftTimeStripView, so they must stay after the lookups above.
        setCompactCalendarSwipeListener();
        setAppBarTransparencyChanger();
        setColors();
        // Adding the root last inserts the fully wired hierarchy as this FrameLayout's child.
        addView(root);
    }

    /**
     * Fades the compact calendar container as the app bar scrolls away.
     */
    private void setAppBarTransparencyChanger() {
        calendarAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha is getY divided by the total scroll range, plus one. At getY 0 it is 1;
                // with a range of 300, a getY of -150 gives 0.5 and -300 gives 0, fully
                // transparent. The offset argument is not used.
                float alpha = (appBarLayout.getY() / appBarLayout.getTotalScrollRange()) + 1;
                mCollapsingToolbarContentView.setAlpha(alpha);
            }
        });
    }

    private void setColors() {
        // DayStripView.setTextColor is called on the class, so the day text colour applies to day
        // strips in general, not only this view's.
        mAllDayParent.setBackgroundColor(dateViewBackgroundColor);
        mLeftTimeStripView.getTimeStripView().setBackgroundColor(timeStripBackgroundColor);
        DayStripView.setTextColor(dayTextColor);
    }

    public void setDefaultOpeningViewType(ViewType viewType) {
        // Current and previous type are both set to the requested one, and only when it differs
        // from the stored type. Calling it with the current type leaves the previous type
        // untouched.
        if (viewType != CalendarState.INSTANCE.getViewType()) {
            CalendarState.INSTANCE.setPreviousViewType(viewType);
            CalendarState.INSTANCE.setViewType(viewType);
        }
    }

    public View getDayStripView() {
        return mDayStrip;
    }

    public View getParentView() {
        return mParent;
    }

    /**
     * Returns the dummyEventName view, not the DragView that getDragDummyView gives.
     */
    @Override
    public View getDragView() {
        return mDragView;
    }


    public TimeStripWithCurrentTimeLineView getLeftTimeLineView() {
        return mLeftTimeStripView;
    }

    public TimeLineView getTimeLineView() {
        return mTimeLineView;
    }

    public AppBarLayout getCalendarAppBar() {
        return calendarAppBar;
    }
    public View getCollapsingToolbarContentView() {
        return mCollapsingToolbarContentView;
    }
    /**
     * View modes stored in CalendarState; setDefaultOpeningViewType writes them and
     * getCurrentViewType reads them.
     */
    public enum ViewType {
        DAY, DAYS, FIVE_DAYS, WORK, WEEK, MONTH, AGENDA
    }
    /**
     * Layout choice for the agenda's compact calendar. It is kept in CalendarState and copied to
     * and from the agenda recycler on attach and detach.
     */
    public enum AgendaType {
        MONTH, WEEK
    }

    public FrameLayout getScreen() {
        return screen;
    }

    public RecyclerView getCalendarCompactRecyclerView() {
        return mCalendarCompactRecyclerView;
    }

    public MonthWeekRecyclerView getAgendaCalendarCompactRecyclerView() {
        return mAgendaCalendarCompactRecyclerView;
    }

    public RecyclerView getAgendaEventListRecyclerview() {
        return mAgendaEventListRecyclerview;
    }

    /**
     * Copies every colour from another ColorAttrs into this view's fields, then pushes a subset to
     * ZMailCalendarUtil. Only fields and the singleton change; backgrounds set in onFinishInflate
     * and setColors are not reapplied here.
     */
    public void setColorAttributes(ColorAttrs colorAttrs) {
        this.dividerColor = colorAttrs.getDividerColor();
        this.timeStripTextColor = colorAttrs.getTimeStripTextColor();
        this.dateTextColor = colorAttrs.getDateTextColor();
        this.dateViewBackgroundColor = colorAttrs.getDateViewBackgroundColor();
        this.timeStripBackgroundColor = colorAttrs.getTimeStripBackgroundColor();
        this.dayTextColor = colorAttrs.getDayTextColor();
        this.gridBackgroundColor = colorAttrs.getGridBackgroundColor();
        // weekTextColor takes the source's date text colour.
        this.weekTextColor = colorAttrs.getDateTextColor();
        this.selectionColor = colorAttrs.getCalendarCompactColours().getSelectionColor();
        this.selectionCircleTextColor = colorAttrs.getCalendarCompactColours().getSelectionCircleTextColor();
        // pastDateColor takes the non-working-day text colour, matching getNonWorkingDayTextColor
        // below, which returns this field.
        this.pastDateColor = colorAttrs.getNonWorkingDayTextColor();
        this.eventTextColor = colorAttrs.getEventTextColor();
        this.holidayTextColor = colorAttrs.getCalendarCompactColours().getHolidayTextColor();
        this.holidayBackgroundColor = colorAttrs.getHolidayBackgroundColor();
        this.nonWorkingDayColor = colorAttrs.getNonWorkingDayColor();
        this.timeLineColor = colorAttrs.getTimeLineColor();
        this.viewMoreColor = colorAttrs.getViewMoreColor();
        this.primaryTextColor = colorAttrs.getCalendarCompactColours().getPrimaryTextColor();
        this.primaryBackgroundColor = colorAttrs.getPrimaryBackgroundColor();
        this.secondaryBackgroundColor = colorAttrs.getSecondaryBackgroundColor();
        this.allDayBackgroundColor = colorAttrs.getAllDayBackgroundColor();
        this.calendarDotColor = colorAttrs.getCalendarCompactColours().getCalendarDotColor();
        this.selectedTextColor = colorAttrs.getCalendarCompactColours().getSelectedTextColor();
        this.disabledTextColor = colorAttrs.getCalendarCompactColours().getDisabledTextColor();
        this.selectionCircleColor = colorAttrs.getCalendarCompactColours().getSelectionCircleColor();
        this.agendaHeaderColor = colorAttrs.getAgendaHeaderColor();
        this.secondaryTextColor = colorAttrs.getCalendarCompactColours().getSecondaryTextColor();
        this.agendaRsvpDottedBorderColor = colorAttrs.getAgendaRsvpDottedBorderColor();
        this.monthViewViewMoreDotColor = colorAttrs.getMonthViewViewMoreDotColor();

        // Nine singleton colours are updated here, fewer than init writes, so the rest keep their
        // earlier values.
        ZMailCalendarUtil.getInstance().disabledTextColor = disabledTextColor;
        ZMailCalendarUtil.getInstance().calendarDotColor = calendarDotColor;
        ZMailCalendarUtil.getInstance().selectionColor = selectionColor;
        ZMailCalendarUtil.getInstance().selectionCircleTextColor = selectionCircleTextColor;
        ZMailCalendarUtil.getInstance().primaryTextColor = primaryTextColor;
        // The singleton's secondaryTextColor receives pastDateColor, not the secondaryTextColor
        // field set above.
        ZMailCalendarUtil.getInstance().secondaryTextColor = pastDateColor;
        ZMailCalendarUtil.getInstance().selectedTextColor = selectedTextColor;
        ZMailCalendarUtil.getInstance().selectionCircleColor = selectionCircleColor;
        ZMailCalendarUtil.getInstance().holidayTextColor = holidayTextColor;
    }
    @ColorInt
    @Override
    public int getTimeStripTextColor() {
        return timeStripTextColor;
    }

    @ColorInt
    @Override
    public int getDateTextColor() {
        return dateTextColor;
    }

    @ColorInt
    @Override
    public int getDateViewBackgroundColor() {
        return dateViewBackgroundColor;
    }

    @ColorInt
    @Override
    public int getTimeStripBackgroundColor() {
        return timeStripBackgroundColor;
    }

    @ColorInt
    @Override
    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    @ColorInt
    public int getDayTextColor() {
        return dayTextColor;
    }

    @Override
    @ColorInt
    public int getGridBackgroundColor() {
        return gridBackgroundColor;
    }

    @Override
    @ColorInt
    public int getTimeLineColor() {
        return timeLineColor;
    }

    public int getPastDateColor() {
        return pastDateColor;
    }

    @Override
    @ColorInt
    public int getEventTextColor() {
        return eventTextColor;
    }

    @Override
    @ColorInt
    public int getNonWorkingDayColor() {
        return nonWorkingDayColor;
    }

    /**
     * Returns pastDateColor. setColorAttributes reads this same getter into pastDateColor, so the
     * value survives a copy between views.
     */
    @Override
    @ColorInt
    public int getNonWorkingDayTextColor() {
        return pastDateColor;
    }

    @Override
    @ColorInt
    public int getViewMoreColor() {
        return viewMoreColor;
    }

    @Override
    public int getSecondaryBackgroundColor() {
        return secondaryBackgroundColor;
    }

    @Override
    public int getPrimaryBackgroundColor() {
        return primaryBackgroundColor;
    }

    @Override
    public int getAllDayBackgroundColor() {
        return allDayBackgroundColor;
    }

    @Override
    public int getHolidayBackgroundColor() {
        return holidayBackgroundColor;
    }

    @Override
    public int getAgendaHeaderColor() {
        return agendaHeaderColor;
    }

    @Override
    public int getAgendaRsvpDottedBorderColor() {
        return agendaRsvpDottedBorderColor;
    }

    @Override
    public int getMonthViewViewMoreDotColor() {
        return monthViewViewMoreDotColor;
    }

    /**
     * Each call builds a new adapter object whose getters read this view's fields at call time, so
     * later colour changes show through an object obtained earlier.
     */
    @Override
    public CalendarCompactColorAttributes getCalendarCompactColours() {
        return new CalendarCompactColorAttributes() {
            @Override
            public int getCalendarDotColor() {
                return calendarDotColor;
            }

            @Override
            public int getDisabledTextColor() {
                return disabledTextColor;
            }

            @Override
            public int getHolidayTextColor() {
                return holidayTextColor;
            }

            @Override
            public int getPrimaryBackgroundColor() {
                return primaryBackgroundColor;
            }

            @Override
            public int getPrimaryTextColor() {
                return primaryTextColor;
            }

            @Override
            public int getSecondaryTextColor() {
                return secondaryTextColor;
            }

            @Override
            public int getSelectedTextColor() {
                return selectedTextColor;
            }

            @Override
            public int getSelectionCircleColor() {
                return selectionCircleColor;
            }

            @Override
            public int getSelectionCircleTextColor() {
                return selectionCircleTextColor;
            }

            @Override
            public int getSelectionColor() {
                return selectionColor;
            }
        };
    }

    public View getWeekNumberParent() {
        return mWeekNumberParent;
    }

    public View getAllDayParent() {
        return mAllDayParent;
    }

    public RecyclerView getAllDayRecyclerView() {
        return mAllDayRecyclerView;
    }

    public View getAllDayTextView() {
        return mAllDayTextView;
    }

    public TextView getTimeZoneOffsetValue() {
        return timeZoneOffsetValue;
    }

    public TimeStripView getTimeStrip() {
        return timeStrip;
    }

    public int getTimeStripViewWidth() {
        return timeStripViewWidth;
    }

    public void setTimeStripViewWidth(int timeStripViewWidth) {
        this.timeStripViewWidth = timeStripViewWidth;
    }

    public RecyclerView getMonthViewRecyclerView() {
        return monthViewRecyclerView;
    }

    public ScrollView getRecyclerViewRootScrollView() {
        return mRecyclerViewRootScrollView;
    }

    public HeightClampedLinearLayout getRecyclerViewParentLinearLayout() {
        return mRecyclerViewParentLinearLayout;
    }

    public DragView getDragDummyView() {
        return dragView;
    }

    /**
     * Reads the shared CalendarState, not a field of this view.
     */
    public Calendar getCurrentDate() {
        return CalendarState.INSTANCE.getCurrentDate();
    }

    public ViewType getCurrentViewType() {
        return CalendarState.INSTANCE.getViewType();
    }

    public DragRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Returns the same list as getRecyclerView, typed as a plain RecyclerView.
     */
    public RecyclerView getEventRecyclerView() {
        return mRecyclerView;
    }

    public VerticalSlidingLayout getVerticalSlidingLayout() {
        return mVerticalSlidingLayout;
    }

    public FrameLayout getMonthViewContainer() {
        return monthViewContainer;
    }

    public TextView getGmtString() {
        return gmtString;
    }

    public void setRSVPShown(boolean rsvpShown) {
        isRSVPShown = rsvpShown;
    }

    public boolean isRSVPShown() {
        return isRSVPShown;
    }


    /**
     * Stored in CalendarState; onAttachedToWindow applies it to the agenda compact list.
     */
    public void setDefaultAgendaOpeningViewType(AgendaType  viewType) {
        CalendarState.INSTANCE.setAgendaViewType(viewType);
    }
    @Override
    public void onAttachedToWindow() {
        // A thread can be started only once. The NEW check skips any thread that a looper getter
        // has already started. Threads quit on detach are replaced there by new ones, which are
        // started here.
        if (calendarCompactViewThread.getState() == Thread.State.NEW) {
            calendarCompactViewThread.start();
        }
        if (allDayThread.getState() == Thread.State.NEW) {
            allDayThread.start();
        }
        if (withinDayThread.getState() == Thread.State.NEW) {
            withinDayThread.start();
        }
        if (agendaThread.getState() == Thread.State.NEW) {
            agendaThread.start();
        }
        // monthThread is not started on attach; getMonthThreadLooper starts it on first request.
        // The agenda compact list takes its type from CalendarState on every attach, pairing with
        // the save on detach.
        mAgendaCalendarCompactRecyclerView.setViewType(CalendarState.INSTANCE.getAgendaViewType());
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // quit drops pending messages, and a quit looper delivers no later ones, so handlers built
        // on these loopers stop working. After a reattach, callers must use the getters again to
        // obtain loopers of the new threads.
        calendarCompactViewThread.quit();
        allDayThread.quit();
        withinDayThread.quit();
        agendaThread.quit();
        monthThread.quit();
        calendarCompactViewThread = new HandlerThread("CalendarCompactView");
        allDayThread = new HandlerThread("AllDay");
        withinDayThread = new HandlerThread("WithinDay");
        agendaThread = new HandlerThread("Agenda");
        monthThread = new HandlerThread("MonthThread");
        // Saves the agenda list's type so that the next attach, possibly of a new view, restores
        // it.
        CalendarState.INSTANCE.setAgendaViewType(mAgendaCalendarCompactRecyclerView.getViewType());
        super.onDetachedFromWindow();
    }

    /**
     * This is not an override of View's state saving. The host must call it with its own Bundle,
     * and it stores the shared CalendarState rather than anything belonging to this view.
     */
    public void onSaveInstanceState(Bundle savedState) {
        CalendarState.onSaveInstanceState(savedState);
    }

    /**
     * Counterpart of onSaveInstanceState, and likewise must be called by the host.
     */
    public void onRestoreInstanceState(Bundle savedState) {
        CalendarState.onRestoreInstanceState(savedState);
    }

    /**
     * HandlerThread.getLooper returns null while the thread is not alive, so null here means not
     * yet started. After start, getLooper waits until the thread has prepared its looper.
     */
    public Looper getCalendarCompactViewThreadLooper() {
        if (calendarCompactViewThread.getLooper() == null) {
            calendarCompactViewThread.start();
        }
        return calendarCompactViewThread.getLooper();
    }

    public Looper getAllDayThreadLooper() {
        // start throws IllegalThreadStateException on a thread that has already run. The exception
        // is swallowed here; detach replaces quit threads, so a finished thread is not seen here.
        try {
            if (allDayThread.getLooper() == null) {
                allDayThread.start();
            }
        } catch (Exception e) {
            // starting an already started thread is ignored
        }
        return allDayThread.getLooper();
    }

    /**
     * Uses the same lazy start as getCalendarCompactViewThreadLooper.
     */
    public Looper getWithinDayThreadLooper() {
        if (withinDayThread.getLooper() == null) {
            withinDayThread.start();
        }
        return withinDayThread.getLooper();
    }

    /**
     * Uses the same lazy start as getCalendarCompactViewThreadLooper.
     */
    public Looper getAgendaThreadLooper() {
        if (agendaThread.getLooper() == null) {
            agendaThread.start();
        }
        return agendaThread.getLooper();
    }

    /**
     * Uses the same lazy start; this is the only place monthThread gets started.
     */
    public Looper getMonthThreadLooper() {
        if (monthThread.getLooper() == null) {
            monthThread.start();
        }
        return monthThread.getLooper();
    }

    /**
     * Delegates to the static CalendarState reset, which affects every view reading that state.
     */
    public void resetCalendarStates() {
        CalendarState.resetCalendarStates();
    }

    public void setCurrentDate(Calendar date) {
        CalendarState.INSTANCE.setCurrentDate(date);
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public int getSelectionCircleTextColor() {
        return selectionCircleTextColor;
    }

    public int getHolidayTextColor() {
        return holidayTextColor;
    }

    public int getCalendarDotColor() {
        return calendarDotColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public int getSelectionCircleColor() {
        return selectionCircleColor;
    }

    /**
     * Clearing the listener stops all-day swipes from being replayed on the nested scroll view
     * until setCompactCalendarSwipeListener is called again.
     */
    public void removeCompactCalendarSwipeListener() {
        mAllDayParent.setSwipeListener(null);
    }

    public void setCompactCalendarSwipeListener() {
        mAllDayParent.setSwipeListener(getSwipeListener());
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    /**
     * Updates the week start in both CalendarHelper and ZMailCalendarUtil, then requests a redraw
     * of this view.
     */
    public void setWeekStartDay(int startOfWeek) {
        CalendarHelper.getInstance().setWeekStartDay(startOfWeek);
        ZMailCalendarUtil.getInstance().weekStartDay = startOfWeek;
        invalidate();
    }

    /**
     * Sets a static flag on BaseAdapter, so it applies to every adapter, not only those of this
     * view.
     */
    public void shouldShrinkEventsIndefinitely(boolean shrink) {
        BaseAdapter.shrinkEventsIndefinitely = shrink;
    }

    public void setBlendedEventTextColor(TextView text, Event event) {
        // With an event, the text colour blends 40 percent of the event colour with 60 percent of
        // the primary text colour, per channel. Red #FF0000 over black gives red 255 x 0.4 = 102,
        // about #660000. The colour code must be in a format Color.parseColor accepts, or it
        // throws IllegalArgumentException. A null event gives the plain primary text colour.
        text.setTextColor(event != null ? ColorUtils.blendARGB(Color.parseColor(event.getColorCode()), getPrimaryTextColor(), 0.6f) : getPrimaryTextColor());
    }

    public void setSortHelper(SortHelper sortHelper) {
        this.sortHelper = sortHelper;
    }

    /**
     * Returns null until setSortHelper is called.
     */
    public SortHelper getSortHelper() {
        return sortHelper;
    }

    /**
     * Ordering hooks supplied by the host. Each method takes a list of events and a day value, two
     * of them also take a day position, and each returns a list.
     */
    public interface SortHelper {
        List<Event> sortWithinDayEvents(List<Event> events, Long millis);
        List<Event> sortEvents(List<Event> events, Long julianDay, int dayPosition);
        List<Event> sortAllDayEvents(List<Event> allDayEvents, Long millis, int dayPosition);
    }
}
