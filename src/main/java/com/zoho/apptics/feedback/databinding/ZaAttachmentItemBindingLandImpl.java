/*
 * A second binding for za_attachment_item that behaves exactly like ZaAttachmentItemBindingImpl,
 * with the same four views and the same attachment variable. A call to setAttachment records the
 * value, marks bit 0 dirty and asks for a rebind, and executeBindings reads and clears the flags
 * before writing the thumbnail, name and size. Because nothing observes the attachment itself,
 * changes made inside it appear only after another setAttachment or invalidateAll.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.apptics.feedback.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.apptics.feedback.BR;
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment;
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivityKt;

/**
 * Binding of za_attachment_item: views are found by id; the attachment variable fills them.
 */
public class ZaAttachmentItemBindingLandImpl extends ZaAttachmentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that the private constructor casts; the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attachmentImage, 1);
        sViewsWithIds.put(R.id.attachmentName, 2);
        sViewsWithIds.put(R.id.attachmentSize, 3);
        sViewsWithIds.put(R.id.removeAttachment, 4);
    }

    public ZaAttachmentItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of five: slot 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZaAttachmentItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the attachment is never registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2; executeBindings tests it together with bit 0
                // through 0x3.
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
        if (BR.attachment == variableId) {
            // The cast throws for a value of another type.
            setAttachment((AppticsFeedbackAttachment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAttachment(@Nullable AppticsFeedbackAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Shows the attachment's thumbnail, file name and size.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppticsFeedbackAttachment attachment = mAttachment;
        // Skipped when no flag is set or the attachment is null; in the null case the views keep
        // their earlier content.
        if ((dirtyFlags & 0x3L) != 0 && attachment != null) {
            // setThumbnailBitmap handles the image; the name and size go in as text.
            AppticsFeedbackActivityKt.setThumbnailBitmap(this.attachmentImage, attachment.getThumbnail());
            TextViewBindingAdapter.setText(this.attachmentName, attachment.getName());
            TextViewBindingAdapter.setText(this.attachmentSize, attachment.getSize());
        }
    }

    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
