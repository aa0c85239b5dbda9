/*
 * Wraps the inflated disabled-attachment row layout and holds direct references to its root, one
 * image view and two text views, so callers can fill them without repeated lookups. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and then either builds
 * the binding or throws an exception naming the first ID it could not find. Instances share no
 * state, and each field is fixed once bind constructs the object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemDisabledAttachmentFullBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView disabledAttachmentImage;

  @NonNull
  public final FontTextView disabledAttachmentSentTime;

  @NonNull
  public final FontTextView disabledAttachmentTitle;

  private ItemDisabledAttachmentFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disabledAttachmentImage,
      @NonNull FontTextView disabledAttachmentSentTime,
      @NonNull FontTextView disabledAttachmentTitle) {
    this.rootView = rootView;
    this.disabledAttachmentImage = disabledAttachmentImage;
    this.disabledAttachmentSentTime = disabledAttachmentSentTime;
    this.disabledAttachmentTitle = disabledAttachmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisabledAttachmentFullBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the result suits a
    // view the caller adds to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisabledAttachmentFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params, and attaching
    // is done separately below. When attachToParent is true the parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.item_disabled_attachment_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisabledAttachmentFullBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Any break out of this block skips the constructor and reaches the throw, with id still
    // holding the lookup that failed. For example, if the image is found but the sent-time view is
    // not, the message names the sent-time ID and the title is never searched for.
    missingId: {
      id = R.id.disabled_attachment_image;
      ImageView disabledAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentImage == null) {
        break missingId;
      }

      id = R.id.disabled_attachment_sent_time;
      FontTextView disabledAttachmentSentTime = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentSentTime == null) {
        break missingId;
      }

      id = R.id.disabled_attachment_title;
      FontTextView disabledAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (disabledAttachmentTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, and any other root type
      // raises ClassCastException here.
      return new ItemDisabledAttachmentFullBinding((ConstraintLayout) rootView,
          disabledAttachmentImage, disabledAttachmentSentTime, disabledAttachmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
