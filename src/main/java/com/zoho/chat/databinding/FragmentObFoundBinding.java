/*
 * Binds the six child views of the fragment_ob_found layout under a RelativeLayout root. These are
 * three texts, plus a send-request control with its progress bar and text. inflate builds the view
 * tree and defers to bind. bind resolves each child by id and constructs the binding only when all
 * six are present, otherwise it throws for the first missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final FontTextView note;

  @NonNull
  public final RelativeLayout sendrequestbtn;

  @NonNull
  public final ProgressBar sendrequestbtnProgress;

  @NonNull
  public final FontTextView sendrequestbtnText;

  @NonNull
  public final FontTextView title;

  private FragmentObFoundBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView desc,
      @NonNull FontTextView note, @NonNull RelativeLayout sendrequestbtn,
      @NonNull ProgressBar sendrequestbtnProgress, @NonNull FontTextView sendrequestbtnText,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.note = note;
    this.sendrequestbtn = sendrequestbtn;
    this.sendrequestbtnProgress = sendrequestbtnProgress;
    this.sendrequestbtnText = sendrequestbtnText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ob_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObFoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order, overwriting id each time. If only title is absent, the five
      // earlier views bind and the message names title.
      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.note;
      FontTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.sendrequestbtn;
      RelativeLayout sendrequestbtn = ViewBindings.findChildViewById(rootView, id);
      if (sendrequestbtn == null) {
        break missingId;
      }

      id = R.id.sendrequestbtn_progress;
      ProgressBar sendrequestbtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendrequestbtnProgress == null) {
        break missingId;
      }

      id = R.id.sendrequestbtn_text;
      FontTextView sendrequestbtnText = ViewBindings.findChildViewById(rootView, id);
      if (sendrequestbtnText == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // FontTextView appears for desc, note, sendrequestbtnText and title, so the argument order
      // must match the constructor's parameter order.
      return new FragmentObFoundBinding((RelativeLayout) rootView, desc, note, sendrequestbtn,
          sendrequestbtnProgress, sendrequestbtnText, title);
    }
    // Converts the failing id to its resource name for the exception message; this path always
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
