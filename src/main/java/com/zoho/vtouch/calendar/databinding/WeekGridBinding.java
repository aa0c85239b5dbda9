/*
 * Declares the binding for the week_grid layout, which exposes the dates container, its single
 * week row and the weekday header. Static helpers either inflate the layout or wrap a view already
 * inflated from it. The helpers without a component pass the default component to the deprecated
 * overloads, which do the actual work.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;

public abstract class WeekGridBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout datesContainer;

    @NonNull
    public final WeekGridViewBinding firstWeek;

    @NonNull
    public final LayoutWeekdayHeaderBinding weekHeader;

    /**
     * Stores each view and child binding as given, and passes the local field count to the base
     * class.
     */
    public WeekGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout datesContainer, WeekGridViewBinding firstWeek,
            LayoutWeekdayHeaderBinding weekHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datesContainer = datesContainer;
        this.firstWeek = firstWeek;
        this.weekHeader = weekHeader;
    }

    @NonNull
    public static WeekGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeekGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WeekGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeekGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WeekGridBinding>inflateInternal(inflater, R.layout.week_grid, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WeekGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<WeekGridBinding>inflateInternal(inflater, R.layout.week_grid, null, false, component);
    }

    @Deprecated
    public static WeekGridBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from week_grid.
        return (WeekGridBinding)bind(component, view, R.layout.week_grid);
    }
}
