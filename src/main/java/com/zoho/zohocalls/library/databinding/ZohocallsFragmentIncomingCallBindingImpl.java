/*
 * Concrete incoming-call binding that copies the view model's title and host name into the two
 * text views. Setting the model marks dirty bit 0x1 and requests a rebind, and invalidateAll marks
 * 0x2. executeBindings takes and clears the mask under the lock, then reads both strings from the
 * model. Changes inside the view model are not observed, so new texts appear only after the model
 * is set again or invalidateAll is called.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zohocalls.library.BR;

public class ZohocallsFragmentIncomingCallBindingImpl extends ZohocallsFragmentIncomingCallBinding {

    /**
     * With no included layouts and no id-only views, all three views are found through their
     * binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ZohocallsFragmentIncomingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the views array: slot 0 is the parent, slot 1 the title and slot 2 the host
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZohocallsFragmentIncomingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.zohocallsIncomingCallParent.setTag(null);
        this.zohocallsIncomingCallTitle.setTag(null);
        this.zohocallsIncomingCallHostName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both texts are set, to null if no model has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, telling the caller this layout does not declare
        // that variable.
        if (BR.incomingCallViewModel == variableId) {
            setIncomingCallViewModel((com.zoho.zohocalls.library.groupcall.viewmodel.IncomingCallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setIncomingCallViewModel(@Nullable com.zoho.zohocalls.library.groupcall.viewmodel.IncomingCallViewModel incomingCallViewModel) {
        this.mIncomingCallViewModel = incomingCallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.incomingCallViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered in the super call, so this path never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zohocalls.library.groupcall.viewmodel.IncomingCallViewModel viewModel = mIncomingCallViewModel;
        java.lang.String title = null;
        java.lang.String hostName = null;
        // Either bit passes the 0x3 test. A null model writes null into both texts, so
        // setIncomingCallViewModel(null) clears the title and host name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                title = viewModel.getIncomingCallTitle();
                hostName = viewModel.getIncomingCallHostName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zohocallsIncomingCallTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zohocallsIncomingCallHostName, hostName);
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
