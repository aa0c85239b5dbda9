/*
 * Connects the compact month layout's root LinearLayout to its seven included child bindings and
 * keeps their pending-update state in one dirty-flag word. The constructor unpacks the mapped
 * views into fields, registers each included layout as contained, and then marks everything dirty.
 * A change reported by a child sets that child's bit, and executeBindings clears the bits and runs
 * each child's bindings. The layout has no variables of its own, so all real binding work happens
 * in the children.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.BR;

public class CompactCalendarMonthViewBindingImpl extends CompactCalendarMonthViewBinding  {

    /**
     * There are eight binding slots: slot 0 is the root, and slots 1 to 7 receive the header and
     * the six week rows in the order of the parallel arrays below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_compact_calendar_month_header", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view", "week_grid_view"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {com.zoho.vtouch.calendar.R.layout.layout_compact_calendar_month_header,
                com.zoho.vtouch.calendar.R.layout.week_grid_view, com.zoho.vtouch.calendar.R.layout.week_grid_view,
                com.zoho.vtouch.calendar.R.layout.week_grid_view, com.zoho.vtouch.calendar.R.layout.week_grid_view,
                com.zoho.vtouch.calendar.R.layout.week_grid_view, com.zoho.vtouch.calendar.R.layout.week_grid_view});
        // No view outside the includes needs a slot, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CompactCalendarMonthViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-entry array from the root, and the private constructor then
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CompactCalendarMonthViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local fields, one for each child. Slots map as 1 header, 2 first
        // week, 3 second, 4 third, 5 fourth, 6 fifth and 7 sixth, and they are passed in the
        // parent's alphabetical argument order.
        super(bindingComponent, root, 7
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[6]
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[2]
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[5]
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[3]
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[7]
            , (com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) bindings[4]
            , (com.zoho.vtouch.calendar.databinding.LayoutCompactCalendarMonthHeaderBinding) bindings[1]
            );
        setContainedBinding(this.fifthWeek);
        setContainedBinding(this.firstWeek);
        setContainedBinding(this.fourthWeek);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root view so
        // that a later lookup on that view finds it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondWeek);
        setContainedBinding(this.sixthWeek);
        setContainedBinding(this.thirdWeek);
        setContainedBinding(this.weekHeader);
        setRootTag(root);
        // This runs after every child is registered, so the first rebind covers the header and all
        // six weeks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) has no child of its own and stands for rebinding everything. It
                // replaces any bits already set instead of ORing with them, because each child is
                // invalidated directly just below.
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
        // The object's own bits are checked under the lock, then each child in turn, and the first
        // child with pending work returns true.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all seven children so that bindings inside the header and rows
        // observe the same lifecycle as this one.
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
        // localFieldId is the child's registration index, not its slot. For example, a change from
        // the fifth week arrives as id 3 and sets 0x8, which gives 0x88 if bit 7 is still set. Ids
        // outside 0 to 6 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
            case 1 :
                return onChangeFourthWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
            case 2 :
                return onChangeSixthWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
            case 3 :
                return onChangeFifthWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
            case 4 :
                return onChangeThirdWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
            case 5 :
                return onChangeWeekHeader((com.zoho.vtouch.calendar.databinding.LayoutCompactCalendarMonthHeaderBinding) object, fieldId);
            case 6 :
                return onChangeSecondWeek((com.zoho.vtouch.calendar.databinding.WeekGridViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding FirstWeek, int fieldId) {
        // Only a change to the whole child (BR._all) marks it dirty; any narrower field id returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding FourthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding SixthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding FifthWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding ThirdWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekHeader(com.zoho.vtouch.calendar.databinding.LayoutCompactCalendarMonthHeaderBinding WeekHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondWeek(com.zoho.vtouch.calendar.databinding.WeekGridViewBinding SecondWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are zeroed before the children run, so a change reported while they bind sets a
        // fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in the order header, then first through sixth week; this object binds
        // nothing itself.
        executeBindingsOn(weekHeader);
        executeBindingsOn(firstWeek);
        executeBindingsOn(secondWeek);
        executeBindingsOn(thirdWeek);
        executeBindingsOn(fourthWeek);
        executeBindingsOn(fifthWeek);
        executeBindingsOn(sixthWeek);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstWeek
        flag 1 (0x2L): fourthWeek
        flag 2 (0x4L): sixthWeek
        flag 3 (0x8L): fifthWeek
        flag 4 (0x10L): thirdWeek
        flag 5 (0x20L): weekHeader
        flag 6 (0x40L): secondWeek
        flag 7 (0x80L): null
    flag mapping end*/
}
