package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One day of a compact (month or week) calendar. It shows the day of the month and draws its state:
 * the selected day on a circle (or, for the days of a selected range, on a band), today in the
 * today colour, days outside the active range dimmed, holidays in the holiday colour, and a dot
 * under a day that has events. The colours are those published in ZMailCalendarUtil; after they
 * change, invalidateColors() redraws every day view.
 */
public class DateTextView extends AppCompatTextView {

    /** Reports a tap on a day. */
    public interface DateSelectListener {
        void onDateTextViewSelected(DateTextView dateTextView, boolean isSelected);
    }

    /** Reports a tap on a day while several days can be shown as selected (see multiSelect). */
    public interface DatesSelectListener {
        void onDatesTextViewSelected(DateTextView dateTextView, boolean isSelected);
    }

    /**
     * When true, a tap is reported to the DatesSelectListener (if set), because the calendar shows
     * ranges of selected days (three-day and week views); otherwise to the DateSelectListener.
     */
    public static boolean multiSelect = false;

    private static final Set<DateTextView> dayViews = Collections.newSetFromMap(new WeakHashMap<DateTextView, Boolean>());

    private Calendar date;
    private boolean isActive = true;
    private boolean hasEvent;
    private boolean isSelectedDay;
    private boolean isToday;
    private boolean isHoliday;

    @Nullable
    private DateSelectListener dateSelectListener;
    @Nullable
    private DatesSelectListener datesSelectListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DateTextView(Context context) {
        super(context);
        init();
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
        dayViews.add(this);
        setOnClickListener(v -> {
            if (multiSelect && datesSelectListener != null) {
                datesSelectListener.onDatesTextViewSelected(this, true);
            } else if (dateSelectListener != null) {
                dateSelectListener.onDateTextViewSelected(this, true);
            }
        });
    }

    /** Redraws every day view with the colours now in ZMailCalendarUtil. */
    public static void invalidateColors() {
        for (DateTextView dayView : dayViews) {
            dayView.applyTextColor();
            dayView.invalidate();
        }
    }

    /**
     * Binds the day: isActive false dims it (a day of a neighbouring month, or a past day when past
     * days are greyed out); isSelected draws it as selected.
     */
    public void setProperties(boolean isActive, boolean hasEvent, boolean isSelected, boolean isToday, boolean isHoliday, Calendar date) {
        this.isActive = isActive;
        this.hasEvent = hasEvent;
        this.isSelectedDay = isSelected;
        this.isToday = isToday;
        this.isHoliday = isHoliday;
        this.date = (Calendar) date.clone();
        setText(String.format(Locale.getDefault(), "%d", date.get(Calendar.DAY_OF_MONTH)));
        setTypeface(getTypeface(), isToday ? Typeface.BOLD : Typeface.NORMAL);
        applyTextColor();
        invalidate();
    }

    public Calendar getDate() {
        return date;
    }

    public void setDateClickListener(@Nullable DateSelectListener listener) {
        dateSelectListener = listener;
    }

    public void setDatesSelectListener(@Nullable DatesSelectListener listener) {
        datesSelectListener = listener;
    }

    private void applyTextColor() {
        ZMailCalendarUtil colors = ZMailCalendarUtil.getInstance();
        int color;
        if (isSelectedDay && (isToday || !multiSelect)) {
            color = colors.selectionCircleTextColor;
        } else if (isSelectedDay) {
            color = colors.selectedTextColor;
        } else if (isToday) {
            color = colors.todayTextColor;
        } else if (!isActive) {
            color = colors.disabledTextColor;
        } else if (isHoliday) {
            color = colors.holidayTextColor;
        } else {
            color = colors.primaryTextColor;
        }
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ZMailCalendarUtil colors = ZMailCalendarUtil.getInstance();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        float radius = Math.min(Math.min(getWidth(), getHeight()) / 2f, textHeight);
        if (isSelectedDay) {
            if (isToday || !multiSelect) {
                // The single selected day, or today inside a selected range, sits on a circle.
                fillPaint.setColor(colors.selectionCircleColor);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            } else {
                // The days of a selected range share one band across the row.
                fillPaint.setColor(colors.selectionColor);
                canvas.drawRect(0, centerY - radius, getWidth(), centerY + radius, fillPaint);
            }
        }
        super.onDraw(canvas);
        if (hasEvent) {
            float dotRadius = radius / 8f;
            dotPaint.setColor(colors.calendarDotColor);
            canvas.drawCircle(centerX, Math.min(centerY + radius + dotRadius * 2, getHeight() - dotRadius), dotRadius, dotPaint);
        }
    }
}
