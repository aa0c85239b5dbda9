/*
 * Concrete binding for the added-participant card: it locates the card's views by index, keeps a
 * dirty-bit word, and writes the model's user name into the name TextView. Setting the model sets
 * bit 0 and requests a rebind; invalidateAll sets bit 1. executeBindings later snapshots and
 * clears the bits, and it updates the text when either bit is set. No observable fields are
 * registered, so only those two calls cause the name to change.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zohocalls.library.BR;
import com.zoho.zohocalls.library.R;

public class ZohocallsAddedParticipantCardBindingImpl extends ZohocallsAddedParticipantCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 (the card) and 1 (the
        // name) are found through binding tags instead, and the constructor's casts rely on these
        // exact indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zohocalls_added_participants_contactphoto_parent_layout, 2);
        sViewsWithIds.put(R.id.zohocalls_added_participants_contactphoto_parent, 3);
        sViewsWithIds.put(R.id.zohocalls_added_participants_contactphoto, 4);
        sViewsWithIds.put(R.id.zohocalls_added_participants_close_layout, 5);
        sViewsWithIds.put(R.id.zohocalls_added_participants_close, 6);
    }

    public ZohocallsAddedParticipantCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ZohocallsAddedParticipantCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapping used to find these two views.
        this.zohocallsAddedParticipantsCard.setTag(null);
        this.zohocallsContactname.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by 0x2
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone is enough: executeBindings tests
                // the mask 0x3, so the name is refreshed either way.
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
        if (BR.addedParticipantDataViewModel == variableId) {
            setAddedParticipantDataViewModel((com.zoho.zohocalls.library.groupcall.model.AddParticipant) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, so a generic caller can tell this layout has no such
            // variable.
            return variableSet;
    }

    @Override
    public void setAddedParticipantDataViewModel(@Nullable com.zoho.zohocalls.library.groupcall.model.AddParticipant AddedParticipantDataViewModel) {
        this.mAddedParticipantDataViewModel = AddedParticipantDataViewModel;
        synchronized(this) {
            // Example: if invalidateAll has left 0x2, this gives 0x3. Either bit makes the next
            // pass re-read the user name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addedParticipantDataViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always returns false, because zero observed fields were passed to super.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs meanwhile then marks its
        // bit for the next pass, and the clear here cannot wipe that bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zohocalls.library.groupcall.model.AddParticipant addedParticipantDataViewModel = mAddedParticipantDataViewModel;
        java.lang.String addedParticipantDataViewModelUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, and null is what the TextView adapter then
                // receives.
                if (addedParticipantDataViewModel != null) {
                    // read addedParticipantDataViewModel.userName
                    addedParticipantDataViewModelUserName = addedParticipantDataViewModel.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zohocallsContactname, addedParticipantDataViewModelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addedParticipantDataViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
