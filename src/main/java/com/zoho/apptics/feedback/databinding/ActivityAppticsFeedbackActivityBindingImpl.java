/*
 * Concrete binding for the feedback form layout. A static table gives each identified view a slot
 * in the array that mapBindings fills from the view tree, and the private constructor casts those
 * slots into the base fields. Slot 0 holds the root container, and no slot exists for logsDivider,
 * which stays null. With no binding expressions, the dirty flags only record that a rebind is
 * pending.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.apptics.feedback.BR;
import com.zoho.apptics.feedback.R;

public class ActivityAppticsFeedbackActivityBindingImpl extends ActivityAppticsFeedbackActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots; R.id.attachmentHeader maps to 6, so bindings[6]
        // becomes attachmentHeader.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarForFeedbackPage, 1);
        sViewsWithIds.put(R.id.mailLayout, 2);
        sViewsWithIds.put(R.id.mailLayoutDivider, 3);
        sViewsWithIds.put(R.id.feedbackMessage, 4);
        sViewsWithIds.put(R.id.attachmentLayout, 5);
        sViewsWithIds.put(R.id.attachmentHeader, 6);
        sViewsWithIds.put(R.id.attachments_list, 7);
        sViewsWithIds.put(R.id.systemLogsDivider, 8);
        sViewsWithIds.put(R.id.systemLogsLayout, 9);
        sViewsWithIds.put(R.id.systemLogsText, 10);
        sViewsWithIds.put(R.id.systemLogsSwitch, 11);
        sViewsWithIds.put(R.id.diagnosticInfoDivider, 12);
        sViewsWithIds.put(R.id.diagnosticInfoLayout, 13);
        sViewsWithIds.put(R.id.diagnosticInfoText, 14);
        sViewsWithIds.put(R.id.diagnosticInfoSwitch, 15);
    }

    public ActivityAppticsFeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one above the highest table value of 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAppticsFeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , null
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's layout tag once the root is located. setRootTag then marks the root as
        // owned by this binding, and invalidateAll schedules the first rebind.
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit value 2 rather than ORing it in; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Only the viewModel id is accepted and other ids return false. A value of the wrong type
        // for that id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel ViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so running the bindings just resets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but invalidateAll in the constructor overwrites it with 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
