/*
 * Concrete row binding that finds the row's views, tracks changed inputs in a dirty-flag bitmask,
 * and on rebind writes the participant's user name into the name text. Setting the participant
 * marks bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the mask under the lock
 * before reading the participant, so a set that arrives during a rebind schedules another rebind
 * instead of being lost. Only the name text is bound; the photo and checkbox are located but not
 * filled here.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zohocalls.library.BR;
import com.zoho.zohocalls.library.R;

public class ZohocallsAddParticipantsListBindingImpl extends ZohocallsAddParticipantsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The photo and checkbox get fixed slots 2 and 3 in the bindings array because they have
        // ids but no binding expressions. Slots 0 and 1, the root and the name text, are found by
        // mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zohocalls_participants_contactphoto, 2);
        sViewsWithIds.put(R.id.zohocalls_contactcheckbox, 3);
    }

    public ZohocallsAddParticipantsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the views array that mapBindings fills, one slot per view passed to the
        // super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZohocallsAddParticipantsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views' tags
        // are free again.
        this.zohocallsAddParticipantsLinearcardLayout.setTag(null);
        this.zohocallsLinearContactname.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings, so the name text is written even before any participant
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2 instead of ORing into it. 0x2 alone still passes the 0x3
            // test in executeBindings, so a pending participant change is still covered.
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
        if (BR.addParticipantDataViewModel == variableId) {
            setAddParticipantDataViewModel((com.zoho.zohocalls.library.groupcall.model.AddParticipant) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAddParticipantDataViewModel(@Nullable com.zoho.zohocalls.library.groupcall.model.AddParticipant addParticipantDataViewModel) {
        this.mAddParticipantDataViewModel = addParticipantDataViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addParticipantDataViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so no field change ever triggers a rebind
        // through this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zohocalls.library.groupcall.model.AddParticipant participant = mAddParticipantDataViewModel;
        java.lang.String participantUserName = null;
        // 0x3 covers both the participant bit and the invalidate bit, and either one causes the
        // name to be rewritten. A null participant writes null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (participant != null) {
                participantUserName = participant.getUserName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zohocallsLinearContactname, participantUserName);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addParticipantDataViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
