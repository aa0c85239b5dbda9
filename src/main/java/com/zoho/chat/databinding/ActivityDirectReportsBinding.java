/*
 * Binds the activity_direct_reports layout, whose LinearLayout root holds an empty-state block
 * with its text, a members RecyclerView, two Toolbar views and a CardView. Callers either inflate
 * the layout or hand an existing root to bind. Both paths check all six children in a fixed order
 * and fail fast with the first missing id, so every public field of a returned binding is
 * non-null. The fields are final and assigned once by the private constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ActivityDirectReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptystateMembers;

  @NonNull
  public final TitleTextView emptystateMembersText;

  @NonNull
  public final RecyclerView membersRecyclerview;

  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CardView toolbarparent;

  private ActivityDirectReportsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptystateMembers, @NonNull TitleTextView emptystateMembersText,
      @NonNull RecyclerView membersRecyclerview, @NonNull Toolbar searchtoolbar,
      @NonNull Toolbar toolBar, @NonNull CardView toolbarparent) {
    this.rootView = rootView;
    this.emptystateMembers = emptystateMembers;
    this.emptystateMembersText = emptystateMembersText;
    this.membersRecyclerview = membersRecyclerview;
    this.searchtoolbar = searchtoolbar;
    this.toolBar = toolBar;
    this.toolbarparent = toolbarparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_direct_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order emptystate_members, emptystate_members_text,
      // members_recyclerview, searchtoolbar, tool_bar, toolbarparent. Only the first absent one is
      // reported, and the ones after it are not checked.
      id = R.id.emptystate_members;
      LinearLayout emptystateMembers = ViewBindings.findChildViewById(rootView, id);
      if (emptystateMembers == null) {
        break missingId;
      }

      id = R.id.emptystate_members_text;
      TitleTextView emptystateMembersText = ViewBindings.findChildViewById(rootView, id);
      if (emptystateMembersText == null) {
        break missingId;
      }

      id = R.id.members_recyclerview;
      RecyclerView membersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerview == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarparent;
      CardView toolbarparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarparent == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A different root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityDirectReportsBinding((LinearLayout) rootView, emptystateMembers,
          emptystateMembersText, membersRecyclerview, searchtoolbar, toolBar, toolbarparent);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/searchtoolbar when that view was absent. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
