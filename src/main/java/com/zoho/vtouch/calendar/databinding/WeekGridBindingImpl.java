/*
 * Binds the single-week grid: the root holds a weekday header and a dates container, and the
 * container holds one week row. It maps both child bindings, registers them, and passes
 * invalidation, pending checks, the lifecycle owner and execution to each. The dirty mask, guarded
 * by the instance lock, uses 0x1 for the week, 0x2 for the header and 0x4 for a full refresh.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.BR;
import com.zoho.vtouch.calendar.R;

public class WeekGridBindingImpl extends WeekGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are four slots: 0 is the root, 1 the dates container, 2 the header included in the
        // root, and 3 the week row included in the container.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_weekday_header"},
                new int[]{2},
                new int[]{R.layout.layout_weekday_header});
        sIncludes.setIncludes(1,
                new String[]{"week_grid_view"},
                new int[]{3},
                new int[]{R.layout.week_grid_view});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WeekGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must equal the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeekGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, id 0 for the first week and id 1 for the header, and they
        // match the onFieldChange cases.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[3]
                , (com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) bindings[2]
        );
        // Clears the marker tags used to find the container and the root.
        this.datesContainer.setTag(null);
        setContainedBinding(this.firstWeek);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.weekHeader);
        setRootTag(root);
        // Starts the first full pass, so both children render once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        weekHeader.invalidateAll();
        firstWeek.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (weekHeader.hasPendingBindings()) {
            return true;
        }
        if (firstWeek.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        weekHeader.setLifecycleOwner(lifecycleOwner);
        firstWeek.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 1:
                return onChangeWeekHeader(((com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeFirstWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewFirstWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeekHeader(com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding ViewWeekHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(weekHeader);
        executeBindingsOn(firstWeek);
    }
}
