/*
 * Concrete binding for the review consent layout: it maps tagged views into an array, hands the
 * five id-bearing children to the parent constructor and keeps the ScrollView root itself. The
 * layout has no variables or observable fields, so setVariable, onFieldChange and executeBindings
 * do nothing beyond clearing the dirty flag. The dirty bits only record whether a rebind has been
 * requested.
 */
package com.zoho.apptics.analytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.analytics.R;

public class AppticsReviewConsentLayoutBindingImpl extends AppticsReviewConsentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers index the array built by mapBindings. Slot 0 is the root, so the five ids
        // take slots 1 to 5 and the array size passed below is 6.
        sViewsWithIds.put(R.id.consent_image, 1);
        sViewsWithIds.put(R.id.privacy_image, 2);
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.desc, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AppticsReviewConsentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppticsReviewConsentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts pick slots in the order the parent constructor
        // expects; for example, slot 5 is desc and slot 4 is title.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The layout tag used during mapping is cleared and setRootTag then marks the root with
        // this binding, so later lookups on this view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pending full rebind, and requestRebind then schedules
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Starts with all bits set so a binding is pending from construction; invalidateAll narrows it
     * to bit 0. Every read and write shown holds this instance's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
