/*
 * Binds a feedback-attachment row: a LinearLayout root plus seven required children, namely a
 * cancel icon and its container, a clickable area, a file icon, name and size texts, and a text
 * container. bind searches for the children in declaration order and stops at the first absent
 * one, throwing an exception with that ID's resource name. The constructor runs only when every
 * lookup succeeds, so every public field of a returned binding is non-null.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFeedbackAttBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filecancel;

  /**
   * Three fields use LinearLayout, the same type as the root, so the layout's container views can
   * be reached directly.
   */
  @NonNull
  public final LinearLayout filecancelparent;

  @NonNull
  public final LinearLayout fileclickable;

  @NonNull
  public final ImageView fileimage;

  @NonNull
  public final FontTextView filename;

  @NonNull
  public final FontTextView filesize;

  @NonNull
  public final LinearLayout textlayout;

  /**
   * The parameter order matches the order in which bind looks up the views and passes them in.
   */
  private ItemFeedbackAttBinding(@NonNull LinearLayout rootView, @NonNull ImageView filecancel,
      @NonNull LinearLayout filecancelparent, @NonNull LinearLayout fileclickable,
      @NonNull ImageView fileimage, @NonNull FontTextView filename, @NonNull FontTextView filesize,
      @NonNull LinearLayout textlayout) {
    this.rootView = rootView;
    this.filecancel = filecancel;
    this.filecancelparent = filecancelparent;
    this.fileclickable = fileclickable;
    this.fileimage = fileimage;
    this.filename = filename;
    this.filesize = filesize;
    this.textlayout = textlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attachment is decided below. A true flag
    // requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_feedback_att, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAttBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step overwrites id before its lookup, so the exception names exactly the view that
    // failed. For example, if filecancel through fileimage are found but filename is missing, the
    // message names filename, and filesize and textlayout are never searched for.
    missingId: {
      id = R.id.filecancel;
      ImageView filecancel = ViewBindings.findChildViewById(rootView, id);
      if (filecancel == null) {
        break missingId;
      }

      id = R.id.filecancelparent;
      LinearLayout filecancelparent = ViewBindings.findChildViewById(rootView, id);
      if (filecancelparent == null) {
        break missingId;
      }

      id = R.id.fileclickable;
      LinearLayout fileclickable = ViewBindings.findChildViewById(rootView, id);
      if (fileclickable == null) {
        break missingId;
      }

      id = R.id.fileimage;
      ImageView fileimage = ViewBindings.findChildViewById(rootView, id);
      if (fileimage == null) {
        break missingId;
      }

      id = R.id.filename;
      FontTextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filesize;
      FontTextView filesize = ViewBindings.findChildViewById(rootView, id);
      if (filesize == null) {
        break missingId;
      }

      id = R.id.textlayout;
      LinearLayout textlayout = ViewBindings.findChildViewById(rootView, id);
      if (textlayout == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and another type throws ClassCastException.
      return new ItemFeedbackAttBinding((LinearLayout) rootView, filecancel, filecancelparent,
          fileclickable, fileimage, filename, filesize, textlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
