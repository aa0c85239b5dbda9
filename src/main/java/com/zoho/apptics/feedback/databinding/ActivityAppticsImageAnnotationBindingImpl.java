/*
 * Binds the image annotation layout to one observable draw style. setDrawStyle registers the field
 * as local field 0, so both a new field and a change inside it set dirty bit 0 and request a
 * rebind. executeBindings then takes and clears the flags and hands the current style to the tool
 * icons.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.apptics.feedback.R;
import androidx.databinding.ObservableField;
import com.zoho.apptics.feedback.BR;
import com.zoho.apptics.feedback.ui.AppticsImageAnnotationActivityKt;

/**
 * Binding of activity_apptics_image_annotation: views are found by id; the drawStyle variable highlights the selected tool.
 */
public class ActivityAppticsImageAnnotationBindingImpl extends ActivityAppticsImageAnnotationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 must match the casts in the private constructor, or a view lands in the
        // wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.blur, 2);
        sViewsWithIds.put(R.id.bottomBar, 3);
        sViewsWithIds.put(R.id.clear, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.rectangle, 6);
        sViewsWithIds.put(R.id.scribble, 7);
        sViewsWithIds.put(R.id.scribblingView, 8);
        sViewsWithIds.put(R.id.smartMask, 9);
        sViewsWithIds.put(R.id.toolbarForZAImageAnnotation, 10);
    }

    public ActivityAppticsImageAnnotationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAppticsImageAnnotationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.zoho.apptics.feedback.annotation.AppticsImageAnnotation) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind all and 0x1 means the draw style changed; assigning drops a
                // pending 0x1 that 0x2 already covers.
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
        if (BR.drawStyle == variableId) {
            setDrawStyle((ObservableField) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDrawStyle(@Nullable ObservableField DrawStyle) {
        // Hooks local field 0 to this field so its changes reach onFieldChange.
        updateRegistration(0, DrawStyle);
        this.mDrawStyle = DrawStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawStyle);
        super.requestRebind();
    }

    /** A change of the observed draw style rebinds the tool icons. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField reports set() as BR._all, so that is the only id checked.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Highlights the icon of the selected draw style (each icon's tag holds its style number).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // sets them again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField drawStyle = mDrawStyle;
        Object value = drawStyle != null ? drawStyle.get() : null;
        // A null field, an empty field or a non-Integer value gives -1, which is still passed to
        // every icon.
        int style = value instanceof Integer ? (Integer) value : -1;
        // True when either bit is set: 0x1 after a draw style change, 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a style of 2 passes 2 to all four icons; clear and smartMask are not
            // touched.
            AppticsImageAnnotationActivityKt.setColorFilterForDrawable(this.arrow, style);
            AppticsImageAnnotationActivityKt.setColorFilterForDrawable(this.blur, style);
            AppticsImageAnnotationActivityKt.setColorFilterForDrawable(this.scribble, style);
            AppticsImageAnnotationActivityKt.setColorFilterForDrawable(this.rectangle, style);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll writes 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
