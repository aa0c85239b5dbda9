/*
 * Binds the fragment_participant_selector layout: a ConstraintLayout root with twelve required
 * children. These include ProgressBars, two RecyclerViews, a ComposeView, a plain View and the
 * app's own RoundedRelativeLayout and SubTitleTextView widgets. inflate creates the tree and hands
 * it to bind. bind finds each child by id in turn and builds the holder only when all twelve
 * exist; otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedRelativeLayout;
import com.zoho.chat.ui.SubTitleTextView;

public final class FragmentParticipantSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar buttonProgress;

  /**
   * A ComposeView host. This binding only locates it; setting its content is left to the caller.
   */
  @NonNull
  public final ComposeView composeToolBar;

  @NonNull
  public final LinearLayout emptyStateSearch;

  @NonNull
  public final ImageView emptyStateSearchImg;

  @NonNull
  public final SubTitleTextView emptyStateSearchMsg;

  /**
   * Typed as a plain View, so bind accepts a view of any class with this id, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View gradientBackground;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RoundedRelativeLayout nextButton;

  @NonNull
  public final ImageButton nextImageButton;

  @NonNull
  public final RelativeLayout selectedUsersLayout;

  @NonNull
  public final RecyclerView selectedUsersListView;

  /**
   * Private, so the only path to an instance is bind. Three pairs of parameters share a type (two
   * ProgressBars, two RecyclerViews and the layout types), so the argument order in bind must
   * match this signature exactly.
   */
  private FragmentParticipantSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar buttonProgress, @NonNull ComposeView composeToolBar,
      @NonNull LinearLayout emptyStateSearch, @NonNull ImageView emptyStateSearchImg,
      @NonNull SubTitleTextView emptyStateSearchMsg, @NonNull View gradientBackground,
      @NonNull RecyclerView listView, @NonNull ProgressBar loadingProgress,
      @NonNull RoundedRelativeLayout nextButton, @NonNull ImageButton nextImageButton,
      @NonNull RelativeLayout selectedUsersLayout,
      @NonNull RecyclerView selectedUsersListView) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.composeToolBar = composeToolBar;
    this.emptyStateSearch = emptyStateSearch;
    this.emptyStateSearchImg = emptyStateSearchImg;
    this.emptyStateSearchMsg = emptyStateSearchMsg;
    this.gradientBackground = gradientBackground;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
    this.nextButton = nextButton;
    this.nextImageButton = nextImageButton;
    this.selectedUsersLayout = selectedUsersLayout;
    this.selectedUsersListView = selectedUsersListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs layout params. The manual addView below keeps
    // the root passed to bind equal to the layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_participant_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantSelectorBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the error path after it can read whichever id was being
    // looked up when a break left the block.
    int id;
    missingId: {
      // Children are looked up in this fixed order and the first null ends the search. For
      // example, if both listView and nextButton are missing, the message names listView, which
      // comes earlier.
      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.composeToolBar;
      ComposeView composeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (composeToolBar == null) {
        break missingId;
      }

      // The next three resource ids use underscores. If one of them is missing, the message shows
      // the underscored resource name, such as empty_state_search, not the camel-case field name.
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

      id = R.id.gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.nextButton;
      RoundedRelativeLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextImageButton;
      ImageButton nextImageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextImageButton == null) {
        break missingId;
      }

      id = R.id.selectedUsersLayout;
      RelativeLayout selectedUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsersLayout == null) {
        break missingId;
      }

      id = R.id.selectedUsersListView;
      RecyclerView selectedUsersListView = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsersListView == null) {
        break missingId;
      }

      // The cast gives the root the declared type ConstraintLayout, matching getRoot. A layout
      // with another top element fails here with a ClassCastException, after every child lookup
      // has already succeeded.
      return new FragmentParticipantSelectorBinding((ConstraintLayout) rootView, buttonProgress,
          composeToolBar, emptyStateSearch, emptyStateSearchImg, emptyStateSearchMsg,
          gradientBackground, listView, loadingProgress, nextButton, nextImageButton,
          selectedUsersLayout, selectedUsersListView);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
