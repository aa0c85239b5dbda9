/*
 * Binds the month grid layout. The vertical LinearLayout root holds a weekday header and a dates
 * container with six week rows, and each of these is an included layout with its own binding. This
 * class keeps no variables: it finds the seven child bindings in the inflated tree, registers
 * them, and passes invalidation, pending checks, the lifecycle owner and execution on to each of
 * them. A 64-bit dirty mask, read and written under the instance lock, has one bit per child and
 * one bit for a full refresh.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.BR;
import com.zoho.vtouch.calendar.R;

public class MonthGridBindingImpl extends MonthGridBinding {

    /**
     * Tells mapBindings where the included layouts sit in the nine-slot bindings array: slot 0 is
     * the root, slot 1 the dates container, slot 2 the header and slots 3 to 8 the six weeks.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"layout_weekday_header"},
                new int[]{2},
                new int[]{R.layout.layout_weekday_header});
        // The dates container at slot 1 holds six copies of the week row, stored in slots 3 to 8
        // from top to bottom.
        sIncludes.setIncludes(1,
                new String[]{"week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view"},
                new int[]{3, 4, 5, 6, 7, 8},
                new int[]{R.layout.week_grid_view, R.layout.week_grid_view, R.layout.week_grid_view,
                        R.layout.week_grid_view, R.layout.week_grid_view, R.layout.week_grid_view});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending before its first execution. Bits
     * 0x1 to 0x40 are the seven children, each at 1 << its local field id, and 0x80 is the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public MonthGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must equal the size given to IncludedLayouts, because mapBindings fills an array
        // of exactly that many slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MonthGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is one local field per child and matches the seven cases in onFieldChange.
        // Argument order is not screen order: slot 3, the first row in the dates container, is the
        // third argument and becomes firstWeek.
        super(bindingComponent, root, 7
                , (android.widget.LinearLayout) bindings[1]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[7]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[3]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[6]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[4]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[8]
                , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[5]
                , (com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) bindings[2]
        );
        // Clears the marker tag that mapBindings used to find the container.
        this.datesContainer.setTag(null);
        // Makes the child report to this binding, so a rebind the child requests is scheduled
        // through this one.
        setContainedBinding(this.fifthWeek);
        setContainedBinding(this.firstWeek);
        setContainedBinding(this.fourthWeek);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondWeek);
        setContainedBinding(this.sixthWeek);
        setContainedBinding(this.thirdWeek);
        setContainedBinding(this.weekHeader);
        // Tags the root with this instance so later lookups on the same view find it.
        setRootTag(root);
        // Schedules the first full pass, so every child renders once even if nothing changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        weekHeader.invalidateAll();
        firstWeek.invalidateAll();
        secondWeek.invalidateAll();
        thirdWeek.invalidateAll();
        fourthWeek.invalidateAll();
        fifthWeek.invalidateAll();
        sixthWeek.invalidateAll();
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
        if (sixthWeek.hasPendingBindings()) {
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
        sixthWeek.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 1:
                return onChangeFourthWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 2:
                return onChangeSixthWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 3:
                return onChangeFifthWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 4:
                return onChangeThirdWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
            case 5:
                return onChangeWeekHeader(((com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding) object), fieldId);
            case 6:
                return onChangeSecondWeek(((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeFirstWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewFirstWeek, int fieldId) {
        // Only a whole-object change marks the child; any other field id returns false.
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

    private boolean onChangeSixthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewSixthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFifthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewFifthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewThirdWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeekHeader(com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBinding ViewWeekHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ViewSecondWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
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
        executeBindingsOn(sixthWeek);
    }
}
