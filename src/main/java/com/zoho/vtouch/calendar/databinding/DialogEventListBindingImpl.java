/*
 * Fills the event list dialog's fields by looking up four views by id under the root and by
 * treating the root LinearLayout itself as listBackground. The layout has no variables, observed
 * fields or included layouts. As a result, the dirty flag only records that a first bind is
 * pending, and executeBindings simply clears it.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogEventListBindingImpl extends DialogEventListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zoho.vtouch.calendar.R.id.day, 1);
        sViewsWithIds.put(com.zoho.vtouch.calendar.R.id.close_button, 2);
        sViewsWithIds.put(com.zoho.vtouch.calendar.R.id.events_count, 3);
        sViewsWithIds.put(com.zoho.vtouch.calendar.R.id.event_list_recycler, 4);
    }

    public DialogEventListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root plus the four views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEventListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing is observed. Slots are unpacked into the
        // parent's alphabetical argument order, so slot 2, the close button, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zoho.vtouch.views.VTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zoho.vtouch.views.VTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.listBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only bit 0 is set because there is nothing else to track, and the rebind that follows
        // just clears it.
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
        // With no observed fields, every change is ignored and false is returned.
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
