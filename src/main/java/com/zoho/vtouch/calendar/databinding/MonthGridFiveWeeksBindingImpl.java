/*
 * Binds the five-week grid, where the root LinearLayout holds the weekday header and five week
 * rows directly, with no separate dates container. It finds the six child bindings, registers
 * them, and passes invalidation, pending checks, the lifecycle owner and execution to each of
 * them. A dirty mask, guarded by the instance lock, has one bit per child plus 0x40 for a full
 * refresh.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.BR;
import com.zoho.vtouch.calendar.R;

public class MonthGridFiveWeeksBindingImpl extends MonthGridFiveWeeksBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // All six includes sit in the root at slot 0 and fill slots 1 to 6: the header first, then
        // the weeks from top to bottom.
        sIncludes.setIncludes(0,
                new String[]{"layout_weekday_header", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view"},
                new int[]{1, 2, 3, 4, 5, 6},
                new int[]{R.layout.layout_weekday_header, R.layout.week_grid_view, R.layout.week_grid_view,
                        R.layout.week_grid_view, R.layout.week_grid_view, R.layout.week_grid_view});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, so the binding is pending until its first execution. Bits 0x1 to 0x20
     * track the six children by local field id, and 0x40 is the full refresh.
     */
    private long mDirtyFlags = -1L;

    public MonthGridFiveWeeksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal the IncludedLayouts size: the root plus six includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MonthGridFiveWeeksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six onFieldChange cases. Arguments come in name order, so
        // slot 2, the first row, is the second argument and becomes firstWeek.
        super(bindingComponent, root, 6
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[6]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[2]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[5]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[3]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[4]
                , (com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) bindings[1]
        );
        // Each child is attached to this binding, so the rebinds it requests run through this one.
        setContainedBinding(this.fifthWeek);
        setContainedBinding(this.firstWeek);
        setContainedBinding(this.fourthWeek);
        // The root is the only plain view that is mapped, and its marker tag is cleared once the
        // view is found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondWeek);
        setContainedBinding(this.thirdWeek);
        setContainedBinding(this.weekHeader);
        setRootTag(root);
        // Schedules the first full pass, so every child renders once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        weekHeader.invalidateAll();
        firstWeek.invalidateAll();
        secondWeek.invalidateAll();
        thirdWeek.invalidateAll();
        fourthWeek.invalidateAll();
        fifthWeek.invalidateAll();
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
        if (secondWeek.hasPendingBindings()) {
            return true;
        }
        if (thirdWeek.hasPendingBindings()) {
            return true;
        }
        if (fourthWeek.hasPendingBindings()) {
            return true;
        }
        if (fifthWeek.hasPendingBindings()) {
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
        secondWeek.setLifecycleOwner(lifecycleOwner);
        thirdWeek.setLifecycleOwner(lifecycleOwner);
        fourthWeek.setLifecycleOwner(lifecycleOwner);
        fifthWeek.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 1:
                return onChangeFourthWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 2:
                return onChangeFifthWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 3:
                return onChangeThirdWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 4:
                return onChangeWeekHeader(((com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) object), fieldId);
            case 5:
                return onChangeSecondWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeFifthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewFifthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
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

    private boolean onChangeFourthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewFourthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewThirdWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeekHeader(com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding ViewWeekHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewSecondWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
        executeBindingsOn(secondWeek);
        executeBindingsOn(thirdWeek);
        executeBindingsOn(fourthWeek);
        executeBindingsOn(fifthWeek);
    }
}
