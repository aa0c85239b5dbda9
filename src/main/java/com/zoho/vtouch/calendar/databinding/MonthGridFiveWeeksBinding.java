/*
 * Declares the five-week month grid binding, which exposes the weekday header and five week rows
 * as their included bindings. Static helpers either inflate the month_grid_five_weeks layout or
 * wrap a view already inflated from it. The helpers without a component pass the default component
 * to the deprecated overloads, which do the actual work.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;

public abstract class MonthGridFiveWeeksBinding extends ViewDataBinding {
    @NonNull
    public final WeekGridViewBinding fifthWeek;

    @NonNull
    public final WeekGridViewBinding firstWeek;

    @NonNull
    public final WeekGridViewBinding fourthWeek;

    @NonNull
    public final WeekGridViewBinding secondWeek;

    @NonNull
    public final WeekGridViewBinding thirdWeek;

    @NonNull
    public final LayoutWeekdayHeaderBinding weekHeader;

    /**
     * Stores each child as given; _localFieldCount tells the base class how many observed fields
     * the subclass tracks.
     */
    public MonthGridFiveWeeksBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WeekGridViewBinding fifthWeek, WeekGridViewBinding firstWeek,
            WeekGridViewBinding fourthWeek, WeekGridViewBinding secondWeek,
            WeekGridViewBinding thirdWeek, LayoutWeekdayHeaderBinding weekHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthWeek = fifthWeek;
        this.firstWeek = firstWeek;
        this.fourthWeek = fourthWeek;
        this.secondWeek = secondWeek;
        this.thirdWeek = thirdWeek;
        this.weekHeader = weekHeader;
    }

    @NonNull
    public static MonthGridFiveWeeksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MonthGridFiveWeeksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MonthGridFiveWeeksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MonthGridFiveWeeksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates month_grid_five_weeks into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<MonthGridFiveWeeksBinding>inflateInternal(inflater, R.layout.month_grid_five_weeks, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MonthGridFiveWeeksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a parent, and the caller
        // must add the view to a hierarchy.
        return ViewDataBinding.<MonthGridFiveWeeksBinding>inflateInternal(inflater, R.layout.month_grid_five_weeks, null, false, component);
    }

    @Deprecated
    public static MonthGridFiveWeeksBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from month_grid_five_weeks.
        return (MonthGridFiveWeeksBinding)bind(component, view, R.layout.month_grid_five_weeks);
    }
}
