/*
 * Connects the item_event layout to an Event, where only the title text depends on the event and
 * the other views are simply located by id. Pending work is tracked as bits in mDirtyFlags under
 * the object's lock. setEvent and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears those bits, reads the event title and writes it into the title view.
 * hasPendingBindings reports whether any bit is still set.
 */
package com.zoho.vtouch.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zoho.vtouch.calendar.BR;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.views.VTextView;

public class ItemEventBindingImpl extends ItemEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 5 of the bindings array; slot 0 (the root) and slot 1 (the
        // title) are not looked up by id here, and the constructor clears the tags on those two
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_start_time, 2);
        sViewsWithIds.put(R.id.event_card, 3);
        sViewsWithIds.put(R.id.event_color_view, 4);
        sViewsWithIds.put(R.id.duration, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 root LinearLayout, 1 title, 2 start time, 3 card, 4
        // colour view, 5 duration.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched, which matches
        // onFieldChange always returning false. Arguments follow the superclass order, so slot 5
        // becomes duration and slot 1 becomes title.
        super(bindingComponent, root, 0
            , (VTextView) bindings[5]
            , (MaterialCardView) bindings[3]
            , (View) bindings[4]
            , (VTextView) bindings[2]
            , (VTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind writes the title even before any event is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings
                // covers, so the title is redrawn from the current mEvent.
                mDirtyFlags = 0x2L;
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
        // Only BR.event is accepted; any other id returns false and changes nothing. A value that
        // is not an Event fails the cast with a ClassCastException.
        if (BR.event == variableId) {
            setEvent((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable Event Event) {
        // The field is written before the flag is set, so a rebind that sees the flag reads the
        // new event; notifyPropertyChanged then informs observers of the bindable event property.
        this.mEvent = Event;
        synchronized(this) {
            // OR keeps an already pending 0x2 bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setEvent that arrives while the views
        // are being written sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String eventTitle = null;
        Event event = mEvent;

        // Example: after setEvent alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title
        // is read. With a null event, eventTitle stays null and that null is passed on to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (event != null) {
                    // read event.eventTitle
                    eventTitle = event.getEventTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, eventTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
