/*
 * Turns the applets fragment layout into a typed object that holds its root LinearLayout and five
 * required child views, so callers reach views through final fields instead of repeated lookups.
 * Both inflate overloads end in bind, and bind checks every child. A binding therefore exists only
 * when every view was found, and otherwise an exception names the first id that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentAppletsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appletsEmptystateParent;

  @NonNull
  public final ProgressBar appletsProgressbar;

  @NonNull
  public final RecyclerView appletsRecyclerview;

  @NonNull
  public final ImageView emptystateIcon;

  @NonNull
  public final FontTextView emptystateText;

  private FragmentAppletsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appletsEmptystateParent, @NonNull ProgressBar appletsProgressbar,
      @NonNull RecyclerView appletsRecyclerview, @NonNull ImageView emptystateIcon,
      @NonNull FontTextView emptystateText) {
    this.rootView = rootView;
    this.appletsEmptystateParent = appletsEmptystateParent;
    this.appletsProgressbar = appletsProgressbar;
    this.appletsRecyclerview = appletsRecyclerview;
    this.emptystateIcon = emptystateIcon;
    this.emptystateText = emptystateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppletsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout params from parent
    // without being added yet. The addView call below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_applets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppletsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first null jumps out of this block, so when several
    // views are missing only the first one checked is reported.
    missingId: {
      id = R.id.applets_emptystate_parent;
      LinearLayout appletsEmptystateParent = ViewBindings.findChildViewById(rootView, id);
      if (appletsEmptystateParent == null) {
        break missingId;
      }

      id = R.id.applets_progressbar;
      ProgressBar appletsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appletsProgressbar == null) {
        break missingId;
      }

      id = R.id.applets_recyclerview;
      RecyclerView appletsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (appletsRecyclerview == null) {
        break missingId;
      }

      id = R.id.emptystate_icon;
      ImageView emptystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptystateIcon == null) {
        break missingId;
      }

      id = R.id.emptystate_text;
      FontTextView emptystateText = ViewBindings.findChildViewById(rootView, id);
      if (emptystateText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAppletsBinding((LinearLayout) rootView, appletsEmptystateParent,
          appletsProgressbar, appletsRecyclerview, emptystateIcon, emptystateText);
    }
    // This is reached only after a failed lookup. For example, a missing progress bar leaves id at
    // R.id.applets_progressbar, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
