/*
 * Binds the fragment_allowed_users layout, whose root is a RelativeLayout, to ten typed child
 * views. These comprise a button, two progress bars, two recycler views, several containers, and
 * an image and message pair. bind resolves every id against the root before anything is built.
 * Callers get either a complete binding or a NullPointerException naming the first absent id. The
 * inflate overloads only create the view tree, optionally attach it, and delegate to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedRelativeLayout;
import com.zoho.chat.ui.SubTitleTextView;

public final class FragmentAllowedUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addUsersButton;

  @NonNull
  public final RoundedRelativeLayout addUsersLayout;

  @NonNull
  public final RelativeLayout addedUsersLayout;

  @NonNull
  public final RecyclerView addedUsersList;

  /**
   * Two ProgressBar fields with separate ids, buttonProgress and loadingProgress, exist; swapping
   * which one a caller toggles compiles without complaint.
   */
  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final LinearLayout emptyStateSearch;

  @NonNull
  public final ImageView emptyStateSearchImg;

  @NonNull
  public final SubTitleTextView emptyStateSearchMsg;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView usersList;

  /**
   * Private, so bind is the only route to an instance; every argument has already been checked
   * non-null there.
   */
  private FragmentAllowedUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addUsersButton, @NonNull RoundedRelativeLayout addUsersLayout,
      @NonNull RelativeLayout addedUsersLayout, @NonNull RecyclerView addedUsersList,
      @NonNull ProgressBar buttonProgress, @NonNull LinearLayout emptyStateSearch,
      @NonNull ImageView emptyStateSearchImg, @NonNull SubTitleTextView emptyStateSearchMsg,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.addUsersButton = addUsersButton;
    this.addUsersLayout = addUsersLayout;
    this.addedUsersLayout = addedUsersLayout;
    this.addedUsersList = addedUsersList;
    this.buttonProgress = buttonProgress;
    this.emptyStateSearch = emptyStateSearch;
    this.emptyStateSearchImg = emptyStateSearchImg;
    this.emptyStateSearchMsg = emptyStateSearchMsg;
    this.loadingProgress = loadingProgress;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call and honoured by hand afterwards. When
    // it is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_allowed_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowedUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten lookups run in the listed order, and a break skips straight to the throw with id left at
    // the failed lookup. If both add_users_button and users_list were absent, only
    // add_users_button is reported, because it is checked first.
    missingId: {
      id = R.id.add_users_button;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is assigned straight to ImageButton, so a view of another class carrying this id
      // fails with ClassCastException rather than returning null.
      ImageButton addUsersButton = ViewBindings.findChildViewById(rootView, id);
      if (addUsersButton == null) {
        break missingId;
      }

      id = R.id.add_users_layout;
      RoundedRelativeLayout addUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (addUsersLayout == null) {
        break missingId;
      }

      id = R.id.added_users_layout;
      RelativeLayout addedUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (addedUsersLayout == null) {
        break missingId;
      }

      id = R.id.added_users_list;
      RecyclerView addedUsersList = ViewBindings.findChildViewById(rootView, id);
      if (addedUsersList == null) {
        break missingId;
      }

      id = R.id.button_progress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.empty_state_search;
      LinearLayout emptyStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSearch == null) {
        break missingId;
      }

      id = R.id.empty_state_search_img;
      ImageView emptyStateSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSearchImg == null) {
        break missingId;
      }

      id = R.id.empty_state_search_msg;
      SubTitleTextView emptyStateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSearchMsg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Argument order must match the
      // constructor's parameters, where the two RecyclerView and two ProgressBar arguments share
      // types and would compile if swapped.
      return new FragmentAllowedUsersBinding((RelativeLayout) rootView, addUsersButton,
          addUsersLayout, addedUsersLayout, addedUsersList, buttonProgress, emptyStateSearch,
          emptyStateSearchImg, emptyStateSearchMsg, loadingProgress, usersList);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of storing null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
