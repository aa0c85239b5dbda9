/*
 * Locates the seven day views of the compact month header by id and hands them to the parent type.
 * The layout has no variables, so the only state is a single dirty bit. invalidateAll sets that
 * bit and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package com.zoho.vtouch.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.views.VTextView;

public class LayoutCompactCalendarMonthHeaderBindingImpl extends LayoutCompactCalendarMonthHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Day ids fill slots 1 to 7 in weekday order (first day in 1, seventh in 7); slot 0 is the
        // root and is not looked up by id.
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
    private final LinearLayout mboundView0;

    public LayoutCompactCalendarMonthHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout plus the seven day views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCompactCalendarMonthHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes days in alphabetical order, so slots are passed as 5, 1, 4, 2, 7,
        // 6, 3. For example, fifthDay comes from slot 5 and firstDay from slot 1.
        super(bindingComponent, root, 0
            , (VTextView) bindings[5]
            , (VTextView) bindings[1]
            , (VTextView) bindings[4]
            , (VTextView) bindings[2]
            , (VTextView) bindings[7]
            , (VTextView) bindings[6]
            , (VTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for no variable.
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
        // No variables exist, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so this only clears the flag, and
            // hasPendingBindings stays false until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
