/*
 * Base type for one attachment row: a thumbnail, name, size and remove button, plus the attachment
 * it shows. Concrete subtypes store the attachment in mAttachment through setAttachment and fill
 * the views when bindings run; getAttachment just reads it back. The static overloads inflate or
 * bind R.layout.za_attachment_item, using the default binding component when none is given.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment;

public abstract class ZaAttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final TextView attachmentSize;

  @NonNull
  public final ImageView removeAttachment;

  /**
   * Set by setAttachment; null until the first call.
   */
  @Bindable
  protected AppticsFeedbackAttachment mAttachment;

  public ZaAttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView attachmentImage, TextView attachmentName, TextView attachmentSize, ImageView removeAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentImage = attachmentImage;
    this.attachmentName = attachmentName;
    this.attachmentSize = attachmentSize;
    this.removeAttachment = removeAttachment;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setAttachment(@Nullable AppticsFeedbackAttachment attachment);

  @Nullable
  public AppticsFeedbackAttachment getAttachment() {
    return mAttachment;
  }

  @NonNull
  public static ZaAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZaAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root for layout parameters only.
    return ViewDataBinding.<ZaAttachmentItemBinding>inflateInternal(inflater, R.layout.za_attachment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ZaAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZaAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the row is created detached.
    return ViewDataBinding.<ZaAttachmentItemBinding>inflateInternal(inflater, R.layout.za_attachment_item, null, false, component);
  }

  public static ZaAttachmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZaAttachmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should belong to za_attachment_item.
    return (ZaAttachmentItemBinding)bind(component, view, R.layout.za_attachment_item);
  }
}
