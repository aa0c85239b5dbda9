/*
 * Concrete binding for a second variant of the feedback form layout, using the same scheme:
 * mapBindings fills a slot array from the view tree, and the private constructor casts each slot
 * into a base field. Here slot 8 holds logsDivider and slot 12 holds systemLogsDivider, while no
 * slot exists for diagnosticInfoDivider. Dirty flags only track a pending rebind, since
 * executeBindings evaluates nothing.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.apptics.feedback.BR;
import com.zoho.apptics.feedback.R;

public class ActivityAppticsFeedbackActivityBindingLandImpl extends ActivityAppticsFeedbackActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots; R.id.logsDivider maps to 8, so bindings[8] is passed as
        // logsDivider.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarForFeedbackPage, 1);
        sViewsWithIds.put(R.id.mailLayout, 2);
        sViewsWithIds.put(R.id.mailLayoutDivider, 3);
        sViewsWithIds.put(R.id.feedbackMessage, 4);
        sViewsWithIds.put(R.id.attachmentLayout, 5);
        sViewsWithIds.put(R.id.attachmentHeader, 6);
        sViewsWithIds.put(R.id.attachments_list, 7);
        sViewsWithIds.put(R.id.logsDivider, 8);
        sViewsWithIds.put(R.id.systemLogsLayout, 9);
        sViewsWithIds.put(R.id.systemLogsText, 10);
        sViewsWithIds.put(R.id.systemLogsSwitch, 11);
        sViewsWithIds.put(R.id.systemLogsDivider, 12);
        sViewsWithIds.put(R.id.diagnosticInfoLayout, 13);
        sViewsWithIds.put(R.id.diagnosticInfoText, 14);
        sViewsWithIds.put(R.id.diagnosticInfoSwitch, 15);
    }

    public ActivityAppticsFeedbackActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 counts slots 0 to 15, including the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAppticsFeedbackActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // diagnosticInfoDivider receives null, which the base field's Nullable mark allows, so
        // code using this variant must not assume that divider exists.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , null
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's layout tag, tags the root with this binding, then schedules the first
        // rebind.
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit value 2 marks a pending rebind; the value is assigned, not ORed in.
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
        // Any id other than viewModel returns false; a value of the wrong type for viewModel
        // throws ClassCastException.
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
        // Stores the reference without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and it leaves hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    /**
     * invalidateAll replaces this all-ones start value with 2 during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
