/*
 * Drives a calendar screen with several views: day, three or five days, week, work week, month and
 * agenda. It takes the recycler lists, app bar, time strip and other views from a CalendarView and
 * wires them together. Construction builds layout managers, snap helpers and adapters in that
 * order, then posts a switch to the view type and date held in the CalendarState singleton. Page
 * snaps, taps and public move calls all lead into moveToDate and onDateChange. Those update
 * CalendarState, notify month and date listeners once per change, and keep the compact calendars
 * on the same day. Event batches arrive through the setDataFor methods, which drop batches that do
 * not cover the current date and post the rest to per-view loopers supplied by CalendarView.
 */
package com.zoho.vtouch.calendar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.vtouch.calendar.adapters.AgendaListAdapter;
import com.zoho.vtouch.calendar.adapters.AllDay3DViewAdapter;
import com.zoho.vtouch.calendar.adapters.AllDayAdapter;
import com.zoho.vtouch.calendar.adapters.AllDayBaseAdapter;
import com.zoho.vtouch.calendar.adapters.AllDayWeekAdapter;
import com.zoho.vtouch.calendar.adapters.BaseAdapter;
import com.zoho.vtouch.calendar.adapters.CalendarCompactViewAdapter;
import com.zoho.vtouch.calendar.adapters.DayAdapter;
import com.zoho.vtouch.calendar.adapters.DaysAdapter;
import com.zoho.vtouch.calendar.adapters.MonthAdapter;
import com.zoho.vtouch.calendar.adapters.ThreeDaysAdapter;
import com.zoho.vtouch.calendar.adapters.WeekAdapter;
import com.zoho.vtouch.calendar.agenda.RecyclerViewStickyHeaderDecoration;
import com.zoho.vtouch.calendar.contract.CollapseViewMoreStateListener;
import com.zoho.vtouch.calendar.contract.ExternalViewContract;
import com.zoho.vtouch.calendar.contract.OnDateChangeListener;
import com.zoho.vtouch.calendar.contract.OnEventTimeChangeListener;
import com.zoho.vtouch.calendar.contract.OnMonthChangeListener;
import com.zoho.vtouch.calendar.contract.ViewMoreClickListener;
import com.zoho.vtouch.calendar.dateChangeListeners.OnWeekNumberChangeListenerWithView;
import com.zoho.vtouch.calendar.dialogs.eventlist.EventListDialog;
import com.zoho.vtouch.calendar.helper.CalendarHelper;
import com.zoho.vtouch.calendar.helper.CustomPageSnapHelper;
import com.zoho.vtouch.calendar.helper.DayDisplayHelper;
import com.zoho.vtouch.calendar.helper.DayTimeStripHeightResizeGestureHelper;
import com.zoho.vtouch.calendar.helper.FontFactory;
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper;
import com.zoho.vtouch.calendar.helper.MonthPageSnapHelper;
import com.zoho.vtouch.calendar.helper.NonLinearSnapHelper;
import com.zoho.vtouch.calendar.helper.ThreeDayDisplayHelper;
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper;
import com.zoho.vtouch.calendar.listeners.AppBarStateChangeListener;
import com.zoho.vtouch.calendar.listeners.EventClickListener;
import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.listeners.IsTodayOnScreen;
import com.zoho.vtouch.calendar.listeners.MonthViewEventClickListener;
import com.zoho.vtouch.calendar.listeners.MonthViewEventLongClickListener;
import com.zoho.vtouch.calendar.listeners.MonthViewGridClickListener;
import com.zoho.vtouch.calendar.listeners.MonthViewGridLongClickListener;
import com.zoho.vtouch.calendar.listeners.OnInternalViewChangeListener;
import com.zoho.vtouch.calendar.listeners.OnNewEventCreateListener;
import com.zoho.vtouch.calendar.listeners.PageSnapListener;
import com.zoho.vtouch.calendar.listeners.ViewGridClickListener;
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.calendar.model.LoadedEventList;
import com.zoho.vtouch.calendar.model.MonthLoadedEventList;
import com.zoho.vtouch.calendar.model.ThreeDayLoadedEventList;
import com.zoho.vtouch.calendar.model.WeekLoadedEventList;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.calendar.widgets.AlphaNumericView;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.CompactCalendarView;
import com.zoho.vtouch.calendar.widgets.DateTextView;
import com.zoho.vtouch.calendar.widgets.DayOfMonthTextView;
import com.zoho.vtouch.calendar.widgets.DayStripView;
import com.zoho.vtouch.calendar.widgets.DragRecyclerView;
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout;
import com.zoho.vtouch.calendar.widgets.MonthWeekRecyclerView;
import com.zoho.vtouch.calendar.widgets.TimeLineView;
import com.zoho.vtouch.calendar.widgets.TimeStripView;
import com.zoho.vtouch.calendar.widgets.TimeStripWithCurrentTimeLineView;
import com.zoho.vtouch.calendar.widgets.VerticalSlidingLayout;
import com.zoho.vtouch.resources.FontManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * CalendarAdapter has the actual logic to render the calendar views like day, days, week and agenda.
 * CalendarAdapter initializes all the adapter and have reflected changes layout changes to views when ever user interact the UI and provide functionality of calendar views.
 */
public class CalendarAdapter implements PageSnapListener, ViewMoreClickListener, CollapseViewMoreStateListener,
        DayTimeStripHeightResizeGestureHelper.Companion.ResizeListener, MonthPageSnapHelper.MonthSnapListener {

    /**
     * Static field, so a factory set through any constructor or changeFont is the one returned by
     * getFontFactory and getRegularTypeface for every instance in the process.
     */
    private static  FontFactory fontFactory = new FontFactory(Typeface.DEFAULT);
    /**
     * Static flag written by the app bar state listener and by closeCalendarGrid. moveToDate reads
     * it to decide whether week and three-day moves replace the date with the start of the shown
     * page. onDateChange passes it to the date change listener, and toggleCalendarGrid expands or
     * collapses the app bar from it.
     */
    public static  boolean isCalendarExpanded = false;
    /**
     * Holds the Reference of CalendarView
     */
    private final CalendarView mCalendarView;
    /**
     * A Reference that holds the object of an interface that gives access to basic properties
     * and functionality
     */
    private final ExternalViewContract mExternalViewContract;
    /**
     * Adapter used in agenda view
     */
    private AgendaListAdapter mAgendaListAdapter;
    /**
     * Main Adapter used in day view
     */
    private DayAdapter mDayAdapter;
    /**
     * Main Adapter used in three_day view
     */
    private ThreeDaysAdapter mDaysAdapter;
    /**
     * Main Adapter used in week view
     */
    private WeekAdapter mWeekAdapter;
    /**
     * Default holiday indicator, which treats no date as a holiday
     */
    private IsItHoliday mIsItHoliday = new IsItHoliday() {
        @Override
        public boolean isItHoliday(@NonNull Calendar cal) {
            return false;
        }

        @Override
        public int getHolidayTextColor(@NonNull Calendar cal) {
            // Colours are read from the calendar view on every call, so a colour change on the
            // view shows up without replacing this default indicator.
            return mCalendarView.getCalendarCompactColours().getHolidayTextColor();
        }

        @Override
        public int getHolidayBackgroundColor(@NonNull Calendar cal) {
            return mCalendarView.getHolidayBackgroundColor();
        }
    };
    /**
     * Main Adapter used in month view
     */
    private MonthAdapter mMonthAdapter;
    /**
     * All day Adapter used in day view
     */
    private AllDayAdapter mAllDayAdapter;
    /**
     * All day Adapter used in three_day view
     */
    private AllDay3DViewAdapter mAllDaysAdapter;
    /**
     * All day Adapter used in week view
     */
    private AllDayWeekAdapter mAllDayWeekAdapter;
    /**
     * Adapter used in compact calendar view
     */
    private CalendarCompactViewAdapter mCalendarCompactViewAdapter;
    /**
     * Main View Pager of day view
     */
    private DragRecyclerView mRecyclerView;
    /**
     * Event list of agenda view
     */
    private RecyclerView mAgendaEventListRecyclerView;
    /**
     * Main view pager of month view
     */
    private RecyclerView monthViewRecyclerView;
    /**
     * All day view of day view
     */
    private RecyclerView mAllDayRecyclerView;
    /**
     * Compact calendar shown in agenda view
     */
    private MonthWeekRecyclerView mAgendaCalendarCompactRecyclerView;
    /**
     * Main view pager of compact calendar view
     */
    private RecyclerView mCalendarCompactRecyclerView;

    /**
     * Layout manager for day view main view
     */
    private CustomLayoutManager mLayoutManager;
    /**
     * Layout manager for all day view
     */
    private CustomLayoutManager mAllDayLayoutManager;
    /**
     * Layout manager for month view main view pager
     */
    private CustomLayoutManager monthLayoutManager;
    /**
     * Layout manager for agenda event list
     */
    private CustomLayoutManager mAgendaListLayoutManager;
    /**
     * Snap helper for day view main view pager
     */
    private CustomPageSnapHelper mPagerHelper;
    /**
     * Snap helper for all day view pager
     */
    private CustomPageSnapHelper mAllDayPagerHelper;
    /**
     * Linear snap helper for the main view pager
     */
    private NonLinearSnapHelper mLinearHelper;
    /**
     * Linear snap helper for the all day view pager
     */
    private NonLinearSnapHelper mAllDayLinearHelper;
    /**
     * Snap helper for month view
     */
    private MonthPageSnapHelper mMonthLinear;
    /**
     * Live line timeview of day view
     */
    private TimeLineView mTimeLineView;
    /**
     * Live line timeview of day/week/three_days view
     */
    private TimeStripWithCurrentTimeLineView mLeftTimeStripView;
    /**
     * Earliest date of the shown/available data
     */
    private Calendar mMinMonth = CalendarProvider.INSTANCE.getNewCalendarInstance();
    /**
     * Latest date of the shown/available data
     */
    private Calendar mMaxMonth = CalendarProvider.INSTANCE.getNewCalendarInstance();
    /**
     * Listener that updates when ever user scrolls themain view pager
     */
    private OnDateChangeListener mDateChangeListener;
    /**
     * App bar that holds the expandable calendar grid. Its offset listener swaps elevation with
     * the all-day area and shows or hides the screen overlay.
     */
    private AppBarLayout calendarAppBar;
    /**
     * Optional compact calendar hosted outside this layout. It stays null until
     * setExternalCalendarView, and every use in this class checks it for null first.
     */
    private CompactCalendarView mExternalCalendarView;
    /**
     * Sliding container of the agenda view. It is also told whether an external compact calendar
     * exists, false at init and true once one is set.
     */
    private VerticalSlidingLayout mVerticalSlidingLayout;

    /**
     * Interface to sent Month change implementation to other classes
     */
    private OnMonthChangeListener mMonthChangeListener;
    /**
     * Container of the month view
     */
    private FrameLayout monthViewContainer;
    /**
     * Year last dispatched to the month change listener
     */
    private int mOldYear;
    /**
     * Month last dispatched to the month change listener
     */
    private int mOldMonth;
    /**
     * Date last dispatched to the date change listener
     */
    private Calendar mOldDate;
    /**
     * Kept here and also handed to the day, three-day and week adapters by
     * addNewEventClickListener.
     */
    private OnNewEventCreateListener mNewEventListener;

    /**
     * Container of the all-day list. animateAllDayParentHeight animates its height, and the app
     * bar listener swaps elevation between it and the app bar.
     */
    private View mAllDayParent;
    /**
     * Day-name strip, made visible only by doMonthViewChanges and hidden by every other view
     * switch.
     */
    private View mDayStrip;
    @Nullable
    private OnWeekNumberChangeListenerWithView onWeekNumberChangeListenerWithView;
    /**
     * Row next to the all-day list that holds the view-more arrow and its touch area. In three-day
     * and week layouts its width is kept equal to the time strip width so the columns line up.
     */
    private View mWeekNumberParent;
    private TextView mWeekNumberText;
    /**
     * Root view whose alpha switchViews(ViewType, boolean) fades from 1 to 0 and back when the
     * switch is animated.
     */
    private View mParent;
    /**
     * Overlay that collapses the calendar app bar when clicked
     */
    private View screen;
    /**
     * Listener for clicks on the view grid
     */
    @Nullable
    private ViewGridClickListener mAddEventClickListener;
    @Nullable
    private ViewMoreClickListener mViewMoreClickListener;
    /**
     * View Type of the layout view
     */
    private CalendarView.ViewType mCurrentViewType = CalendarState.INSTANCE.getViewType();
    /**
     * If true,no rendering will happen for views other than Month view
     */
    private boolean processOnlyForMonthView = false;

    /**
     * Height of the Alphanumeric view which is shown in allDay view of DayView
     */
    private int alphaNumericViewHeight = 0;
    /**
     * Root layout whose height sizes the month week rows and caps the all-day area. Its height is
     * read lazily because it is zero until the first layout pass.
     */
    private RelativeLayout mainLayout;
    /**
     * Label next to the time zone offset; only its colour and typeface are set here.
     */
    private TextView timeZoneGMTString;
    /**
     * Shows the offset from getTimeZoneValue, for example +05:30.
     */
    private TextView timeZoneOffsetValue;
    /**
     * Helper class to handle the gesture detection
     */
    private DayTimeStripHeightResizeGestureHelper resizeGestureHelper;
    /**
     * Get the Context object of {@link CalendarView}
     */
    private final Context context;
    /**
     * Receives width changes of the left time strip. The same instance is handed to the day
     * adapter, so changes from either source go through processTimeStripViewWidthRelatedChanges.
     */
    private TimeStripView.TimeStripWidthListener timeStripWidthListener = new TimeStripView.TimeStripWidthListener() {
        @Override
        public void onWidthChange(int width) {
            processTimeStripViewWidthRelatedChanges(width);
        }
    };
    /**
     * Format for the week number text. setWeekString replaces it only with strings containing %d.
     */
    private String weekString = "%d";
    /**
     * Told the target view type before a date header tap switches between DAY and another view, so
     * the host can follow the change.
     */
    private OnInternalViewChangeListener internalViewChangeListener;
    /**
     * Handed to all three all-day adapters as the callback for a tap on a date header.
     */
    private Function2<Calendar, CalendarView.ViewType, Unit> mOnDateHeaderClicked = new Function2<Calendar, CalendarView.ViewType, Unit>() {
        @Override
        public Unit invoke(Calendar cal, CalendarView.ViewType viewType) {
            // A date header tap from a multi-day view opens DAY for that date and remembers the
            // view it came from. A tap while in DAY returns to the remembered view. CalendarState is
            // updated before switching, as in switchViews(ViewType, boolean), because moveToDate
            // reads the type from it.
            if (viewType != CalendarView.ViewType.DAY) {
                if (internalViewChangeListener != null)
                    internalViewChangeListener.onViewChangeInternally(CalendarView.ViewType.DAY);

                CalendarState.INSTANCE.setPreviousViewType(viewType);
                CalendarState.INSTANCE.setViewType(CalendarView.ViewType.DAY);
                switchViews(CalendarView.ViewType.DAY, cal);
            } else {
                if (internalViewChangeListener != null)
                    internalViewChangeListener.onViewChangeInternally(CalendarState.INSTANCE.getPreviousViewType());

                // Example: a header tap in WEEK stores WEEK as previous and shows DAY. The next
                // tap in DAY restores WEEK and stores DAY as previous, so repeated taps move back
                // and forth between the two views.
                CalendarState.INSTANCE.setViewType(CalendarState.INSTANCE.getPreviousViewType());
                CalendarState.INSTANCE.setPreviousViewType(CalendarView.ViewType.DAY);
                switchViews(CalendarState.INSTANCE.getViewType(), cal);
            }

            return null;

        }
    };
    /**
     * Empty listener passed to the three all-day adapter constructors. The all-day height is
     * driven from this class through animateAllDayHeight.
     */
    private final AllDayBaseAdapter.AllDayAnimatiorListener allDayAnimatiorListener = new AllDayBaseAdapter.AllDayAnimatiorListener() {
        @Override
        public void animateAllDayHeight() {
        }
    };
    /**
     * Last position reported by the compact calendar's snap helper. It is compared with the
     * position recomputed from that position's month, so only a position that maps back to itself
     * moves the selected date.
     */
    int currentSnapPosition = -1;
    private boolean userScrolling=false;

    /**
     * The short constructor keeps the default holiday indicator and whatever static font factory
     * is already set, and it leaves the ruled line space in CalendarState untouched. The time zone
     * is set on CalendarProvider first, so every calendar instance made afterward uses it,
     * including mOldDate and the dates read in the posted switch.
     */
    public CalendarAdapter(Context context, CalendarView mCalendarView, TimeZone timeZone, Application application) {
        isFromViewPager = false;
        CalendarProvider.INSTANCE.setTimeZone(timeZone);
        this.context = context;

        this.mCalendarView = mCalendarView;
        mExternalViewContract = mCalendarView;

        // Must run before switchViewAndScrollToToday, because the posted switch dereferences the
        // layout managers, snap helpers and adapters built there.
        initializeAdapters(null);
        // mOldDate starts at now, so a first onDateChange for today's date does not reach the date
        // change listener; areDatesSame already returns true.
        mOldDate = CalendarProvider.INSTANCE.getNewCalendarInstance();
        switchViewAndScrollToToday();

        initializeResizeListener();
    }
    private final boolean isFromViewPager;

    public CalendarAdapter(Context context, CalendarView mCalendarView, TimeZone timeZone, @NonNull IsItHoliday mIsItHoliday, FontFactory fontFactory, Application application) {
        this.isFromViewPager = false;
        CalendarProvider.INSTANCE.setTimeZone(timeZone);
        // Seeds the hour row height that scrollToSpecifiedTime multiplies by the hour. The short
        // constructor leaves whatever value CalendarState already holds.
        CalendarState.INSTANCE.setRuledViewLineSpace(context.getResources().getDimensionPixelSize(R.dimen.def_line_space));
        this.context = context;

        this.mCalendarView = mCalendarView;
        mExternalViewContract = mCalendarView;
        this.mIsItHoliday = mIsItHoliday;
        // Writes the static factory, so the choice applies to every instance. A null factory falls
        // back to the default typeface factory and skips setTypeface, which leaves the static
        // typefaces on the adapters and views at their earlier values.
        if(fontFactory!=null) {
            this.fontFactory = fontFactory;
            setTypeface();
        }else {
            this.fontFactory = new FontFactory(Typeface.DEFAULT);
        }

        initializeAdapters(null);
        mOldDate = CalendarProvider.INSTANCE.getNewCalendarInstance();
        switchViewAndScrollToToday();

        initializeResizeListener();
    }

    public CalendarAdapter(Context context, CalendarView mCalendarView, List<Event> mEvent, TimeZone timeZone, @NonNull IsItHoliday mIsItHoliday, FontFactory fontFactory, Application application) {
        this.isFromViewPager = false;
        CalendarProvider.INSTANCE.setTimeZone(timeZone);
        // Same setup as the holiday and font constructor; the only difference is that the given
        // event list is passed to initializeAdapters.
        CalendarState.INSTANCE.setRuledViewLineSpace(context.getResources().getDimensionPixelSize(R.dimen.def_line_space));
        this.context = context;

        this.mCalendarView = mCalendarView;
        mExternalViewContract = mCalendarView;
        this.mIsItHoliday = mIsItHoliday;
        if(fontFactory!=null) {
            this.fontFactory = fontFactory;
            setTypeface();
        }else {
            this.fontFactory = new FontFactory(Typeface.DEFAULT);
        }

        initializeAdapters(mEvent);
        mOldDate = CalendarProvider.INSTANCE.getNewCalendarInstance();
        switchViewAndScrollToToday();

        initializeResizeListener();
    }

    /**
     * Method which initializes the resizeGestureHelper to handle gestures
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initializeResizeListener() {
        // Pinch limits for the hour row height come from min_line_space and max_line_space. This
        // class is the resize listener, so it receives gesture start and end callbacks and the
        // animateStripToNewHeight request.
        resizeGestureHelper = new DayTimeStripHeightResizeGestureHelper(context.getResources().getDimensionPixelSize(R.dimen.min_line_space), context.getResources().getDimensionPixelSize(R.dimen.max_line_space), this);
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, resizeGestureHelper);
        resizeGestureTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When a second finger lands and no resize is in progress, the helper's gesture is
                // started directly, before the scale detector reports its own begin. The returned
                // consumed flag tells the touched view whether the resize has taken the touch
                // stream.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && !resizeGestureHelper.getGestureConsumed()) {
                    resizeGestureHelper.onScaleBegin(null);
                }
                scaleGestureDetector.onTouchEvent(event);
                return resizeGestureHelper.getGestureConsumed();
            }
        };


    }


    // region init/create
    /**
     * Method called to initialize adapters based on {@link CalendarView.ViewType}
     **/
    private void initializeAdapters(List<Event> mEvent) {
        // Every view is fetched from the CalendarView in this one pass. Later methods dereference
        // these fields without null checks, so this must run before any of them.
        mRecyclerView = mCalendarView.getRecyclerView();
        mTimeLineView = mCalendarView.getTimeLineView();
        monthViewRecyclerView = mCalendarView.getMonthViewRecyclerView();
        // Item animators are turned off on the lists, so notify calls redraw items in place
        // without the default change animation.
        monthViewRecyclerView.setItemAnimator(null);
        mRecyclerView.setItemAnimator(null);
        // Moves the current-time bubble while the multi-day list scrolls. Only adapters that are
        // instances of DaysAdapter take part.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean canUpdateBubblePosition=false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mRecyclerView.getAdapter() instanceof DaysAdapter) {
                    // At drag start it records whether today is on screen. The flag holds for the
                    // rest of that drag and any fling after it, so only scrolls that began with
                    // today visible shift the bubble. When the list goes idle,
                    // setCurrentTimeLineBubblePosition places the bubble from scratch.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        canUpdateBubblePosition = ((BaseAdapter) mRecyclerView.getAdapter()).isTodayInDisplay();
                    }else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setCurrentTimeLineBubblePosition();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll frame re-checks whether the time line should show. The bubble moves
                // by -dx so it follows the content: a 30 px scroll with dx of 30 shifts it 30 px
                // the other way.
                setUpCurrentTimeLineView();
                if (canUpdateBubblePosition && mRecyclerView.getAdapter() instanceof DaysAdapter) {
                    updateCurrentTimeLineBubblePosition(-dx);
                }
            }
        });
        mAllDayRecyclerView = mCalendarView.getAllDayRecyclerView();
        mAllDayRecyclerView.setItemAnimator(null);
        mCalendarCompactRecyclerView = mCalendarView.getCalendarCompactRecyclerView();
        mCalendarCompactRecyclerView.setItemAnimator(null);
        mAgendaCalendarCompactRecyclerView = mCalendarView.getAgendaCalendarCompactRecyclerView();
        mLeftTimeStripView = mCalendarView.getLeftTimeLineView();
        // Replaces the time line view fetched above with the one inside the left time strip. Every
        // later use of mTimeLineView refers to this one.
        mTimeLineView = mLeftTimeStripView.getCurrentTimeLineView();
        mDayStrip = mCalendarView.getDayStripView();
        mDayStrip.setBackgroundColor(mCalendarView.getPrimaryBackgroundColor());
        mWeekNumberParent = mCalendarView.getWeekNumberParent();
        // Tapping the view-more area flips the collapsed state of the all-day list, the same path
        // as the adapters' view-more callback.
        mWeekNumberParent.findViewById(R.id.view_more_touch_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toogleAllDayViewCollapse();
            }
        });
        mAllDayParent = mCalendarView.getAllDayParent();
        mParent = mCalendarView.getParentView();
        calendarAppBar = mCalendarView.getCalendarAppBar();
        screen = mCalendarView.getScreen();
        // The overlay is visible whenever the app bar is not collapsed; tapping it collapses the
        // bar with animation.
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarAppBar.setExpanded(false, true);
            }
        });

        mAgendaEventListRecyclerView = mCalendarView.getAgendaEventListRecyclerview();
        mVerticalSlidingLayout = mCalendarView.getVerticalSlidingLayout();
        monthViewContainer = mCalendarView.getMonthViewContainer();
        // The earliest and latest months are copied from CalendarHelper once at init, replacing
        // the instances the field initializers made.
        mMinMonth = CalendarHelper.getInstance().getStartCalendar();
        mMaxMonth = CalendarHelper.getInstance().getEndCalendar();
        calendarAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, final State state) {
                // The work is posted to the main looper, and the view changes are posted again to
                // the app bar, so they run after the current offset dispatch has finished.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the EXPANDED state counts as expanded for this flag. ANIMATING is
                        // still treated as expanded for elevation and the bottom line below.
                        isCalendarExpanded = (state == State.EXPANDED);
                        calendarAppBar.post(new Runnable() {
                            @Override
                            public void run() {
                                // Elevation swaps between the two views: while the bar is expanded
                                // or animating, it gets four_dp and the all-day area gets none;
                                // when collapsed, the reverse.
                                ViewCompat.setElevation(calendarAppBar, (state == State.EXPANDED || state == State.ANIMATING) ? calendarAppBar.getContext().getResources().getDimension(R.dimen.four_dp) : 0);
                                ViewCompat.setElevation(mAllDayParent, (state == State.EXPANDED || state == State.ANIMATING) ? 0 : calendarAppBar.getContext().getResources().getDimension(R.dimen.four_dp));

                                if (state == State.EXPANDED || state == State.ANIMATING) {
                                    mAllDayParent.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                                } else {
                                    mAllDayParent.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                                }
                            }
                        });
                        // The overlay is hidden only when the bar is fully COLLAPSED, so it
                        // already covers the content during ANIMATING.
                        screen.setVisibility(state == State.COLLAPSED ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
        // Sets a static switch on DateTextView, so it affects every DateTextView in the process,
        // not just this screen's.
        DateTextView.multiSelect = true;
        mLeftTimeStripView.getTimeStripView().setTimeStripWidthListener(timeStripWidthListener);
        // createAdapters must come before setViewMoreClickListener and the week listener below,
        // because both dereference the adapters it builds.
        createLayoutManger();
        createSnapHelpers();
        createAdapters();

        setViewMoreClickListener();
        // The main list and the month list push their horizontal scroll into the all-day list, and
        // the all-day list pushes its scroll back into the main list, keeping the columns aligned.
        mRecyclerView.addOnScrollListener(eventRecyclerScrollListener);
        monthViewRecyclerView.addOnScrollListener(eventRecyclerScrollListener);
        mAllDayRecyclerView.addOnScrollListener(allDayRecyclerScrollListener);
        // Starts with a no-op week listener; setWeekNumberChangeListener replaces it.
        mWeekAdapter.setWeekNumberListener(new BaseAdapter.WeekNumberListener() {
            @Override
            public void onWeekChange(int weekOfYear) {
            }
        });
        mainLayout = mCalendarView.findViewById(R.id.main_layout_root);
        // The left time strip and the day strip stay hidden until a view switch shows the ones
        // that view needs.
        mLeftTimeStripView.setVisibility(View.GONE);
        mDayStrip.setVisibility(View.GONE);
        mVerticalSlidingLayout.setBackgroundColor(mCalendarView.getCalendarCompactColours().getPrimaryBackgroundColor());
        mVerticalSlidingLayout.hasExternalCompactCalendar(false);
        mCalendarCompactRecyclerView.setBackgroundColor(mCalendarView.getCalendarCompactColours().getPrimaryBackgroundColor());
        // The month list's layout manager depends on the root height, so setup waits for a layout
        // pass with a non-zero height. The listener then removes itself, so it runs only once.
        mainLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mainLayout.getHeight() != 0) {
                    setMonthViewLayoutManager();
                    mainLayout.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        // If the root is already measured, the month layout is set up at once instead of waiting.
        if (mainLayout.getHeight() == 0)
            mainLayout.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(mainLayoutChangeListener);
        else
            setMonthViewLayoutManager();
        // Measured once here. The value sets the lower bound of the all-day height in
        // animateAllDayHeight and the top margin of the all-day text.
        alphaNumericViewHeight = calculateAlphaNumericViewHeight();
        setAllDayTextViewTopMargin();

        timeZoneGMTString = mCalendarView.getGmtString();
        timeZoneOffsetValue = mCalendarView.getTimeZoneOffsetValue();
        timeZoneOffsetValue.setText(getTimeZoneValue());
        timeZoneOffsetValue.setTextColor(mCalendarView.getCalendarCompactColours().getSecondaryTextColor());
        timeZoneOffsetValue.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        timeZoneGMTString.setTextColor(mCalendarView.getCalendarCompactColours().getSecondaryTextColor());
        timeZoneGMTString.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));



    }

    /**
     * Kept as a field so the global layout callback can remove itself through this reference.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mainLayoutChangeListener;

    /**
     * Method which returns the featured font factory which is to be used
     */
    public static FontFactory getFontFactory() {
        return fontFactory;
    }

    /**
     * Returns the regular font of the current font factory
     */
    public static Typeface getRegularTypeface() {
        return fontFactory.getRegularFont();
    }

    /**
     * Changes the already set font factory based on the required font factory
     */
    public void changeFont(FontFactory fontFactory) {
        // This assigns the static field, so every instance switches to the new factory.
        // setTypeface then reapplies the static typefaces, reading them from FontManager.
        this.fontFactory = fontFactory;
        setTypeface();
    }

    /**
     * Method called to initialize and set the snap helpers
     **/
    private void createSnapHelpers() {
        // The main pager helper reports to this class's onPageSnap. The month helper is created
        // here but attached only in setMonthViewLayoutManager, once the month list has its layout
        // manager.
        mPagerHelper = new CustomPageSnapHelper();
        mPagerHelper.setOnPageSnapListener(this);
        mPagerHelper.attachToRecyclerView(mRecyclerView);
        // Builds the linear helpers without attaching them. Each view switch detaches them again
        // before attaching the pager helpers.
        setLinearSnapHelper(3);
        mMonthLinear = new MonthPageSnapHelper(this);
        // The all-day list gets its own pager helper, which also reports to onPageSnap, so a swipe
        // on either list updates the date.
        mAllDayPagerHelper = new CustomPageSnapHelper();
        mAllDayPagerHelper.attachToRecyclerView(mAllDayRecyclerView);
        mAllDayPagerHelper.setOnPageSnapListener(this);
        // The compact calendar's helper is held only by this local variable and by the list it is
        // attached to; its listener below moves the main views to the snapped month.
        CustomPageSnapHelper pageSnapHelper = new CustomPageSnapHelper();
        pageSnapHelper.attachToRecyclerView(mCalendarCompactRecyclerView);
        pageSnapHelper.setOnPageSnapListener(new PageSnapListener() {
            @Override
            public void onPageSnap(int position) {
                currentSnapPosition = position;
                Calendar cal = MonthDisplayHelper.getInstance().getMonthAtPosition(position);
                // Acts only when the compact list is idle and the snapped position is the one
                // computed for its own month. Mid-scroll snaps and positions that do not map back
                // to themselves are ignored.
                if (mCalendarCompactRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && currentSnapPosition == MonthDisplayHelper.getInstance().getCurrentMonthPosition(cal.getTimeInMillis())) {
                    // A snap to the month that is already selected leaves the selected day
                    // unchanged instead of resetting it to the month's first date.
                    if(!ZMailCalendarUtil.getInstance().areMonthsSame(cal,ZMailCalendarUtil.getInstance().getCurrentSelectedDate())) {
                        ZMailCalendarUtil.getInstance().setCurrentSelectedDate(cal);
                        moveToDate(cal);
                    }
                }
            }
        });


    }

    /**
     * It check whether the given timestamp in millis is from current calendar view range or not.
     * @param startTimeInMillis
     * @param endTimeInMillis
     * @return It return whether the timestamp is from current calendar view range
     */
    private boolean checkIfCurrentDateNotInRange(long startTimeInMillis, long endTimeInMillis) {
        // The range is inclusive. For example, if the current date is 10 March and a batch covers
        // 1 to 28 February, this returns true and the batch is dropped.
        return  (CalendarState.INSTANCE.getCurrentDate().getTimeInMillis() < startTimeInMillis ||
                CalendarState.INSTANCE.getCurrentDate().getTimeInMillis() > endTimeInMillis);

    }

    /**
     * Method called to initialize and set all {@link BaseAdapter} and {@link RecyclerView.LayoutManager}
     **/
    private void createAdapters() {
        //month view adapter
        monthViewRecyclerView.setItemViewCacheSize(20);
        monthViewRecyclerView.setDrawingCacheEnabled(true);
        monthViewRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        monthViewRecyclerView.setNestedScrollingEnabled(true);
        // The month adapter is built and attached before the month-only check, so the month list
        // works in either mode. Tapping a month day opens the event list dialog for that day.
        mMonthAdapter = new MonthAdapter(mCalendarView, mCalendarView.getMonthViewRecyclerView(), mCalendarView);
        monthViewRecyclerView.setAdapter(mMonthAdapter);
        mMonthAdapter.setOnMonthDayClickListener(cal -> showEventListDialog(cal));
        // When month-only mode is set, the day, multi-day, week, agenda, all-day and compact
        // adapters below are skipped.
        if (processOnlyForMonthView) {
            return;
        }
        //within day and all day adapter
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setNestedScrollingEnabled(true);
        mDayAdapter = new DayAdapter(mCalendarView, mExternalViewContract, mIsItHoliday,timeStripWidthListener);
        mDaysAdapter = new ThreeDaysAdapter(mCalendarView, mIsItHoliday);
        mWeekAdapter = new WeekAdapter(mCalendarView, mExternalViewContract, mIsItHoliday);
        // Picking a date in the agenda list goes straight to onDateChange without scrolling. The
        // adapter's event models are prepared as soon as it is built.
        mAgendaListAdapter = new AgendaListAdapter(mAgendaEventListRecyclerView, mCalendarView, mCalendarView.isRSVPShown(), cal -> onDateChange(cal));
        mAgendaListAdapter.initEventModels();
        // All three all-day adapters share the same header tap callback, so tapping a date header
        // in any of them toggles between DAY and the previous view.
        mAllDayWeekAdapter = new AllDayWeekAdapter(allDayAnimatiorListener, mCalendarView, mExternalViewContract, mIsItHoliday, mOnDateHeaderClicked);
        mAllDayAdapter = new AllDayAdapter(allDayAnimatiorListener, mCalendarView, mExternalViewContract, mIsItHoliday, mOnDateHeaderClicked);
        mAllDaysAdapter = new AllDay3DViewAdapter(allDayAnimatiorListener, mCalendarView, mExternalViewContract, mIsItHoliday, mOnDateHeaderClicked);

        mAllDayRecyclerView.setItemViewCacheSize(20);
        mAllDayRecyclerView.setDrawingCacheEnabled(true);
        mAllDayRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        //compact calendar adapter
        mCalendarCompactViewAdapter = new CalendarCompactViewAdapter(mCalendarCompactRecyclerView, CalendarView.ViewType.DAY, mCalendarView, mExternalViewContract, mIsItHoliday, cal -> moveToDate(cal));

        // The compact calendar inside the agenda view moves to a picked date the same way.
        mAgendaCalendarCompactRecyclerView.initAdapters(mCalendarView, mExternalViewContract, mIsItHoliday, cal -> moveToDate(cal));

    }

    /**
     * Method called to initialize and set {@link RecyclerView.LayoutManager}
     **/
    private void createLayoutManger() {
        if (processOnlyForMonthView) {
            return;
        }
        // Horizontal pager for the timed events of every non-month, non-agenda view, prefetching
        // 10 items ahead.
        mLayoutManager = new CustomLayoutManager(mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        mLayoutManager.setItemPrefetchEnabled(true);
        mLayoutManager.setInitialPrefetchItemCount(10);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAgendaListLayoutManager = new CustomLayoutManager(mRecyclerView.getContext(), RecyclerView.VERTICAL, false);
        mAgendaListLayoutManager.setItemPrefetchEnabled(true);
        mAgendaListLayoutManager.setInitialPrefetchItemCount(10);
        mAgendaEventListRecyclerView.setLayoutManager(mAgendaListLayoutManager);
        // The all-day list scrolls horizontally like the main list, so the dx forwarded by the
        // sync listeners means the same movement on both.
        mAllDayLayoutManager = new CustomLayoutManager(mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        mAllDayLayoutManager.setInitialPrefetchItemCount(10);
        mAllDayRecyclerView.setLayoutManager(mAllDayLayoutManager);
        mCalendarCompactRecyclerView.setLayoutManager(new LinearLayoutManager(mCalendarCompactRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));

    }

    /**
     * Method to reflected linear and page Snap Helper
     **/
    private void setLinearSnapHelper(@IntRange(from = 1, to = 7) int weekStartDay) {
        // A separate instance is needed for each list, because one snap helper is bound to one
        // RecyclerView at a time.
        mLinearHelper = new NonLinearSnapHelper(weekStartDay);
        mLinearHelper.setOnPageSnapListener(this);
        mAllDayLinearHelper = new NonLinearSnapHelper(weekStartDay);
        mAllDayLinearHelper.setOnPageSnapListener(this);
    }

    /**
     * Sets the layout manager of the month view once the main layout has its height
     **/
    private void setMonthViewLayoutManager() {
        // Root height minus the day strip. For example, a root of 1800 px and a strip of 120 px
        // give 1680, which is used as the week row height and as the extra layout space on each
        // side.
        final int height = mCalendarView.findViewById(R.id.main_layout_root).getHeight() - Math.round(context.getResources().getDimension(R.dimen.day_strip_height));
        monthLayoutManager = new CustomLayoutManager(monthViewRecyclerView.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // Lays out one extra screen of weeks above and below the visible area, so
                // neighbouring months are already bound when a snap lands on them.
                extraLayoutSpace[0] = height;
                extraLayoutSpace[1] = height;
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                // With them, each new layout takes the week that ends right at the list's top as its
                // anchor and moves it into view, so the month crept up a week per layout. Weeks are
                // never added or removed here.
                return false;
            }
        };
        monthLayoutManager.setItemPrefetchEnabled(true);
        monthLayoutManager.setInitialPrefetchItemCount(10);
        monthViewRecyclerView.setLayoutManager(monthLayoutManager);
        // Row height passed before the list has fixed size and its snap helper, so the first
        // layout already uses it.
        mMonthAdapter.setWeekRowHeight(height);
        monthViewRecyclerView.setHasFixedSize(true);
        mMonthLinear.attachToRecyclerView(monthViewRecyclerView);
        // A move made before the list had its layout manager was dropped: show the current month.
        moveMonthView(MonthDisplayHelper.getInstance().getPosition(getCurrentDate().getTimeInMillis()));
    }
    // endregion

    // region addUpdate + dateNavigation
    /**
     * Method that is to added to main view pager for in sync of all day view scroll.
     **/
    private final RecyclerView.OnScrollListener eventRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // scrollBy on the all-day list would fire its own listener, which would scroll this
            // list back. Detaching that listener for the call breaks the loop: a 40 px drag here
            // moves the all-day list 40 px exactly once.
            mAllDayRecyclerView.removeOnScrollListener(allDayRecyclerScrollListener);
            mAllDayRecyclerView.scrollBy(dx, 0);
            mAllDayRecyclerView.addOnScrollListener(allDayRecyclerScrollListener);
        }
    };
    /**
     * Method that is to added to all day view for in sync of main view pager scroll.
     **/
    private final RecyclerView.OnScrollListener allDayRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The mirror of the main list's listener: the main list's listener is detached while
            // the all-day drag is copied across, so the movement does not bounce back.
            mRecyclerView.removeOnScrollListener(eventRecyclerScrollListener);
            mRecyclerView.scrollBy(dx, 0);
            mRecyclerView.addOnScrollListener(eventRecyclerScrollListener);
        }
    };

    /**
     * Method that helps in integrating Internal use cases based on the selection made in calendarAdapter
     **/
    private void onDateChange(Calendar cal) {
        // The new date is stored first, so listeners called below that read CalendarState already
        // see it.
        CalendarState.INSTANCE.setCurrentDate(cal);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        // Month listeners fire only when month or year changes. Going from 31 January to 1
        // February fires; going from 1 to 2 February does not. switchViews sets both stored values
        // to -1, so the first date after a switch always fires.
        if (month != mOldMonth || mOldYear != year) {
            if (mCurrentViewType == CalendarView.ViewType.MONTH) {
                mMonthAdapter.setCurrentMonth(month, year);
            }
            if (mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(month, year);
            }
            mOldMonth = month;
            mOldYear = year;
        }

        // A clone is stored so later changes to the caller's calendar cannot alter the remembered
        // date. The listener receives the clone.
        if (!ZMailCalendarUtil.getInstance().areDatesSame(cal, mOldDate)) {
            mOldDate = (Calendar) cal.clone();
            if (mDateChangeListener != null) {
                mDateChangeListener.onDateChange(mOldDate, CalendarState.INSTANCE.getViewType(), isCalendarExpanded);
            }
        }
        // Skipped in month-only mode. Otherwise the external compact calendar, the compact adapter
        // and the agenda compact calendar all select the same day.
        if (!processOnlyForMonthView) {
            if (mExternalCalendarView != null) {
                mExternalCalendarView.setSelectedDate(cal);
            }
            mCalendarCompactViewAdapter.setSelectedDate(cal);
            mAgendaCalendarCompactRecyclerView.setSelectedDate(cal);

        }

        if (isTodayOnScreen != null) {
            Calendar presentInstance=CalendarProvider.INSTANCE.getNewCalendarInstance();
            boolean showToday=false;
            switch(mCurrentViewType){
                case MONTH:
                    // In month view, the today control is offered unless the date is in the
                    // current month of the current year.
                    showToday=cal.get(Calendar.YEAR) != presentInstance.get(Calendar.YEAR) || cal.get(Calendar.MONTH) != presentInstance.get(Calendar.MONTH);
                    break;
                case WORK:
                case WEEK:
                case DAYS:
                case FIVE_DAYS:
                    boolean todayInDisplay=false;
                    presentInstance.setTimeInMillis(cal.getTimeInMillis());
                    // For week-style views, it steps back from the date up to six times looking
                    // for today. With the date on a Wednesday and today the Monday before, the
                    // third check finds it and the today control is hidden.
                    for( int i=0;i<7;i++) {
                        if (!DateUtils.isToday(presentInstance.getTimeInMillis())) {
                            presentInstance.add(Calendar.DAY_OF_WEEK, -1);
                        }else{
                            todayInDisplay=true;
                            break;
                        }
                    }
                    showToday=!todayInDisplay;
                    break;
                case AGENDA:
                    presentInstance.setTimeInMillis(cal.getTimeInMillis());
                    for( int i=0;i<7 && !DateUtils.isToday(presentInstance.getTimeInMillis());i++) {
                        presentInstance.add(Calendar.DAY_OF_WEEK, -1);
                    }
                    showToday=!DateUtils.isToday(cal.getTimeInMillis());
                    break;
                case DAY:
                    // In day view, the today control is offered unless the date itself is today.
                    showToday=!DateUtils.isToday(cal.getTimeInMillis());
                    break;
                default :
                    // Any other view type always offers the today control.
                    showToday=true;
                    break;

            }
            isTodayOnScreen.showToday(showToday);
        }
    }

    @Nullable
    private IsTodayOnScreen isTodayOnScreen;

    public void setIsTodayOnScreen(@Nullable IsTodayOnScreen listener) {
        isTodayOnScreen = listener;
    }
    /**
     * Method that checks which view type is present at the time of app launch and initialize the view
     * with current day and current time
     **/
    private void switchViewAndScrollToToday() {
        // Posted through the all-day list, so the first switch runs once that view's message queue
        // processes it, after the constructor returns.
        mAllDayRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchViews(CalendarState.INSTANCE.getViewType(), CalendarState.INSTANCE.getCurrentDate());
                // A stored scroll state of -1 means no vertical position has been set yet. The
                // view then scrolls to the current hour after the main list's first layout
                // completes.
                if (CalendarState.INSTANCE.getScrollState() == -1) {
                    mLayoutManager.addOneShotOnLayoutCompletedCallback(new Runnable() {
                        @Override
                        public void run() {
                            scrollToCurrentTime();
                        }
                    });
                }

            }
        });
    }

    /**
     * Resets the remembered top event of the agenda view
     **/
    private void clearAgendaScrollStates() {
        // Forgets the top agenda event and puts its start date at now, so the next agenda visit
        // does not restore the previous position.
        CalendarState.INSTANCE.setTopAgendaEventId("");
        CalendarState.INSTANCE.setTopAgendaEventStartDate(CalendarProvider.INSTANCE.getNewCalendarInstance().getTimeInMillis());
    }
    // endregion

    // region view : month/week/day

    /**
     * Method that shows a dialog listing all the events present in the given day
     **/
    private void showEventListDialog(Calendar cal) {
        // The day's events come from the month adapter. A day with no events opens no dialog.
        List<Event> eventViewModels = mMonthAdapter.getEvents(cal);
        if (!eventViewModels.isEmpty()) {
            new EventListDialog(context, cal, eventViewModels, mEventClickListener, mCalendarView).show();
        }
    }

    /**
     * Method that scrolls the month view to the given position
     **/
    private void moveMonthView(int position) {
        // Does nothing until setMonthViewLayoutManager has installed a LinearLayoutManager, which
        // is why that method repeats the move once it has run.
        RecyclerView v = monthViewRecyclerView;
        RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Method that switches the layout to the agenda view
     **/
    public void doAgendaViewChanges() {
        // Hides every time-grid element; the day strip is hidden again after the agenda and month
        // visibility calls.
        mAllDayParent.setVisibility(View.GONE);
        mDayStrip.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLeftTimeStripView.setVisibility(View.GONE);
        mWeekNumberParent.setVisibility(View.GONE);
        showAgendaView();
        hideMonthView();
        mDayStrip.setVisibility(View.GONE);

        // The vertical layout manager and the adapter are set on each agenda switch. The sticky
        // header decoration is added only when none exists, so repeated switches do not stack
        // headers.
        mAgendaEventListRecyclerView.setLayoutManager(mAgendaListLayoutManager);
        mAgendaEventListRecyclerView.setNestedScrollingEnabled(false);
        mAgendaEventListRecyclerView.setAdapter(mAgendaListAdapter);
        if(mAgendaEventListRecyclerView.getItemDecorationCount()==0) {
            mAgendaEventListRecyclerView.addItemDecoration(new RecyclerViewStickyHeaderDecoration(mAgendaEventListRecyclerView, mAgendaListAdapter));
        }
        if (mAgendaEventListRecyclerView.getLayoutManager()!=null) {
            ((CustomLayoutManager) mAgendaEventListRecyclerView.getLayoutManager()).setOrientation(RecyclerView.VERTICAL);
        }

        mCurrentViewType = CalendarView.ViewType.AGENDA;
        // The pager and linear helpers are detached from both horizontal lists, so no page
        // snapping happens while the agenda is shown.
        mPagerHelper.attachToRecyclerView(null);
        mLinearHelper.attachToRecyclerView(null);
        mAllDayPagerHelper.attachToRecyclerView(null);
        mAllDayLinearHelper.attachToRecyclerView(null);
    }

    /**
     * Method that hides all the components of MonthView and PagerView that are present in the MainViewPager
     **/
    private void hideMonthView() {
        // INVISIBLE rather than GONE keeps the month container's layout space while the main list
        // and time strip are brought in front of it.
        monthViewContainer.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.bringToFront();
        mLeftTimeStripView.bringToFront();
    }

    /**
     * Method that hides all the components of AgendaView
     **/
    public void hideAgendaView() {
        // INVISIBLE keeps the agenda views laid out while they are hidden.
        mVerticalSlidingLayout.setVisibility(View.INVISIBLE);
        mAgendaEventListRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Method that unhides all the components/view of AgendaView present in the MainViewPager
     **/
    public void showAgendaView() {
        mVerticalSlidingLayout.setVisibility(View.VISIBLE);
        mAgendaEventListRecyclerView.setVisibility(View.VISIBLE);
        mVerticalSlidingLayout.bringToFront();
    }

    /**
     * Method that sets data to {@link AgendaListAdapter}
     **/
    private void setAgendaData(LoadedEventList agendaEventDataModel) {
        mAgendaListAdapter.setData(agendaEventDataModel);
    }

    /**
     * Method that sets data to {@link MonthAdapter}
     **/
    private void setMonthData(MonthLoadedEventList monthEventDataModel) {
        mMonthAdapter.setData(monthEventDataModel);
    }

    /**
     * Method that sets data to {@link CalendarCompactViewAdapter}
     **/
    private void setCompactCalendarData(ActiveDatesLoadedList activeDatesModel) {
        mCalendarCompactViewAdapter.setData(activeDatesModel);
    }

    /**
     * Method that sets data to {@link MonthWeekRecyclerView}
     **/
    private void setCompactCalendarInAgendaData(ActiveDatesLoadedList nearBy, ActiveDatesLoadedList farAway) {
        mAgendaCalendarCompactRecyclerView.setData(nearBy, farAway);
    }

    /**
     * Method that sets data to {@link CompactCalendarView}
     **/
    private void setExternalCompactCalendarData(ActiveDatesLoadedList activeDatesModel) {
        mExternalCalendarView.setData(activeDatesModel);
    }

    /**
     * Method that sets data to {@link ThreeDaysAdapter}
     **/
    private void setThreeDayData(ThreeDayLoadedEventList threeDayEventData) {
        mDaysAdapter.setData(threeDayEventData);
    }

    /**
     * Method that sets data to {@link WeekAdapter}
     **/
    private void setWeekData(WeekLoadedEventList weekData) {
        mWeekAdapter.setData(weekData);
    }

    private void setAllDayThreeDayData(ThreeDayLoadedEventList threeDayEventData) {
        mAllDaysAdapter.setData(threeDayEventData);
    }

    /**
     * Method that sets data to {@link DayAdapter}
     **/
    private void setDayData(LoadedEventList data) {
        mDayAdapter.setData(data);
    }

    /**
     * Method that sets data to {@link AllDayAdapter}
     **/

    private void setAllDayData(LoadedEventList data) {
        mAllDayAdapter.setData(data);
    }

    /**
     * Method that sets data to {@link AllDayWeekAdapter}
     **/
    private void setAllDayWeekData(WeekLoadedEventList weekEventList) {
        mAllDayWeekAdapter.setData(weekEventList);
    }

    //endregion

    // region setter/getter values

    /**
     * Method which refreshes the calendar views after the week day names have changed
     */
    public void reflectWeekDayNameChanges() {
        // Both posted runs call this class's notifyDataSetChanged, which refreshes every list, not
        // only the one that posted.
        mAgendaCalendarCompactRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
        mCalendarCompactRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
        // The day strip draws the names directly, so it is invalidated here instead of notified.
        mDayStrip.invalidate();
    }

    //region month Adapter specific Methods :-

    /**
     * Method that sets whether only the month view is to be processed
     **/
    public void shouldProcessOnlyForMonthView(boolean processOnlyForMonthView) {
        // Read by later calls: when true, setters, switches, moves and refreshes skip every list
        // except the month list. It starts false and only this setter changes it.
        this.processOnlyForMonthView = processOnlyForMonthView;
    }

    public void toggleCalendarGrid() {
        // In agenda view, the sliding layout toggles its own calendar. Other views expand or
        // collapse the app bar with animation, based on the static expanded flag.
        if (CalendarState.INSTANCE.getViewType() != CalendarView.ViewType.AGENDA) {
            calendarAppBar.setExpanded(!isCalendarExpanded, true);
        }else{
            mVerticalSlidingLayout.toggleCalenderViewType();
        }
    }

    public void closeCalendarGrid() {
        // The bar collapses without animation, and the flag is cleared at once, because the state
        // listener sets the flag only after two posted steps.
        calendarAppBar.setExpanded(false, false);
        isCalendarExpanded = false;
    }

    public void hasExternalCompactCalendarView(boolean hasExternalCompactCalendar) {
        mVerticalSlidingLayout.hasExternalCompactCalendar(hasExternalCompactCalendar);
    }

    public void setExternalCalendarView(CompactCalendarView externalCalendarView) {
        mExternalCalendarView = externalCalendarView;
        // The sliding layout is told an external calendar now exists, and the external view gets a
        // reference to this adapter.
        mVerticalSlidingLayout.hasExternalCompactCalendar(true);
        mExternalCalendarView.setCalendarMainAdapter(this);
    }

    public void setTitleDropDownListener(VerticalSlidingLayout.TitleDropDownListener listener) {
        mVerticalSlidingLayout.setTitleDropDownListener(listener);
    }


    @Override
    public void onViewMoreClicked() {
        // The view-more arrow and this adapter callback both lead to the same collapse toggle.
        toogleAllDayViewCollapse();
    }


    @Override
    public void removeCollapseViewMoreView() {

    }

    @Override
    public void showCollapseViewMoreView() {

    }

    @Override
    public void onViewMoreClicked(List<Event> eventList, Calendar cal) {
        // A day with no events shows no dialog.
        if (!eventList.isEmpty())
            new EventListDialog(context, cal, eventList, mEventClickListener, true, mCalendarView).show();
    }

    @Override
    public void onGestureStarted() {
        // The same long-press haptic marks both the start and the end of a pinch resize.
        mRecyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

    }

    @Override
    public void onGestureEnded() {
        mRecyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

    }

    @Override
    public boolean animateStripToNewHeight(final int newHeight) {
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof DayAdapter) {
            final HeightClampedLinearLayout rvParent = mCalendarView.getRecyclerViewParentLinearLayout();
            final int oldFullViewHeight = rvParent.getHeight();
            // Example: a parent of 2400 px (100 px per hour) and a new height of 120 give a full
            // difference of 480 and a per-hour difference of 20. Halfway through, the parent is
            // 2640 px and rows are 110 px.
            final int diffFullViewHeight = 24 * newHeight - oldFullViewHeight;
            final int oldTimeLineSpace = oldFullViewHeight / 24;
            final int diffTimeLineSpace = newHeight - oldTimeLineSpace;
            // Recycled views still carry the old hour height, so the pool is cleared before the
            // animation changes it.
            mRecyclerView.getRecycledViewPool().clear();
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float t = valueAnimator.getAnimatedFraction();
                    rvParent.setFixedHeight(oldFullViewHeight + Math.round(diffFullViewHeight * t));
                    int heightToUse = oldTimeLineSpace + Math.round(diffTimeLineSpace * t);
                    // Every frame sends a HeightChange payload to all items, so the bound day
                    // pages resize in step with the parent.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), new DayAdapter.HeightChange(heightToUse));
                    if (t == 1) {
                        resizeGestureHelper.onAnimateStripToNewHeightFinished();
                    }
                }
            });
            animator.start();
        }
        // Returns true even when the main list is not showing a DayAdapter, in which case nothing
        // animates.
        return true;

    }

    // endregion

    // region onClickCallbacks/Listeners - common
    /**
     * Listener for clicks on events
     **/
    @Nullable
    private EventClickListener mEventClickListener;

    public void removeAgendaWeekAdapter() {
        mVerticalSlidingLayout.removeWeekAdapter();
    }

    /**
     * Method that toggles the collapsed state of the all day view
     **/
    private void toogleAllDayViewCollapse() {
        // Assumes the all-day list has an adapter, which every day, multi-day and week switch
        // sets.
        BaseAdapter allDayAdapter = (BaseAdapter) mAllDayRecyclerView.getAdapter();
        // The arrow turns from 0 to 180 degrees when expanding and from 180 to 360 when
        // collapsing; 360 looks the same as 0. switchViews resets it to 0 or 180 to match the
        // stored state.
        ObjectAnimator.ofFloat(mWeekNumberParent.findViewById(R.id.view_more), View.ROTATION, (CalendarState.INSTANCE.isAllDayCollapsed()) ? 0 : 180, (CalendarState.INSTANCE.isAllDayCollapsed()) ? 180 : 360).setDuration(300).start();
        CalendarState.INSTANCE.setAllDayCollapsed(!CalendarState.INSTANCE.isAllDayCollapsed());
        allDayAdapter.notifyDataSetChanged();
        // The state is flipped before the adapter is notified and the height recomputed, so both
        // read the new value.
        animateAllDayHeight();
    }

    /**
     * Method that sets the mEventClickListener for performing onClick actions
     **/
    public void setEventClickListener(EventClickListener resEventClickListener) {
        mEventClickListener = resEventClickListener;
        // The month adapter always gets the listener. The other adapters are skipped in month-only
        // mode. switchViews calls this again, so the stored listener reaches the adapters after
        // each switch.
        mMonthAdapter.setEventClickListener(mEventClickListener);
        if (processOnlyForMonthView)
            return;
        mAllDayAdapter.setEventClickListener(mEventClickListener);
        mAllDaysAdapter.setEventClickListener(mEventClickListener);
        mAllDayWeekAdapter.setEventClickListener(mEventClickListener);
        mWeekAdapter.setEventClickListener(mEventClickListener);
        mDayAdapter.setEventClickListener(mEventClickListener);
        mDaysAdapter.setEventClickListener(mEventClickListener);
        mAgendaListAdapter.setEventClickListener(mEventClickListener);
    }

    public EventClickListener getEventClickListener() {
        return mEventClickListener;
    }
    // endregion

    // region merge : in-process!

    /**
     * Method that sets the listener notified when a new event is to be created
     **/
    public void addNewEventClickListener(final OnNewEventCreateListener resNewEventClickListener) {
        mNewEventListener = resNewEventClickListener;
        // Not guarded by month-only mode. Only the day, three-day and week adapters take the
        // new-event listener.
        mDayAdapter.setOnNewEventListener(resNewEventClickListener);
        mDaysAdapter.setOnNewEventListener(resNewEventClickListener);
        mWeekAdapter.setOnNewEventListener(resNewEventClickListener);

    }

    /**
     * Method that initiates an value to mAddEventClickListener local variable which helps in performing onClick of an AddEvent
     **/
    public void setViewGridClickListener(ViewGridClickListener addEventClickListener) {
        mAddEventClickListener = addEventClickListener;
        if (processOnlyForMonthView)
            return;
        // Only the three timed-grid adapters take the grid click listener. switchViews reapplies
        // it after each switch.
        mWeekAdapter.setViewGridClickListener(mAddEventClickListener);
        mDayAdapter.setViewGridClickListener(mAddEventClickListener);
        mDaysAdapter.setViewGridClickListener(mAddEventClickListener);
    }

    /**
     * Method that invalidates the data of {@link CalendarCompactViewAdapter}
     **/
    private void invalidateCompactCalendarData() {
        mCalendarCompactViewAdapter.invalidateData();
    }

    /**
     * Method that invalidates the data of {@link MonthAdapter}
     **/
    private void invalidateMonthData() {
        mMonthAdapter.invalidateData();
    }

    /**
     * Method that invalidates the data of all the classes that extends {@link AllDayBaseAdapter}
     **/
    private void invalidateAllDayData() {
        mAllDayAdapter.invalidateData();
        mAllDaysAdapter.invalidateData();
        mAllDayWeekAdapter.invalidateData();
    }

    /**
     * Method that invalidates the data of the day, week and three day adapters
     **/
    private void invalidateDayViewData() {
        mDayAdapter.invalidateData();
        mWeekAdapter.invalidateData();
        mDaysAdapter.invalidateData();
    }

    private void invalidateAgendaData() {
        mAgendaListAdapter.invalidateData();
    }

    /**
     * Method that invalidates the data of the compact calendar in agenda view
     **/
    private void invalidateAgendaCompactData() {
        mAgendaCalendarCompactRecyclerView.invalidateData();
    }

    /**
     * Computes the all day area height for the current view type and animates to it
     **/
    private void animateAllDayHeight() {
        if (processOnlyForMonthView) {
            return;
        }


        // Half of the root height minus the day strip is the cap. For example, a root of 1800 px
        // and a strip of 120 px give 1680 px, so the cap is 840 px.
        int rootViewHeight = mCalendarView.findViewById(R.id.main_layout_root).getHeight() - Math.round(context.getResources().getDimension(R.dimen.day_strip_height));
        float availableHeight = rootViewHeight / 2.0F;
        int childHeight = getEventTileViewHeight();
        int totalHeight = 0;


        if (mCurrentViewType == CalendarView.ViewType.DAY) {
            // With no visible all-day item, nothing is known to measure, so the height is left
            // unchanged.
            int visiblePosition = ((LinearLayoutManager) mAllDayRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (visiblePosition < 0) {
                return;
            }
            int allDayList = mAllDayAdapter.getEventCountAt(visiblePosition);
            if (CalendarState.INSTANCE.isAllDayCollapsed()) {
                // When collapsed, at most view_more_events_count plus one rows are counted, the
                // extra row being the view-more row.
                allDayList = Math.min(allDayList, BaseAdapter.view_more_events_count + 1);
            }
            // Paddings, plus one tile per event, plus the margin between tiles. With three events,
            // 40 px tiles, a 4 px tile margin and 8 px paddings, this gives 8 + 8 + 120 + 8 = 144.
            totalHeight = Math.round(context.getResources().getDimension(R.dimen.all_day_event_group_top_padding)) + Math.round(context.getResources().getDimension(R.dimen.all_day_event_group_bottom_padding)) + (allDayList * childHeight) + (Math.round(context.getResources().getDimension(R.dimen.all_day_event_tile_top_margin)) * (allDayList - 1));


            // Clamped between a floor of the alphanumeric header plus both paddings and the
            // half-screen cap.
            totalHeight = Math.round(Math.max(Math.min(totalHeight, availableHeight), alphaNumericViewHeight + Math.round(context.getResources().getDimension(R.dimen.all_day_event_group_bottom_padding)) + Math.round(context.getResources().getDimension(R.dimen.all_day_event_group_top_padding))));

        } else if (mCurrentViewType == CalendarView.ViewType.DAYS || mCurrentViewType == CalendarView.ViewType.FIVE_DAYS) {
            int visiblePosition = ((LinearLayoutManager) mAllDayRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (visiblePosition < 0) {
                return;
            }
            // One row more than the event count is counted. needToDisplayMore compares the total
            // against view_more_events_count plus one before any collapse cap is applied.
            int allDayList = mAllDaysAdapter.getEventCountAt(visiblePosition) + 1;
            boolean needToDisplayMore = allDayList > (BaseAdapter.view_more_events_count + 1);
            if (CalendarState.INSTANCE.isAllDayCollapsed()) {
                allDayList = Math.min(allDayList, BaseAdapter.view_more_events_count + 1);
            }
            // The height adds the alphanumeric header, view and scroll margins, and one tile plus
            // its top margin per counted row.
            totalHeight = alphaNumericViewHeight + Math.round(context.getResources().getDimension(R.dimen.all_day_3d_view_top_margin)) +
                    Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_bottom_margin)) + Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_top_margin)) + (allDayList * childHeight) + (allDayList * Math.round(context.getResources().getDimension(R.dimen.all_day_3Day_event_tile_top_margin)));
            // Clamped to at most the half-screen cap and at least the header with its margins.
            totalHeight = Math.round(Math.max(Math.min(totalHeight, availableHeight), Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_top_margin)) + alphaNumericViewHeight + Math.round(context.getResources().getDimension(R.dimen.all_day_3d_view_top_margin)) + Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_bottom_margin))));
            updateAllDayTextAndArrow(needToDisplayMore, allDayList != 0);

        } else if (mCurrentViewType != CalendarView.ViewType.AGENDA && mCurrentViewType != CalendarView.ViewType.MONTH) {
            int visiblePosition = ((LinearLayoutManager) mAllDayRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (visiblePosition < 0) {
                return;
            }
            // Week and work week use the same formula as the three-day branch, with counts from
            // the week all-day adapter.
            int allDayList = mAllDayWeekAdapter.getEventCountAt(visiblePosition);
            allDayList += 1;
            boolean needToDisplayMore = allDayList > (BaseAdapter.view_more_events_count + 1);
            if (CalendarState.INSTANCE.isAllDayCollapsed()) {
                allDayList = Math.min(allDayList, BaseAdapter.view_more_events_count + 1);
            }
            totalHeight = alphaNumericViewHeight + Math.round(context.getResources().getDimension(R.dimen.all_day_3d_view_top_margin)) +
                    Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_bottom_margin))
                    + Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_top_margin)) + (allDayList * childHeight) + (allDayList * Math.round(context.getResources().getDimension(R.dimen.all_day_3Day_event_tile_top_margin)));
            totalHeight = Math.round(Math.max(Math.min(totalHeight, availableHeight), Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_top_margin)) + alphaNumericViewHeight + Math.round(context.getResources().getDimension(R.dimen.all_day_3d_view_top_margin)) + Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_bottom_margin))));
            updateAllDayTextAndArrow(needToDisplayMore, allDayList != 0);

        } else {
            // Agenda and month take the full root height with a cap of zero.
            availableHeight = 0;
            totalHeight = rootViewHeight;
        }

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        Display display = ((WindowManager) mRecyclerView.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        display.getMetrics(localDisplayMetrics);
        int startPoint = Math.round(context.getResources().getDimension(R.dimen.five_dp));

        // Remainder of the height against one tile plus a five_dp step. With a 40 px tile and a 10
        // px step, a height of 500 leaves 0 and grows by 20, so the last tile is cut in half. A
        // remainder of 30 shrinks the height by 10.
        int pixel = totalHeight % (startPoint + childHeight);
        // snap the expanded height so that the last visible tile is cut in the middle
        if (!CalendarState.INSTANCE.isAllDayCollapsed() && (totalHeight == availableHeight)) {
            if (Math.abs(pixel) < (childHeight / 2)) {
                totalHeight = totalHeight + ((childHeight / 2) - Math.abs(pixel));
            } else if (Math.abs(pixel) < (childHeight)) {
                totalHeight = totalHeight - (Math.abs(pixel) - (childHeight / 2));
            } else {
                totalHeight = totalHeight - (Math.abs(pixel) - (childHeight) + (childHeight / 2));
            }
        }
        // The final height is stored in CalendarState before the animation starts.
        CalendarState.INSTANCE.setAllDayHeight(totalHeight);
        final int finalTotalHeight = totalHeight;
        // This method is also posted to the all-day looper. The animation is posted to the all-day
        // list, so the layout changes run on the thread that owns the view.
        mAllDayRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                animateAllDayParentHeight(finalTotalHeight);
            }
        });

    }

    private void collapseEvents() {
        for (int i = 0; i < mAllDayLayoutManager.getChildCount(); i++) {
            View view = mAllDayLayoutManager.getChildAt(i);
            ViewGroup recursiveEventContainer;
            int level;
            switch (mCurrentViewType) {
                case DAY:
                    recursiveEventContainer = view.findViewById(R.id.recurring_events_group);
                    level = recursiveEventContainer.getChildCount();

                    break;
            }
        }
    }

    /**
     * Method that gets the position of a celModel
     **/
    private int getPosition(Calendar date) {
        // Asks the main list's current adapter, so the result depends on which view is shown.
        return ((BaseAdapter) mRecyclerView.getAdapter()).getPosition(date);
    }



    private void animateAllDayParentHeight(final int totalHeight) {
        int animationDuration = 150;
        // A running animation is ended early and the new one takes the time it had left. With 100
        // ms already played, the new one runs for 50 ms; a negative remainder resets to 150 ms.
        if (allDayAnimator != null && allDayAnimator.isRunning()) {
            animationDuration = animationDuration - (int) (allDayAnimator.getCurrentPlayTime());
            if (animationDuration < 0)
                animationDuration = 150;
            allDayAnimator.end();
        }

        // Starts from the measured height, which after end() is the previous animation's target.
        allDayAnimator = (ValueAnimator) ValueAnimator.ofInt
                (mAllDayParent.getMeasuredHeight(), totalHeight);

        allDayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mAllDayParent.getLayoutParams();
                layoutParams.height = val;
                // Every frame writes the height into the layout params and re-lays out the visible
                // all-day items.
                mAllDayParent.setLayoutParams(layoutParams);
                redrawEvents();
            }
        });
        allDayAnimator.setDuration(animationDuration);
        allDayAnimator.start();
    }

    ValueAnimator allDayAnimator;

    /**
     * Inflates a throwaway tile with the event text size and measures it unconstrained to get its
     * natural height. This runs on every animateAllDayHeight call.
     */
    private int getEventTileViewHeight() {
        View childView = LayoutInflater.from(context).inflate(R.layout.all_day_event_layout, mAllDayRecyclerView, false);
        ((TextView) childView.findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.eventTextSize));

        childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return childView.getMeasuredHeight();
    }


    private void redrawEvents() {
        for (int i = 0; i < mAllDayLayoutManager.getChildCount(); i++) {
            View view = mAllDayLayoutManager.getChildAt(i);
            // Children without a recurring events group are skipped.
            if (view == null || view.findViewById(R.id.recurring_events_group) == null)
                continue;
            mAllDayParent.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup recursiveEventContainer = view.findViewById(R.id.recurring_events_group);
                    RelativeLayout allEvents = view.findViewById(R.id.all_events);
                    ((ViewGroup) recursiveEventContainer.getParent()).invalidate();
                    ((ViewGroup) recursiveEventContainer.getParent()).requestLayout();
                    // Removing the recurring group and adding it back with full width and
                    // wrap-content height forces it to be measured again for the new parent
                    // height.
                    allEvents.removeView(recursiveEventContainer);
                    allEvents.addView(recursiveEventContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
            });
        }
    }

    private void updateAllDayTextAndArrow(final boolean showView, final boolean showAllDayTextView) {
        // Posted so the visibility changes run on the all-day list's thread, even when
        // animateAllDayHeight runs from another looper.
        mAllDayRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateAllDayTextAndArrowState(showView, showAllDayTextView);
            }
        });
    }

    /**
     * Method that shows or hides the view more arrow and the all day text
     **/
    private void updateAllDayTextAndArrowState(boolean showHideArrow, boolean showHideTextView) {
        // The arrow and its touch area are shown or hidden together. The all-day label goes
        // INVISIBLE, not GONE, so its space stays reserved.
        mWeekNumberParent.findViewById(R.id.view_more).setVisibility(showHideArrow ? View.VISIBLE : View.GONE);
        mWeekNumberParent.findViewById(R.id.view_more_touch_area).setVisibility(showHideArrow ? View.VISIBLE : View.GONE);
        mCalendarView.getAllDayTextView().setVisibility(!showHideTextView ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Method that gets the time stamp of current date and time
     **/
    private Calendar getCurrentDate() {
        return CalendarState.INSTANCE.getCurrentDate();
    }

    /**
     * Method that returns the offset of the current date's time zone in the form +HH:MM
     **/
    private String getTimeZoneValue() {
        // The Z pattern gives a sign plus four digits, which are split with a colon. For example,
        // +0530 becomes +05:30 and -0800 becomes -08:00.
        String offset = new SimpleDateFormat("Z", Locale.getDefault()).format(getCurrentDate().getTime());
        return offset.substring(0, 3) + ":" + offset.substring(3, 5);
    }



    /**
     * Method that invoke PageSnapHandler's OnPageSnap and get the calendarModel for respective viewTypes
     **/
    private void triggerDateMonthChangeOnSnap(int position) {
        // The date for the snapped position depends on the current view type.
        onDateChange(getCalendarByType(position));
    }

    /**
     * Method that gets the calendarModel instance for respective viewTypes
     **/

    private Calendar getCalendarByType(int position) {
        Calendar cal;
        switch (mCurrentViewType) {
            case DAY:
                cal = DayDisplayHelper.getInstance().getDayAt(position);
                break;
            case WEEK:
            case WORK:
                // Week positions map to a week start. When the helper returns a day index other
                // than -1, the date moves to that day of the week: index 3 adds two days.
                cal = WeekDisplayHelper.getInstance().getWeekStartAt(position);
                int tempPosition1 = WeekDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(position);
                if (tempPosition1 != -1) {
                    cal.add(Calendar.DATE, tempPosition1 - 1);
                }
                break;
            case DAYS:
            case FIVE_DAYS:
                cal = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position);
                // Three- and five-day pages use the same rule with the three-day helper.
                int datePosition = ThreeDayDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(position);
                if (datePosition != -1) {
                    cal.add(Calendar.DATE, datePosition - 1);
                }
                break;
            case MONTH:
                // Month positions are weeks, and the last day of the week at that position sets
                // the month. A week from 29 March to 4 April reports April.
                cal = WeekDisplayHelper.getInstance().getLastDayOfTheWeekAt(position);
                break;
            default:
                cal = DayDisplayHelper.getInstance().getDayAt(position);
                break;
        }
        return cal;
    }



    /**
     * While true, month data is cached and applied once the snap completes
     **/
    private boolean isPageBeingSnapped = false;

    @Override
    public void onMonthPageBeingSnappedInView(int position) {
        // The date change fires as soon as the snap target is known. Month data arriving during
        // the snap is then cached by setDataForMonthView.
        isPageBeingSnapped = true;
        triggerDateMonthChangeOnSnap(position);
    }

    @Override
    public void onMonthPageSnapComplete(int position) {
        // After a snap that had announced its target, the cached batch is applied. A null cache is
        // ignored by setDataForMonthView. Otherwise the date change fires now.
        if (isPageBeingSnapped) {
            isPageBeingSnapped = false;
            setDataForMonthView(monthLoadedEventListCache);

        } else {
            triggerDateMonthChangeOnSnap(position);
        }
    }

    /**
     * Only the newest batch received during a snap is kept; each new one replaces the last.
     */
    private MonthLoadedEventList monthLoadedEventListCache;

    private void showMonthView() {
        // Mirror of hideMonthView: the month container is shown and brought to the front, and the
        // main list goes INVISIBLE.
        monthViewContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        monthViewContainer.bringToFront();
    }
    //endregion


    @Override
    public void onPageSnap(final int position) {
        // The all-day height is recomputed on the all-day looper when one is supplied. The date
        // change is dispatched in either case.
        if (mCalendarView.getAllDayThreadLooper() != null) {
            new Handler(mCalendarView.getAllDayThreadLooper()).post(new Runnable() {
                @Override
                public void run() {
                    animateAllDayHeight();
                }
            });
        }
        triggerDateMonthChangeOnSnap(position);
    }

    // region view types impl : month/week/day
    /**
     * Method that moves eventPosition to the present date
     **/
    public void moveToToday() {
        // The selected date is set to now before the time fields below are zeroed.
        Calendar cal = CalendarProvider.INSTANCE.getNewCalendarInstance();

        ZMailCalendarUtil.getInstance().setCurrentSelectedDate(cal);
        // Sets the time to 00:00:00.001 on the same day. AM_PM 0 with HOUR 0 means midnight.
        cal.set(Calendar.AM_PM, 0);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 1);
        moveToDate(cal);
        // The vertical position goes to the current hour whatever the date move did.
        scrollToCurrentTime();
        // The all-day height is recomputed 300 ms later, after the jump has laid out new items.
        if (mCalendarView.getAllDayThreadLooper() != null) {
            new Handler(mCalendarView.getAllDayThreadLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateAllDayHeight();
                }
            }, 300);
        }


    }



    /**
     * Method that moves eventPosition to the date received as a parameter
     **/
    public void moveToDate(Calendar cal) {
        int position = 0;
        // The position is computed from mCurrentViewType, while the scroll target below is chosen
        // from the view type in CalendarState. That is why switch paths update CalendarState
        // before calling here.
        switch (mCurrentViewType) {
            case MONTH:
                position = MonthDisplayHelper.getInstance().getPosition(cal.getTimeInMillis());
                break;
            case WEEK:
            case WORK:
                position = WeekDisplayHelper.getInstance().getPosition(cal.getTimeInMillis());
                // When the calendar grid is collapsed, the date is replaced by the start of the
                // week at that position, then moved by the day index if one is found.
                if(!isCalendarExpanded){
                    cal = WeekDisplayHelper.getInstance().getWeekStartAt(position);
                }
                int datePosition = WeekDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(position);
                if(datePosition!=-1){
                    cal.add(Calendar.DATE,datePosition-1);
                }
                break;
            case DAY:
                int deff = 0;
                // Day view uses the day's own position.
                position = DayDisplayHelper.getInstance().getPosition(cal.getTimeInMillis()) - deff;
                break;
            case DAYS:
                position = ThreeDayDisplayHelper.getInstance().getPosition(cal.getTimeInMillis());
                if(!isCalendarExpanded){
                    cal = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position);
                }
                datePosition = ThreeDayDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(position);
                if(datePosition!=-1){
                    cal.add(Calendar.DATE,datePosition-1);
                }
                break;
            case FIVE_DAYS:
                // Five-day view uses the day helper's position minus one.
                deff = 1;
                position = DayDisplayHelper.getInstance().getPosition(cal.getTimeInMillis()) - deff;
                break;
            case AGENDA:
                // Agenda scrolling and pending updates are stopped before the list jumps to the
                // date's position.
                mAgendaListAdapter.stopScrollingAndCancelRecentUpdates();
                Calendar tempC = (Calendar) cal.clone();
                tempC.add(Calendar.DATE, 1);
                position = mAgendaListAdapter.getPosition(cal);
                break;
        }
        // Listeners and compact calendars are updated before any list scrolls.
        onDateChange(cal);

        switch (CalendarState.INSTANCE.getViewType()) {
            case AGENDA:
                int headerHeight = Math.round(context.getResources().getDimension(R.dimen.agenda_header_height));
                RecyclerView v = mAgendaEventListRecyclerView;
                RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                }
                break;
            case MONTH:
                moveMonthView(position);
                break;
            default:
                // In month-only mode there is nothing to scroll except the month list, so the
                // method stops here.
                if (processOnlyForMonthView)
                    return;
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);

                ((LinearLayoutManager) mAllDayRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                // Both horizontal lists are jumped to the same position, then the all-day height
                // is recomputed after the jump when an all-day looper is supplied.
                if (mCalendarView.getAllDayThreadLooper() != null) {
                    mAllDayRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            animateAllDayHeight();
                        }
                    });

                }


        }


    }

    /**
     * Method that switches the layout to the given view type and moves to the given date, or to today when no date is given
     **/
    public void switchViews(CalendarView.ViewType viewType, @Nullable Calendar cal) {
        // Setting both to -1 makes the next onDateChange report the month, even if the date stays
        // in the same month.
        mOldMonth = -1;
        mOldYear = -1;
        mCurrentViewType = viewType;
        // The arrow is reset to match the stored collapsed state: 0 degrees when collapsed, 180
        // when expanded.
        mWeekNumberParent.findViewById(R.id.view_more).setRotation(CalendarState.INSTANCE.isAllDayCollapsed() ? 0 : 180);
        switch (viewType) {
            case AGENDA:
                doAgendaViewChanges();
                break;
            case DAY:
                doDayViewChanges();
                break;
            case DAYS:
            case FIVE_DAYS:
                doDaysViewChanges(viewType == CalendarView.ViewType.FIVE_DAYS ? 5 : 3);
                break;
            case WEEK:
                doWeekViewChanges(false);
                break;
            case WORK:
                doWeekViewChanges(true);
                break;
            case MONTH:
                doMonthViewChanges();
                break;
            default:
                break;
        }
        // A null date moves to today, which also scrolls to the current hour.
        if (cal != null) {
            moveToDate(cal);
        } else {
            moveToToday();
        }
        // The time line is set up only for views that have a time grid.
        if (CalendarState.INSTANCE.getViewType() != CalendarView.ViewType.AGENDA && CalendarState.INSTANCE.getViewType() != CalendarView.ViewType.MONTH) {
            setUpCurrentTimeLineView();
        }
        // The stored listeners are pushed again after adapters may have been swapped.
        setEventClickListener(mEventClickListener);
        setViewGridClickListener(mAddEventClickListener);
        if (mVerticalSlidingLayout.getTitleDropDownListener() != null) {
            mVerticalSlidingLayout.getTitleDropDownListener().animateDropDown(false);
        }
        // The compact calendars are skipped in month-only mode. Otherwise both learn the new view
        // type and the compact list redraws.
        if (processOnlyForMonthView) {
            return;
        }
        mCalendarCompactViewAdapter.setCurrentViewType(mCurrentViewType);
        if (mExternalCalendarView != null) {
            mExternalCalendarView.setCurrentViewType(mCurrentViewType);
        }
        mCalendarCompactViewAdapter.notifyDataSetChanged();
    }

    /**
     * Method that switches the layout to the given view type without animation
     **/
    public void switchViews(CalendarView.ViewType viewType) {
        // Leaving the agenda clears its remembered top event, so the next agenda visit starts
        // fresh.
        if (mCurrentViewType == CalendarView.ViewType.AGENDA && viewType != CalendarView.ViewType.AGENDA) {
            clearAgendaScrollStates();
        }
        switchViews(viewType, false);
    }

    /**
     * Method that switches the layout to the given view type, optionally fading the views out and in
     **/
    public void switchViews(final CalendarView.ViewType viewType, boolean animate) {
        if (!animate) {
            // CalendarState is updated before the switch, because moveToDate picks its scroll
            // target from the state's view type.
            CalendarState.INSTANCE.setPreviousViewType(CalendarState.INSTANCE.getViewType());
            CalendarState.INSTANCE.setViewType(viewType);
            switchViews(viewType, getCurrentDate());
            return;
        }
        // The root fades out over 150 ms.
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0).setDuration(150);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mParent.setAlpha((Float) valueAnimator.getAnimatedValue());
                // At the end of the fade-out the state is updated, the views are switched with the
                // current date, and a 150 ms fade-in starts.
                if (valueAnimator.getAnimatedFraction() == 1) {
                    CalendarState.INSTANCE.setPreviousViewType(CalendarState.INSTANCE.getViewType());
                    CalendarState.INSTANCE.setViewType(viewType);
                    switchViews(viewType, getCurrentDate());
                    ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0, 1).setDuration(150);
                    fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mParent.setAlpha((Float) animation.getAnimatedValue());
                        }
                    });
                    fadeInAnimator.start();
                }
            }
        });
        fadeOutAnimator.start();
    }

    /**
     * Method that switches the layout to the week or work week view
     **/
    private void doWeekViewChanges(boolean isWorkWeek) {
        mAllDayParent.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The shared horizontal manager is re-set only when the list already has a layout manager.
        if (mRecyclerView.getLayoutManager()!=null) {
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }

        // The work-week flag is set on both adapters before they are attached, so their first bind
        // uses it.
        mWeekAdapter.isWorkView = isWorkWeek;
        mAllDayWeekAdapter.isWorkView = isWorkWeek;
        mRecyclerView.setAdapter(mWeekAdapter);
        mAllDayRecyclerView.setAdapter(mAllDayWeekAdapter);
        // The all-day height is computed once the all-day list has laid out the new adapter,
        // because it needs a first visible position.
        mAllDayLayoutManager.addOneShotOnLayoutCompletedCallback(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
        mLayoutManager.setSpanCount(1);
        mAllDayLayoutManager.setSpanCount(1);
        mLeftTimeStripView.setVisibility(View.VISIBLE);

        mLeftTimeStripView.getTimeStripView().setTimeColor(mCalendarView.getTimeStripTextColor());
        mWeekNumberParent.setVisibility(View.VISIBLE);
        mWeekNumberParent.setBackgroundColor(mCalendarView.getPrimaryBackgroundColor());
        mDayStrip.setVisibility(View.GONE);

        hideAgendaView();
        hideMonthView();
        // The week-number row and the list's left margin are matched to the time strip width.
        setWeekNumberParentWidthAsTimeStripWidth();
        setWithInDayRecyclerViewLeftMarginAsTimeStripWidth();

        // Both helpers are detached before the pager helper is attached. A snap helper cannot
        // attach to a list that already has another fling listener, and that list may hold either
        // helper.
        mPagerHelper.attachToRecyclerView(null);
        mLinearHelper.attachToRecyclerView(null);
        mPagerHelper.attachToRecyclerView(mRecyclerView);

        mAllDayPagerHelper.attachToRecyclerView(null);
        mAllDayLinearHelper.attachToRecyclerView(null);
        mAllDayPagerHelper.attachToRecyclerView(mAllDayRecyclerView);


    }

    /**
     * Method that switches the layout to the day view
     **/
    private void doDayViewChanges() {
        ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).leftMargin = 0;

        mRecyclerView.setVisibility(View.VISIBLE);
        mAllDayParent.setVisibility(View.VISIBLE);
        if (mRecyclerView.getLayoutManager()!=null) {
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        mRecyclerView.setAdapter(mDayAdapter);
        mAllDayRecyclerView.setAdapter(mAllDayAdapter);
        mAllDayLayoutManager.addOneShotOnLayoutCompletedCallback(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
        mLayoutManager.setSpanCount(1);
        mAllDayLayoutManager.setSpanCount(1);
        mLeftTimeStripView.setVisibility(View.GONE);
        mWeekNumberParent.setVisibility(View.GONE);
        mDayStrip.setVisibility(View.GONE);

        hideAgendaView();
        hideMonthView();

        BaseAdapter baseAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        mPagerHelper.attachToRecyclerView(null);
        mLinearHelper.attachToRecyclerView(null);
        mPagerHelper.attachToRecyclerView(mRecyclerView);
        mAllDayPagerHelper.attachToRecyclerView(null);
        mAllDayLinearHelper.attachToRecyclerView(null);
        mAllDayPagerHelper.attachToRecyclerView(mAllDayRecyclerView);

    }

    private void doDaysViewChanges(@IntRange(from = 1, to = 7) int dayCount) {

        mRecyclerView.setVisibility(View.VISIBLE);
        mLeftTimeStripView.setVisibility(View.VISIBLE);

        mLeftTimeStripView.getTimeStripView().setTimeColor(mCalendarView.getTimeStripTextColor());
        // The boundary layout inside the root scroll view is redrawn for the new column count.
        mCalendarView.getRecyclerViewRootScrollView().findViewById(R.id.recycler_view_root_boundary_layout).invalidate();
        mAllDayParent.setVisibility(View.VISIBLE);
        if (mRecyclerView.getLayoutManager()!=null) {
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        mRecyclerView.setAdapter(mDaysAdapter);
        mAllDayRecyclerView.setAdapter(mAllDaysAdapter);
        mAllDayLayoutManager.addOneShotOnLayoutCompletedCallback(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
        mLayoutManager.setSpanCount(1);
        mAllDayLayoutManager.setSpanCount(1);
        mWeekNumberParent.setVisibility(View.VISIBLE);
        mWeekNumberParent.setBackgroundColor(mCalendarView.getPrimaryBackgroundColor());
        mDayStrip.setVisibility(View.GONE);
        hideAgendaView();
        hideMonthView();
        setWeekNumberParentWidthAsTimeStripWidth();
        setWithInDayRecyclerViewLeftMarginAsTimeStripWidth();

        mPagerHelper.attachToRecyclerView(null);
        mLinearHelper.attachToRecyclerView(null);
        mPagerHelper.attachToRecyclerView(mRecyclerView);

        mAllDayPagerHelper.attachToRecyclerView(null);
        mAllDayLinearHelper.attachToRecyclerView(null);
        mAllDayPagerHelper.attachToRecyclerView(mAllDayRecyclerView);


    }

    /**
     * Method that switches the layout to the month view
     **/
    private void doMonthViewChanges() {
        // Month view hides the time line, the all-day area and the time strip, and shows the day
        // strip.
        mTimeLineView.setVisibility(View.GONE);
        mAllDayParent.setVisibility(View.GONE);
        mLeftTimeStripView.setVisibility(View.GONE);
        mDayStrip.setVisibility(View.VISIBLE);

        showMonthView();
        // Month view always starts with the app bar collapsed.
        calendarAppBar.setExpanded(false);
        monthViewRecyclerView.addOnScrollListener(eventRecyclerScrollListener);

        // Root height minus the day strip is given to the month adapter as its parent height,
        // computed the same way as in setMonthViewLayoutManager.
        int rootViewHeight = mCalendarView.findViewById(R.id.main_layout_root).getHeight() - Math.round(context.getResources().getDimension(R.dimen.day_strip_height));


        mMonthAdapter.setParentViewHeight(rootViewHeight);
        hideAgendaView();
        mDayStrip.invalidate();
        mCurrentViewType = CalendarView.ViewType.MONTH;
        // unbind the snaphelper
        mPagerHelper.attachToRecyclerView(null);
        mLinearHelper.attachToRecyclerView(null);
    }
    //endregion

    // region scrollTo impl : methods

    /**
     * A quick method call to scroll dayView by hours
     **/
    public void scrollToSpecifiedTime(int hourOfDay) {
        // Month view has no vertical time scroll, so hour requests are ignored there.
        if (mCurrentViewType == CalendarView.ViewType.MONTH) {
            return;
        }
        // The scroll lands two hour rows above the hour. With 60 px rows and hour 9, this gives
        // 420.
        int startPoint = CalendarState.INSTANCE.getRuledViewLineSpace() * (hourOfDay - 2);

        // Stored in CalendarState, so a value other than -1 stops switchViewAndScrollToToday from
        // scrolling to the current time again.
        CalendarState.INSTANCE.setScrollState(startPoint);

        ScrollView scrollRootView = mCalendarView.getRecyclerViewRootScrollView();
        scrollRootView.smoothScrollTo(scrollRootView.getScrollX(), startPoint);
    }

    /**
     * A quick method call to scroll dayView to current time in day
     **/
    public void scrollToCurrentTime() {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        this.scrollToSpecifiedTime(calendar);
    }

    /**
     * A quick method call to scroll dayView to a specified time of day
     **/
    public void scrollToSpecifiedTime(Calendar calendar) {
        // Only the hour of day is used; the minutes are ignored.
        int hourOfDay = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        this.scrollToSpecifiedTime(hourOfDay);
    }
    //endregion

    // region getCurrent stuff
    /**
     * Method that get the present viewType of Calendar
     **/
    public CalendarView.ViewType getCurrentViewType() {
        return mCurrentViewType;
    }

    public boolean ShouldVisibleCompactCalendarView() {
        // The compact calendar is offered for every view except month.
        return mCurrentViewType != CalendarView.ViewType.MONTH;
    }
    //endregion

    // region scroll listeners
    /**
     * Method that sets {@link OnWeekNumberChangeListenerWithView}
     **/
    public void setOnWeekNumberChangeListenerWithView(@Nullable OnWeekNumberChangeListenerWithView listener) {
        onWeekNumberChangeListenerWithView = listener;
    }

    /**
     * Method that sets the onWeekNumberChangelistener
     **/
    public void setWeekNumberChangeListener(BaseAdapter.WeekNumberListener listener) {
        // Replaces the no-op listener installed during init; only the week adapter receives it.
        mWeekAdapter.setWeekNumberListener(listener);
    }

    /**
     * Method that sets the onDateChangeListener
     **/
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mDateChangeListener = listener;
    }

    /**
     * Method that initiate the local variable that provides onMonth change action
     **/
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
        // Also forwarded to the agenda compact calendar, so month changes there reach the same
        // listener.
        if (mAgendaCalendarCompactRecyclerView != null) {
            mAgendaCalendarCompactRecyclerView.setMonthChangeListener(mMonthChangeListener);
        }
    }

    public void removeOnMonthChangeListener() {
        // Clears only the local reference; the agenda compact calendar keeps the listener it was
        // given.
        mMonthChangeListener = null;
    }

    /**
     * Method that sets the format of the week number text; formats without "%d" are ignored
     **/
    public void setWeekString(String weekString) {
        // For example, "W%d" is accepted and "Week" is ignored, keeping the previous format.
        if (weekString.contains("%d")) {
            this.weekString = weekString;
        }
    }

    /**
     * Method that sets custom text for month view ( Quick past technical doc )
     **/
    public static void setMonthViewDaysText(String[] days) {
        // Each per-view array is shifted through getDaysTextInDesiredFormat, so index 1 holds the
        // first given name.
        CalendarData.month_view_days = getDaysTextInDesiredFormat(days);

    }

    /**
     * Method that sets custom text for day view ( Quick past technical doc )
     **/
    public static void setDayViewDaysText(String[] days) {
        CalendarData.day_view_days = getDaysTextInDesiredFormat(days);
    }

    /**
     * Method that sets custom text for threeDays view ( Quick past technical doc )
     **/
    public static void setThreeDayViewDaysText(String[] days) {
        CalendarData.three_day_view_days = getDaysTextInDesiredFormat(days);
    }

    /**
     * Method that sets custom text for week view ( Quick past technical doc )
     **/
    public static void setWeekViewDaysText(String[] days) {
        CalendarData.week_view_days = getDaysTextInDesiredFormat(days);
    }

    /**
     * Method that sets custom text for compact calendar view ( Quick past technical doc )
     **/
    public static void setCompactCalenderViewDaysText(String[] days) {
        CalendarData.compact_calendar_view_days = getDaysTextInDesiredFormat(days);
    }

    /**
     * Method that sets Monday name with custom text ( Quick past technical doc )
     **/
    public static void setMondayText(String day) {
        // Each named setter passes its Calendar constant, for example MONDAY is 2, to setDayText.
        setDayText(Calendar.MONDAY, day);
    }

    /**
     * Method that sets Tuesday name with custom text ( Quick past technical doc )
     **/
    public static void setTuesdayText(String day) {
        setDayText(Calendar.TUESDAY, day);
    }

    /**
     * Method that sets Wednesday name with custom text ( Quick past technical doc )
     **/
    public static void setWednesdayText(String day) {
        setDayText(Calendar.WEDNESDAY, day);
    }

    /**
     * Method that sets Thursday name with custom text ( Quick past technical doc )
     **/
    public static void setThursdayText(String day) {
        setDayText(Calendar.THURSDAY, day);
    }

    /**
     * Method that sets Friday name with custom text ( Quick past technical doc )
     **/
    public static void setFridayText(String day) {
        setDayText(Calendar.FRIDAY, day);
    }

    /**
     * Method that sets Saturday name with custom text ( Quick past technical doc )
     **/
    public static void setSaturdayText(String day) {
        setDayText(Calendar.SATURDAY, day);
    }

    /**
     * Method that sets Sunday name with custom text ( Quick past technical doc )
     **/
    public static void setSundayText(String day) {
        setDayText(Calendar.SUNDAY, day);
    }

    /**
     * Method that changes the week day name to show on various calendar views ( Quick past technical doc )
     **/
    public static void setDayText(@IntRange(from = 1, to = 7) int d, String text) {
        // The index is a Calendar day constant from 1 (SUNDAY) to 7 (SATURDAY); index 0 is never
        // written here.
        CalendarData.days[d] = text;
    }

    /**
     * Method that changes the start day of the WeekDay     ( Quick past technical doc )
     **/
    public void setWeekStart(@IntRange(from = 1, to = 7) int dayNumber) {
        setWeekStart(dayNumber, null);
    }

    public void setWeekStart(@IntRange(from = 1, to = 7) int dayNumber, @Nullable Calendar currentDate) {
        // Changes the global start day, then moves again to today or the given date, so page
        // positions are recomputed under the new start.
        CalendarHelper.getInstance().setWeekStartDay(dayNumber);
        if (currentDate == null) {
            moveToToday();
        } else {
            moveToDate(currentDate);
        }

    }

    /**
     * Method that format the string to desired one to display on calendar views     ( Quick past technical doc )
     **/
    private static String[] getDaysTextInDesiredFormat(String[] days) {
        // Returns an 8-slot array with slot 0 empty, so the first given name sits at 1, the value
        // of Calendar.SUNDAY. Names given as Sun through Sat land at 1 through 7.
        String[] d = new String[8];
        d[0] = "";
        // The source must hold at least 7 names, or arraycopy throws; entries past the seventh are
        // ignored.
        System.arraycopy(days, 0, d, 1, 7);
        return d;
    }

    /**
     * Method that sets the secondary style for Day      ( Quick past technical doc )
     **/

    public void setSecondaryStyleSpan(int resStyle) {
        BaseAdapter.setSecondaryStyle(resStyle);
    }

    /**
     * Method that sets the Primary style for Day      ( Quick past technical doc )
     **/
    public void setPrimaryStyleSpan(int resStyle) {
        BaseAdapter.setPrimaryStyle(resStyle);
    }

    /**
     * Method that sets the maximum events count for a day     ( Quick past technical doc )
     **/
    public void setEventsCount(@IntRange(from = 3) int count) {
        // The value is stored statically on BaseAdapter; animateAllDayHeight adds one to it for
        // the collapsed row cap.
        BaseAdapter.setViewMoreEventsCount(count);
    }

    /**
     * Method that sets the String as  The ViewAll Event Date String    ( Quick past technical doc )
     **/
    public void setMoreTextFormat(String moreTextFormat) {
        BaseAdapter.setMoreTextFormat(moreTextFormat);
    }

    public void setShowWeekDayNameShort(Boolean isShort) {
        ZMailCalendarUtil.getInstance().setShowShortWeekdayNameInCompactCalendar(isShort);
    }
//endregion

    // region getter setter - impl : common => setters
    /**
     * Method that provides an implementation to {@link OnEventTimeChangeListener}    ( Quick past technical doc )
     **/
    public void setOnEventTimeChangeListener(OnEventTimeChangeListener listener) {
        // Only the adapter currently on the main list receives the listener; adapters attached by
        // a later switch do not.
        BaseAdapter baseAdapter = (BaseAdapter) mRecyclerView.getAdapter();
        if (baseAdapter != null)
            baseAdapter.setOnEventTimeChangeListener(listener);
    }

    /**
     * Method that sets the transparency for all day event     ( Quick past technical doc )
     **/
    public void setAllDayEventsTransparency(@IntRange(from = 0, to = 255) int alphaColor) {
        // A static setting on BaseAdapter, so it applies to every adapter instance.
        BaseAdapter.setAllDayEventTransparency(alphaColor);
    }

    /**
     * Method that sets the transparency for day event     ( Quick past technical doc )
     **/
    public void setDayEventTransparency(@IntRange(from = 0, to = 255) int alphaColor) {
        BaseAdapter.setDayEventTransparency(alphaColor);
    }

    /**
     * Method that sets the time pattern for live time line which is moving along with current time of the day     ( Quick past technical doc )
     **/
    public void setTimeLineViewTimePattern(String pattern, boolean isLocaleAware) {
        TimeStripView.setPattern(pattern, isLocaleAware);
    }

    /**
     * Method that sets the time pattern for left side time strip view which is fixed on 00:00     ( Quick past technical doc )
     **/
    public void setTimeStripViewTimePattern(String pattern, boolean isLocaleAware) {
        TimeLineView.setPattern(pattern, isLocaleAware);
    }

    /**
     * Method that sets the time pattern of the agenda list     ( Quick past technical doc )
     **/

    public void setAgendaListViewTimePattern(String pattern, boolean isLocaleAware) {
        AgendaListAdapter.Companion.setTimeFormat(pattern);
    }

    public void setAgendaHeaderPattern(String pattern) {
        AgendaListAdapter.Companion.setHeaderPattern(pattern);
    }

    /**
     * Method that sets the mEventClickListener for performing onClick actions on month View
     **/
    public void setMonthViewEventClickListener(MonthViewEventClickListener monthViewEventClickListener) {
        mMonthAdapter.setMonthViewEventClickListener(monthViewEventClickListener);
    }

    public void removeMonthViewEventClickListener() {
        mMonthAdapter.removeMonthViewEventClickListener();
    }

    /**
     * Method that sets mEventLongClickListener for performing onLongClick actions on month View
     **/
    public void setMonthViewEventLongClickListener(MonthViewEventLongClickListener monthViewEventLongClickListener) {
        mMonthAdapter.setMonthViewEventLongClickListener(monthViewEventLongClickListener);
    }

    public void removeMonthViewEventLongClickListener() {
        mMonthAdapter.removeMonthViewEventLongClickListener();
    }

    public void setMonthGridLongClickListener(MonthViewGridLongClickListener monthViewGridLongClickListener) {
        mMonthAdapter.setMonthViewGridLongClickListener(monthViewGridLongClickListener);
    }

    public void removeMonthGridLongClickListener() {
        mMonthAdapter.removeMonthGridLongClickListener();
    }

    public void setMonthGridClickListener(MonthViewGridClickListener monthGridClickListener) {
        mMonthAdapter.setMonthViewGridClickListener(monthGridClickListener);
    }

    public void removeMonthGridClickListener() {
        mMonthAdapter.removeMonthGridClickListener();
    }

    /**
     * Method that sets the stroke width of the live view timeline     ( Quick past technical doc )
     **/
    public void setTimeLineStrokeWidth(int stroke) {
        BaseAdapter.setTimelineStrokeWidth(stroke);
    }

    /**
     * Method that sets the truncate at value for all day events      ( Quick past technical doc )
     **/
    public void setAllDayEventTruncateAt(TextUtils.TruncateAt at) {
        BaseAdapter.setTruncateAt(at);
    }

    public void shouldSkipDefaultSortForMonthView(Boolean shouldSkipDefaultSort) {
        mMonthAdapter.shouldSkipDefaultSort(shouldSkipDefaultSort);
    }

    /**
     * Method that sets the desired {@link TimeZone}      ( Quick past technical doc )
     **/
    public void setTimeZone(TimeZone timeZone) {
        CalendarProvider.INSTANCE.setTimeZone(timeZone);
    }


    /**
     * Method that is to be used to set the 12 hr time format      ( Quick past technical doc )
     **/
    public void set12hrTimeFormat() {
        // Sets matching 12-hour patterns for the time strip, the time line and the agenda list in
        // one call.
        TimeStripView.setPattern("h ", true);
        TimeLineView.setPattern("h:mm ", true);

        AgendaListAdapter.Companion.setTimeFormat("hh:mm aa");
    }

    /**
     * Method that is to be used to set the 24 hr time format      ( Quick past technical doc )
     **/

    public void set24hrTimeFormat() {
        // Sets matching 24-hour patterns for the same three places.
        TimeStripView.setPattern("HH:mm", false);
        TimeLineView.setPattern("HH:mm", false);
        AgendaListAdapter.Companion.setTimeFormat("HH:mm");
    }

    /**
     * Method that sets custom Typeface to the library      ( Quick past technical doc )
     **/
    public void setTypeface() {

        // Reads typefaces from FontManager and sets them statically on the adapter, alphanumeric
        // and time strip classes.
        BaseAdapter.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        AlphaNumericView.setDateTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        AlphaNumericView.setDayTypeface(FontManager.getTypeface(FontManager.Font.MEDIUM));
        TimeStripView.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));

    }

    /**
     * Method that sets data for the compact calendar view ( Quick past technical doc )
     **/
    public void setDataForCompactCalendarView(ActiveDatesLoadedList eventList) {
        // A null batch, or one whose range does not contain the current date, is dropped;
        // otherwise it is applied on the compact calendar's looper.
        if (eventList == null || checkIfCurrentDateNotInRange(eventList.getStartTime(), eventList.getEndTime())){
            return;
        }

        Handler handler = new Handler(mCalendarView.getCalendarCompactViewThreadLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setCompactCalendarData(eventList);
            }
        });
    }

    /**
     * Method that sets data for the compact calendar in agenda view ( Quick past technical doc )
     **/
    public void setDataForCompactCalendarInAgendaView(ActiveDatesLoadedList eventList, ActiveDatesLoadedList farawayEventListFromCurrentMonth) {
        // Both agenda compact lists are applied together on the agenda looper, with no range
        // check.
        Handler handler = new Handler(mCalendarView.getAgendaThreadLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setCompactCalendarInAgendaData(eventList,farawayEventListFromCurrentMonth);
            }
        });
    }

    /**
     * Method that initiates an data for Month view     ( Quick past technical doc )
     **/
    public void setDataForMonthView(MonthLoadedEventList eventList) {
        if (eventList == null || checkIfCurrentDateNotInRange(eventList.getStartTime(), eventList.getEndTime()))
            return;
        // During a month snap, only the newest batch is cached; onMonthPageSnapComplete applies
        // it.
        if (isPageBeingSnapped) {
            monthLoadedEventListCache = eventList;
            return;
        }
        // The cache is cleared because this batch supersedes any cached one.
        monthLoadedEventListCache=null;
        Handler handler = new Handler(mCalendarView.getMonthThreadLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setMonthData(eventList);
            }
        });
    }

    /**
     * Method that initiates an data for weekDay view      ( Quick past technical doc )
     **/
    public void setDataForDayView(LoadedEventList eventList) {
        if (eventList == null || checkIfCurrentDateNotInRange(eventList.getStartTime(), eventList.getEndTime()))
            return;
        // All-day data is posted first. The height recomputation is posted to the same looper
        // afterwards, so it runs after that data is in place. Timed data goes to a separate
        // looper.
        Handler allDayHandler = new Handler(mCalendarView.getAllDayThreadLooper());
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                setAllDayData(eventList);
            }
        });
        Handler dayHandler = new Handler(mCalendarView.getWithinDayThreadLooper());
        dayHandler.post(new Runnable() {
            @Override
            public void run() {
                setDayData(eventList);
            }
        });
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
    }

    /**
     * Method that initiates an data for weekCalendarView     ( Quick past technical doc )
     **/
    public void setDataForWeekView(WeekLoadedEventList eventList) {
        if (eventList == null || checkIfCurrentDateNotInRange(eventList.getStartTime(), eventList.getEndTime()))
            return;

        // The week data follows the same order as the day data: all-day data, then timed data,
        // then the height recomputation on the all-day looper.
        Handler allDayHandler = new Handler(mCalendarView.getAllDayThreadLooper());
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                setAllDayWeekData(eventList);
            }
        });
        Handler dayHandler = new Handler(mCalendarView.getWithinDayThreadLooper());
        dayHandler.post(new Runnable() {
            @Override
            public void run() {
                setWeekData(eventList);
            }
        });
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
    }

    public void setDataForExternalCompactCalendarView(ActiveDatesLoadedList eventList) {
        // Only null is checked here; no date range check applies to the external calendar.
        if (eventList == null) {
            return;
        }

        Handler handler = new Handler(mCalendarView.getCalendarCompactViewThreadLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setExternalCompactCalendarData(eventList);
            }
        });
    }

    /**
     * Method that initiates an data for threeDays view     ( Quick past technical doc )
     **/
    public void setDataForThreeDayView(ThreeDayLoadedEventList threeDayData) {
        if (threeDayData == null || checkIfCurrentDateNotInRange(threeDayData.getStartTime(), threeDayData.getEndTime()))
            return;

        // The three-day data follows the same order: all-day data, then timed data, then the
        // height recomputation on the all-day looper.
        Handler allDayHandler = new Handler(mCalendarView.getAllDayThreadLooper());
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                setAllDayThreeDayData(threeDayData);
            }
        });
        Handler dayHandler = new Handler(mCalendarView.getWithinDayThreadLooper());
        dayHandler.post(new Runnable() {
            @Override
            public void run() {
                setThreeDayData(threeDayData);
            }
        });
        allDayHandler.post(new Runnable() {
            @Override
            public void run() {
                animateAllDayHeight();
            }
        });
    }

    /**
     * Method that initiates an data for Agenda view     ( Quick past technical doc )
     **/
    public void setDataForAgendaView(LoadedEventList eventList) {
        // Agenda data is range-checked like the others, then applied on the agenda looper.
        if (eventList == null || checkIfCurrentDateNotInRange(eventList.getStartTime(), eventList.getEndTime()))
            return;
        Handler handler = new Handler(mCalendarView.getAgendaThreadLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setAgendaData(eventList);
            }
        });
    }

    /**
     * Method that sortHelper used in sorting, loading and rendering of all events
     **/
    public void setSortHelper(CalendarView.SortHelper sortHelper) {
        mCalendarView.setSortHelper(sortHelper);
    }

    /**
     * Method that sets the click listener of the RSVP button in agenda view      ( Quick past technical doc )
     **/
    public void setRsvpButtonClickListener(View.OnClickListener onClickListener) {
        // Kept in a field and also handed to the agenda adapter.
        rsvpButtonClickListener = onClickListener;
        mAgendaListAdapter.setRsvpButtonClickListener(onClickListener);
    }

    public void setInternalViewChangeListener(OnInternalViewChangeListener listener) {
        internalViewChangeListener= listener;
    }

    public void refresh() {
        // Each list that has an adapter gets its data invalidated on that view's own looper; lists
        // without an adapter are skipped.
        if (monthViewRecyclerView.getAdapter() != null) {
            Handler monthHandler = new Handler(mCalendarView.getMonthThreadLooper());
            monthHandler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateMonthData();
                }
            });
        }
        if (mRecyclerView.getAdapter() != null) {
            Handler handler = new Handler(mCalendarView.getWithinDayThreadLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateDayViewData();
                }
            });
        }
        if (mAllDayRecyclerView.getAdapter() != null) {
            Handler allDayHandler = new Handler(mCalendarView.getAllDayThreadLooper());
            allDayHandler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateAllDayData();
                }
            });
        }

        if (mCalendarCompactRecyclerView.getAdapter() != null) {
            Handler handler = new Handler(mCalendarView.getCalendarCompactViewThreadLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateCompactCalendarData();
                }
            });
        }
        if (mAgendaCalendarCompactRecyclerView.getAdapter() != null) {
            Handler handler1 = new Handler(mCalendarView.getAgendaThreadLooper());
            handler1.post(new Runnable() {
                @Override
                public void run() {
                    invalidateAgendaCompactData();
                }
            });
        }
        if (mAgendaEventListRecyclerView.getAdapter() != null) {
            Handler handler2 = new Handler(mCalendarView.getAgendaThreadLooper());
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    invalidateAgendaData();
                }
            });
        }

    }

    public void notifyDataSetChanged() {
        // The month list is notified first, because month-only mode returns right after it.
        if (monthViewRecyclerView.getAdapter() != null) {
            monthViewRecyclerView.getAdapter().notifyDataSetChanged();
        }

        if (processOnlyForMonthView)
            return;

        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (mAllDayRecyclerView.getAdapter() != null) {
            mAllDayRecyclerView.getAdapter().notifyDataSetChanged();
        }

        if (mCalendarCompactRecyclerView.getAdapter() != null) {
            mCalendarCompactRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (mAgendaCalendarCompactRecyclerView.getAdapter() != null) {
            mAgendaCalendarCompactRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Nullable
    private View.OnClickListener rsvpButtonClickListener;

    private View.OnTouchListener resizeGestureTouchListener;

    public void refreshTimeLineTimeFormat() {
        mLeftTimeStripView.refresh();
    }

    /**
     * Reapplies the colours of {@link CalendarView} to the views and refreshes all the lists
     */
    public void refreshUI() {
        // Colours are reapplied from the CalendarView, then every list is redrawn, including the
        // external calendar when one is set.
        mWeekNumberParent.setBackgroundColor(mCalendarView.getPrimaryBackgroundColor());
        mDayStrip.setBackgroundColor(mCalendarView.getPrimaryBackgroundColor());
        mVerticalSlidingLayout.setBackgroundColor(mCalendarView.getCalendarCompactColours().getPrimaryBackgroundColor());
        mCalendarCompactRecyclerView.setBackgroundColor(mCalendarView.getCalendarCompactColours().getPrimaryBackgroundColor());
        mVerticalSlidingLayout.invalidate();
        mLeftTimeStripView.invalidate();
        mTimeLineView.invalidate();
        mMonthAdapter.refreshColors();
        DateTextView.invalidateColors();
        DayOfMonthTextView.Companion.setHighlightColors(mCalendarView.getSelectionColor(),mCalendarView.getSelectionCircleTextColor());
        refreshRecyclerViewChilds(mRecyclerView);
        refreshRecyclerViewChilds(mAllDayRecyclerView);
        refreshRecyclerViewChilds(mCalendarCompactRecyclerView);
        refreshRecyclerViewChilds(mAgendaEventListRecyclerView);
        refreshRecyclerViewChilds(monthViewRecyclerView);
        if(mExternalCalendarView!=null){
            refreshRecyclerViewChilds(mExternalCalendarView.getCalendarRecyclerView());
        }
        refreshRecyclerViewChilds(mAgendaCalendarCompactRecyclerView);
        DayStripView.setTextColor(mCalendarView.getDayTextColor());
    }

    private void refreshRecyclerViewChilds(final RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != null) {
            // The notify is posted to the main looper, so this method can be called from any
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });

        }
    }

    private void processTimeStripViewWidthRelatedChanges(int updatedWidth) {
        // A width of 0 is not stored, but the realignment below still runs with the previously
        // stored width.
        if (updatedWidth != 0) {
            mCalendarView.setTimeStripViewWidth(updatedWidth);
        }
        // Only DAYS and WEEK realign here. FIVE_DAYS and WORK are realigned when their view switch
        // runs.
        if (mCurrentViewType==CalendarView.ViewType.DAYS||mCurrentViewType==CalendarView.ViewType.WEEK) {
            setWeekNumberParentWidthAsTimeStripWidth();
            setWithInDayRecyclerViewLeftMarginAsTimeStripWidth();
        }
    }

    private void setWeekNumberParentWidthAsTimeStripWidth() {
        // The row's width is set to the stored time strip width, the same value used for the main
        // list's left margin.
        mWeekNumberParent.getLayoutParams().width = mCalendarView.getTimeStripViewWidth();
    }


    private void setAllDayTextViewTopMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCalendarView.getAllDayTextView().getLayoutParams();
        params.setMargins(params.leftMargin, calculateAllDayTextViewTopMargin(), params.rightMargin, params.bottomMargin);
        mCalendarView.getAllDayTextView().setLayoutParams(params);
    }

    private int calculateAllDayTextViewTopMargin() {

        // For example, a 60 px alphanumeric view with 4 px view margin, 6 px scroll margin and a 1
        // dp of 1 px gives a 71 px top margin.
        return alphaNumericViewHeight
                + Math.round(context.getResources().getDimension(R.dimen.all_day_3d_view_top_margin))
                + Math.round(context.getResources().getDimension(R.dimen.all_day_event_scrollView_bottom_margin))
                + Math.round(context.getResources().getDimension(R.dimen.one_dp));
    }

    private int calculateAlphaNumericViewHeight() {
        View alphaNumericView = new AlphaNumericView(context);
        // A new view measured without constraints gives its natural height; it is never attached.
        alphaNumericView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return alphaNumericView.getMeasuredHeight();
    }


    private void setCurrentTimeLineBubblePosition() {
        // Month view and the day adapter are excluded. The day adapter hides the time line; other
        // views reposition the bubble only when today is displayed.
        if (!(mRecyclerView.getAdapter() instanceof DayAdapter)) {
            if(mCurrentViewType == CalendarView.ViewType.MONTH){
                return;
            }
            if (((BaseAdapter) mRecyclerView.getAdapter()).isTodayInDisplay()) {
                Calendar today = ((BaseAdapter) mRecyclerView.getAdapter()).getTodayDateDisplayed();
                float yPos = ((BaseAdapter) mRecyclerView.getAdapter()).getBubblePosition(today);
                mTimeLineView.setBubbleStartPoint(yPos);

            }
        } else {
            mLeftTimeStripView.hideCurrentTimeLineView();
        }
    }

    private void updateCurrentTimeLineBubblePosition(int deltaX) {
        // The bubble is shifted only while the current-time line is visible.
        if(mLeftTimeStripView.getCurrentTimeLineView().getVisibility()==View.VISIBLE){
            mLeftTimeStripView.getCurrentTimeLineView().updateBubblePosition(deltaX);
        }
    }

    private void setUpCurrentTimeLineView() {

        // Day adapter pages hide the left time line. Other views show it only while today is on
        // screen.
        if (!(mRecyclerView.getAdapter() instanceof DayAdapter)) {
            if(mCurrentViewType == CalendarView.ViewType.MONTH){
                return;
            }
            if (((BaseAdapter) mRecyclerView.getAdapter()).isTodayInDisplay()) {
                // Day, colour, stroke and bubble start are set only when the line is hidden. This
                // runs on every scroll frame, and repeating the setup would undo the per-frame
                // bubble shift.
                if(mLeftTimeStripView.getCurrentTimeLineView().getVisibility()!=View.VISIBLE) {
                    Calendar today = ((BaseAdapter) mRecyclerView.getAdapter()).getTodayDateDisplayed();
                    float yPos = ((BaseAdapter) mRecyclerView.getAdapter()).getBubblePosition(today);
                    mTimeLineView.setDay(today);
                    mTimeLineView.setLineColor(mCalendarView.getTimeLineColor());
                    mTimeLineView.setStrokeWidth(BaseAdapter.timelineStrokeWidth);
                    mTimeLineView.setBubbleStartPoint(yPos);

                }
                // Week and three-day adapters show the line without the bubble; other adapters
                // show the bubble.
                if (mRecyclerView.getAdapter() instanceof WeekAdapter
                        ||mRecyclerView.getAdapter() instanceof ThreeDaysAdapter ) {
                    mLeftTimeStripView.getCurrentTimeLineView().hideBubble();
                }else{
                    mLeftTimeStripView.getCurrentTimeLineView().showBubble();
                }
            }else{
                mLeftTimeStripView.hideCurrentTimeLineView();
            }

        } else {
            mLeftTimeStripView.hideCurrentTimeLineView();
        }


    }

    private void setViewMoreClickListener() {
        // This class receives the view-more clicks and collapse-state callbacks from all three
        // all-day adapters, and view-more clicks from the three timed adapters.
        mAllDaysAdapter.setViewMoreClickListener(this);
        mAllDayAdapter.setViewMoreClickListener(this);
        mAllDayWeekAdapter.setViewMoreClickListener(this);
        mAllDaysAdapter.setCollapseViewMoreStateListener(this);
        mAllDayAdapter.setCollapseViewMoreStateListener(this);
        mAllDayWeekAdapter.setCollapseViewMoreStateListener(this);
        mDayAdapter.setViewMoreClickListener(this);
        mDaysAdapter.setViewMoreClickListener(this);
        mWeekAdapter.setViewMoreClickListener(this);
    }

    private void setWithInDayRecyclerViewLeftMarginAsTimeStripWidth() {

        // The main list is offset by the stored time strip width, so its columns start where the
        // strip ends.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(mCalendarView.getTimeStripViewWidth(), params.topMargin, params.rightMargin, params.bottomMargin);
        mRecyclerView.setLayoutParams(params);
    }

    // endregion
}
