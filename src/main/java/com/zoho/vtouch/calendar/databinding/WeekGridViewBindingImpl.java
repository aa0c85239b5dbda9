/*
 * Concrete binding for week_grid_view. A static table maps each day view's id to a slot,
 * mapBindings fills an eight-slot array from the inflated tree, and the constructor hands slots 1
 * to 7 to the superclass while keeping slot 0 as the root LinearLayout. The layout has no
 * variables or observed fields, so the dirty-flag cycle only goes from set in invalidateAll to
 * cleared in executeBindings, with nothing bound in between.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;

public class WeekGridViewBindingImpl extends WeekGridViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the bindings indices read in the private constructor; slot
        // 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_day, 1);
        sViewsWithIds.put(R.id.second_day, 2);
        sViewsWithIds.put(R.id.third_day, 3);
        sViewsWithIds.put(R.id.fourth_day, 4);
        sViewsWithIds.put(R.id.fifth_day, 5);
        sViewsWithIds.put(R.id.sixth_day, 6);
        sViewsWithIds.put(R.id.seventh_day, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WeekGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root plus seven day views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WeekGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[5]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[1]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[4]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[2]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[7]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[6]
            , (com.zoho.vtouch.calendar.widgets.DateTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks the binding dirty, so the requested rebind will run
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
