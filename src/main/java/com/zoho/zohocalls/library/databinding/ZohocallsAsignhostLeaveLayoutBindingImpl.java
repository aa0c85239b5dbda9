/*
 * Concrete binding for the assign-host-and-leave screen. It locates twelve views by index and
 * colours three backgrounds from the view model's dark-mode flag. Setting the view model sets bit
 * 0 of a dirty word and requests a rebind; invalidateAll sets bit 1. executeBindings snapshots and
 * clears the word, reads isDarkMode once, and resolves three colours. It then sets them as
 * backgrounds on the inner FrameLayout, the button parent and the contact list. No fields of the
 * view model are observed, so a later change in its dark-mode state shows only after the setter or
 * invalidateAll is called again.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zoho.zohocalls.library.BR;
import com.zoho.zohocalls.library.R;

public class ZohocallsAsignhostLeaveLayoutBindingImpl extends ZohocallsAsignhostLeaveLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry only an id to slots 4 to 11 of the bindings array. Slots 0 to 3
        // (root, inner frame, contact list, button parent) are found through binding tags, and the
        // constructor's casts depend on these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zohocalls_assignhost_participant_verticalview, 4);
        sViewsWithIds.put(R.id.zohocalls_assignhost_participant_tool_bar, 5);
        sViewsWithIds.put(R.id.zohocalls_assignhost_participant_searchView, 6);
        sViewsWithIds.put(R.id.zohocalls_emptystate_progressbar, 7);
        sViewsWithIds.put(R.id.zohocalls_assignhost_emptystate_search, 8);
        sViewsWithIds.put(R.id.zohocalls_assignhost_emptystate_icon, 9);
        sViewsWithIds.put(R.id.zohocalls_assignhost_emptystate_search_msg, 10);
        sViewsWithIds.put(R.id.zohocalls_assignhost_button, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ZohocallsAsignhostLeaveLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ZohocallsAsignhostLeaveLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags that mapping used to find the four tag-located views.
        this.mboundView1.setTag(null);
        this.zohocallsAssignhostButtonParent.setTag(null);
        this.zohocallsAssignhostParticipantParent.setTag(null);
        this.zohocallsContactlist.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value becomes 0x2 before the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone satisfies the 0x3 test in
                // executeBindings and forces all three colours to be recomputed.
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
        if (BR.assignHostAndLeaveViewModel == variableId) {
            setAssignHostAndLeaveViewModel((com.zoho.zohocalls.library.groupcall.viewmodel.AssignHostAndLeaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, so a generic caller can tell this layout lacks that
            // variable.
            return variableSet;
    }

    @Override
    public void setAssignHostAndLeaveViewModel(@Nullable com.zoho.zohocalls.library.groupcall.viewmodel.AssignHostAndLeaveViewModel AssignHostAndLeaveViewModel) {
        this.mAssignHostAndLeaveViewModel = AssignHostAndLeaveViewModel;
        synchronized(this) {
            // Example: after invalidateAll leaves 0x2, this gives 0x3. Either bit makes the next
            // pass re-read isDarkMode.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.assignHostAndLeaveViewModel);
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
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during the pass then
            // marks its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zohocalls.library.groupcall.viewmodel.AssignHostAndLeaveViewModel assignHostAndLeaveViewModel = mAssignHostAndLeaveViewModel;
        boolean assignHostAndLeaveViewModelIsDark = false;
        int assignhostButtonParentBgColor = 0;
        int mboundView1BgColor = 0;
        int contactlistBgColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model keeps isDark false, so all three views get the white colour.
                if (assignHostAndLeaveViewModel != null) {
                    // read assignHostAndLeaveViewModel.isDarkMode()
                    assignHostAndLeaveViewModelIsDark = assignHostAndLeaveViewModel.isDarkMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(assignHostAndLeaveViewModelIsDark) {
                        // Bits 0x8, 0x20 and 0x80 are added only to the local copy, never to
                        // mDirtyFlags.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: with dark mode on, the button parent gets the bottom-card colour while
                // the frame and list get black. With it off, all three get white.
                assignhostButtonParentBgColor = safeUnbox(getColorFromResource(zohocallsAssignhostButtonParent, assignHostAndLeaveViewModelIsDark ? R.color.zohocalls_addusers_bottomcard_bg : R.color.zohocalls_white));
                mboundView1BgColor = safeUnbox(getColorFromResource(mboundView1, assignHostAndLeaveViewModelIsDark ? R.color.zohocalls_black : R.color.zohocalls_white));
                contactlistBgColor = safeUnbox(getColorFromResource(zohocallsContactlist, assignHostAndLeaveViewModelIsDark ? R.color.zohocalls_black : R.color.zohocalls_white));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each colour int is wrapped as a drawable before being set as the background, because
            // the setter takes a Drawable and not a colour.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1BgColor));
            ViewBindingAdapter.setBackground(this.zohocallsAssignhostButtonParent, Converters.convertColorToDrawable(assignhostButtonParentBgColor));
            ViewBindingAdapter.setBackground(this.zohocallsContactlist, Converters.convertColorToDrawable(contactlistBgColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assignHostAndLeaveViewModel
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): branches of assignHostAndLeaveViewModel.isDarkMode() for the background colors
    flag mapping end*/
}
