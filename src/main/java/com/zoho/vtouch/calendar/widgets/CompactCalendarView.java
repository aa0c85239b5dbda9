package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.CalendarAdapter;
import com.zoho.vtouch.calendar.adapters.ExternalCompactCalendarViewAdapter;
import com.zoho.vtouch.calendar.databinding.ExternalCompactCalendarViewBinding;
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;

import java.util.Calendar;

import kotlin.Unit;

/**
 * Month calendar that sits outside a CalendarView: the weekday strip above a horizontally paged
 * list of months. Once linked to a CalendarAdapter (setCalendarMainAdapter), a tapped date moves
 * the calendar there, and the calendar reports its selected date, view type and the dates that
 * have events back to this view.
 */
public class CompactCalendarView extends LinearLayout {

    private ExternalCompactCalendarViewBinding binding;

    @Nullable
    private ExternalCompactCalendarViewAdapter adapter;

    public CompactCalendarView(Context context) {
        super(context);
        init(context);
    }

    public CompactCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompactCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        binding = ExternalCompactCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rvCompactCalender.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(binding.rvCompactCalender);
    }

    public void setAdapter(ExternalCompactCalendarViewAdapter adapter) {
        this.adapter = adapter;
        binding.rvCompactCalender.setAdapter(adapter);
    }

    public RecyclerView getCalendarRecyclerView() {
        return binding.rvCompactCalender;
    }

    /** Colour of the weekday headers, as published by the CalendarView. */
    public int getDayTextColor() {
        return ZMailCalendarUtil.getInstance().dayTextColor;
    }

    /** Links this view to the calendar: a date tapped here moves the calendar to that date. */
    public void setCalendarMainAdapter(final CalendarAdapter calendarAdapter) {
        new ExternalCompactCalendarViewAdapter(this, calendarAdapter.getCurrentViewType(), null, cal -> {
            calendarAdapter.moveToDate(cal);
            return Unit.INSTANCE;
        });
    }

    public void setSelectedDate(Calendar calendar) {
        if (adapter != null) {
            adapter.setSelectedDate(calendar);
        }
    }

    public void setData(ActiveDatesLoadedList activeDatesLoadedList) {
        if (adapter != null) {
            adapter.setData(activeDatesLoadedList);
        }
    }

    public void setCurrentViewType(CalendarView.ViewType viewType) {
        if (adapter != null) {
            adapter.setCurrentViewType(viewType);
        }
    }
}
