/*
 * Binds a form file-upload row made of a LinearLayout root and nine required children. These cover
 * the cancel icon and its container, a clickable area, an error text, the file icon, name and size
 * texts, a progress bar and a text container. bind looks up each child in declaration order, and
 * the first missing one ends the search with an exception naming its ID. Several IDs share their
 * names with the feedback attachment binding, so both classes resolve those names through the same
 * R.id constants. A returned binding holds a non-null reference for every field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filecancel;

  @NonNull
  public final LinearLayout filecancelparent;

  @NonNull
  public final LinearLayout fileclickable;

  /**
   * The error text and the progress bar are the two views this row has beyond the feedback
   * attachment row, and bind requires both of them.
   */
  @NonNull
  public final FontTextView fileerror;

  @NonNull
  public final ImageView fileimage;

  @NonNull
  public final FontTextView filename;

  @NonNull
  public final ProgressBar fileprogress;

  @NonNull
  public final FontTextView filesize;

  @NonNull
  public final LinearLayout textlayout;

  /**
   * The arguments arrive in the same order in which bind looks up the views.
   */
  private ItemFormFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView filecancel,
      @NonNull LinearLayout filecancelparent, @NonNull LinearLayout fileclickable,
      @NonNull FontTextView fileerror, @NonNull ImageView fileimage, @NonNull FontTextView filename,
      @NonNull ProgressBar fileprogress, @NonNull FontTextView filesize,
      @NonNull LinearLayout textlayout) {
    this.rootView = rootView;
    this.filecancel = filecancel;
    this.filecancelparent = filecancelparent;
    this.fileclickable = fileclickable;
    this.fileerror = fileerror;
    this.fileimage = fileimage;
    this.filename = filename;
    this.fileprogress = fileprogress;
    this.filesize = filesize;
    this.textlayout = textlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the addView branch below performs any
    // attachment. attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_form_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormFileBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Nine lookups run in sequence, and a break at any step keeps that step's ID in id. For
    // example, if the lookups succeed up to fileimage and fileprogress is absent, the exception
    // names fileprogress and the filesize and textlayout lookups never run.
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

      id = R.id.fileerror;
      FontTextView fileerror = ViewBindings.findChildViewById(rootView, id);
      if (fileerror == null) {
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

      id = R.id.fileprogress;
      ProgressBar fileprogress = ViewBindings.findChildViewById(rootView, id);
      if (fileprogress == null) {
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

      // The cast requires the layout's root to be a LinearLayout, and another root type raises
      // ClassCastException.
      return new ItemFormFileBinding((LinearLayout) rootView, filecancel, filecancelparent,
          fileclickable, fileerror, fileimage, filename, fileprogress, filesize, textlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
