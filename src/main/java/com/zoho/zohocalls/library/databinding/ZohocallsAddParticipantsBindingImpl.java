/*
 * Applies the add-participants view model to the layout. When the model is set or all bindings are
 * invalidated, a rebind is requested, and executeBindings later reads the model's dark-mode flag
 * and sets the backgrounds of three views. The constructor maps the inflated hierarchy into a
 * 14-slot array, placing views with ids through a static id-to-slot table, and passes the slots to
 * the superclass fields. A long of dirty flags, guarded by synchronizing on the binding, is the
 * only shared state: the setter and invalidateAll set bits, hasPendingBindings tests them, and
 * executeBindings copies and clears them before it works. No observable field is registered, so
 * the colors change only on a new setter call or invalidateAll.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zohocalls.library.BR;
import com.zoho.zohocalls.library.R;

public class ZohocallsAddParticipantsBindingImpl extends ZohocallsAddParticipantsBinding {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array. Slots 0 to 3 are not listed;
        // they hold the four views whose tags the constructor later clears, which are the views
        // that executeBindings writes to or the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zohocalls_add_participant_verticalview, 4);
        sViewsWithIds.put(R.id.zohocalls_add_participant_tool_bar, 5);
        sViewsWithIds.put(R.id.zohocalls_add_participant_searchView, 6);
        sViewsWithIds.put(R.id.zohocalls_emptystate_progressbar, 7);
        sViewsWithIds.put(R.id.zohocalls_emptystate_search, 8);
        sViewsWithIds.put(R.id.zohocalls_emptystate_icon, 9);
        sViewsWithIds.put(R.id.zohocalls_emptystate_search_msg, 10);
        sViewsWithIds.put(R.id.zohocalls_added_users_layout_recyclerview, 11);
        sViewsWithIds.put(R.id.contactinvitefab_layout, 12);
        sViewsWithIds.put(R.id.contactinvitefab, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * the constructor's invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * 14 is the slot count, one more than the highest index, 13, in the table.
     */
    public ZohocallsAddParticipantsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ZohocallsAddParticipantsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which tracks nothing. The casts follow
        // the superclass parameter order; for example, slot 13 is the FloatingActionButton and
        // slot 0 is the parent ConstraintLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // The FrameLayout in slot 1 has no public field; it is kept here because executeBindings
        // sets its background.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags that were used to locate these views during mapping.
        this.mboundView1.setTag(null);
        this.zohocallsAddParticipantParent.setTag(null);
        this.zohocallsAddedUsersLayout.setTag(null);
        this.zohocallsContactlist.setTag(null);
        // Links the root to this binding, so DataBindingUtil.getBinding on the root returns this
        // object.
        setRootTag(root);
        // Forces a first pass, so the initial colors are applied even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the invalidate-all bit, and with 0x1 it forms
                // the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Only this variable id is recognized; any other id returns false and changes nothing, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (BR.addParticipantViewModel == variableId) {
            setAddParticipantViewModel((com.zoho.zohocalls.library.commons.AddParticipantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddParticipantViewModel(@Nullable com.zoho.zohocalls.library.commons.AddParticipantViewModel AddParticipantViewModel) {
        // Written before the lock is taken; the dirty bit set next is what makes executeBindings
        // read the field again.
        this.mAddParticipantViewModel = AddParticipantViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding see that the variable changed, separately from the view
        // refresh requested next.
        notifyPropertyChanged(BR.addParticipantViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since no local fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // addParticipantViewModel
        com.zoho.zohocalls.library.commons.AddParticipantViewModel addParticipantViewModel = mAddParticipantViewModel;
        // addParticipantViewModel.darkMode
        boolean addParticipantViewModelDarkMode = false;
        // addParticipantViewModel.darkMode ? R.color.zohocalls_addusers_bottomcard_bg : R.color.zohocalls_white
        int addParticipantViewModelDarkModeZohocallsAddusersBottomcardBgZohocallsWhite = 0;
        // addParticipantViewModel.darkMode ? R.color.zohocalls_black : R.color.zohocalls_white
        int addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite = 0;
        // addParticipantViewModel.darkMode ? R.color.zohocalls_black : R.color.zohocalls_white
        int addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite1 = 0;

        // Either bit 0x1 (model set) or bit 0x2 (invalidate all) leads to all three colors being
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves darkMode false, so all three backgrounds come out white.
                if (addParticipantViewModel != null) {
                    // read addParticipantViewModel.darkMode
                    addParticipantViewModelDarkMode = addParticipantViewModel.isDarkMode();
                }
            // The extra bits are set only in the local copy and record which branch each color
            // choice took.
            if((dirtyFlags & 0x3L) != 0) {
                // With darkMode true, the FrameLayout and the contact list get black and the
                // added-users layout gets the bottom-card color; with false, all three get white.
                // Each color is resolved through its target view's resources.
                if(addParticipantViewModelDarkMode) {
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


                // read addParticipantViewModel.darkMode ? R.color.zohocalls_addusers_bottomcard_bg : R.color.zohocalls_white
                addParticipantViewModelDarkModeZohocallsAddusersBottomcardBgZohocallsWhite = androidx.databinding.ViewDataBinding.getColorFromResource(zohocallsAddedUsersLayout, addParticipantViewModelDarkMode ? R.color.zohocalls_addusers_bottomcard_bg : R.color.zohocalls_white);
                // read addParticipantViewModel.darkMode ? R.color.zohocalls_black : R.color.zohocalls_white
                addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite = androidx.databinding.ViewDataBinding.getColorFromResource(zohocallsContactlist, addParticipantViewModelDarkMode ? R.color.zohocalls_black : R.color.zohocalls_white);
                // read addParticipantViewModel.darkMode ? R.color.zohocalls_black : R.color.zohocalls_white
                addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite1 = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, addParticipantViewModelDarkMode ? R.color.zohocalls_black : R.color.zohocalls_white);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Each resolved color int becomes a ColorDrawable through Converters and replaces that
            // view's background. These calls share the 0x3 condition, so a pass with neither bit
            // set leaves the backgrounds untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite1)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.zohocallsAddedUsersLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(addParticipantViewModelDarkModeZohocallsAddusersBottomcardBgZohocallsWhite)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.zohocallsContactlist, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(addParticipantViewModelDarkModeZohocallsBlackZohocallsWhite)));
        }
    }
}
