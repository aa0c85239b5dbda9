/*
 * Binds the participantfragment layout: a list, an empty-state group with its image and message, a
 * progress bar, and the root FrameLayout. inflate builds the tree and delegates to bind. bind
 * resolves each child by ID and reuses the root as fragmentParticipants. If any required child is
 * missing, bind throws and no binding is created.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;

public final class ParticipantfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chatParticipantList;

  @NonNull
  public final LinearLayout emptyStateSearch;

  @NonNull
  public final ImageView emptyStateSearchImg;

  @NonNull
  public final SubTitleTextView emptyStateSearchMsg;

  @NonNull
  public final FrameLayout fragmentParticipants;

  @NonNull
  public final ProgressBar loadingProgress;

  private ParticipantfragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chatParticipantList, @NonNull LinearLayout emptyStateSearch,
      @NonNull ImageView emptyStateSearchImg, @NonNull SubTitleTextView emptyStateSearchMsg,
      @NonNull FrameLayout fragmentParticipants, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.chatParticipantList = chatParticipantList;
    this.emptyStateSearch = emptyStateSearch;
    this.emptyStateSearchImg = emptyStateSearchImg;
    this.emptyStateSearchMsg = emptyStateSearchMsg;
    this.fragmentParticipants = fragmentParticipants;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so the parent only contributes layout parameters. Attaching
    // is done below when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.participantfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantfragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break out of this block therefore leaves id holding the
    // first ID that could not be found.
    missingId: {
      id = R.id.chat_participant_list;
      RecyclerView chatParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (chatParticipantList == null) {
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
      // emptyStateSearchMsg is typed as the app's SubTitleTextView, so the view under that ID must
      // be that class or a subclass. Otherwise the assignment fails with a ClassCastException.
      SubTitleTextView emptyStateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSearchMsg == null) {
        break missingId;
      }

      // fragmentParticipants is the root itself, so it needs no lookup and id still holds
      // R.id.empty_state_search_msg at this point. A non-FrameLayout root fails here with a
      // ClassCastException.
      FrameLayout fragmentParticipants = (FrameLayout) rootView;

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeed. The root is passed both as rootView and
      // as fragmentParticipants.
      return new ParticipantfragmentBinding((FrameLayout) rootView, chatParticipantList,
          emptyStateSearch, emptyStateSearchImg, emptyStateSearchMsg, fragmentParticipants,
          loadingProgress);
    }
    // For example, if the list, empty-state views and image are found but loading_progress is not,
    // id equals R.id.loading_progress, and that resource's name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
