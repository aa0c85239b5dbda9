package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.CalendarData;
import com.zoho.vtouch.calendar.helper.CalendarHelper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Row of the seven weekday names above a compact calendar, starting from the week start day
 * (CalendarHelper). The names come from CalendarData.compact_calendar_view_days; the text colour is
 * shared by every strip and applies to those already on screen.
 */
public class DayStripView extends LinearLayout {

    @ColorInt
    private static int textColor = 0xFF808080;

    private static final Set<DayStripView> strips = Collections.newSetFromMap(new WeakHashMap<DayStripView, Boolean>());

    private final TextView[] dayViews = new TextView[7];

    public DayStripView(Context context) {
        super(context);
        init(context);
    }

    public DayStripView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayStripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dayView.setMaxLines(1);
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dayViews[i] = dayView;
        }
        strips.add(this);
        bindDays();
    }

    /** Sets the weekday text colour of every strip. */
    public static void setTextColor(@ColorInt int color) {
        textColor = color;
        for (DayStripView strip : strips) {
            strip.bindDays();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The week start day or the names may have changed while this strip was off screen.
        bindDays();
    }

    private void bindDays() {
        int weekStartDay = CalendarHelper.getInstance().getWeekStartDay();
        for (int i = 0; i < 7; i++) {
            // Calendar day constants run from 1 (Sunday) to 7 (Saturday).
            int day = (weekStartDay - 1 + i) % 7 + 1;
            dayViews[i].setText(CalendarData.compact_calendar_view_days[day]);
            dayViews[i].setTextColor(textColor);
        }
    }
}
