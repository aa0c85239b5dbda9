/*
 * Binds the group-call participants screen layout: a loader, the participant RecyclerView, and a
 * toolbar with its title, all under a RelativeLayout root. bind searches for each child by id, and
 * the first one missing raises an exception naming it, so a returned binding always has every
 * field set.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class GroupcallParticipantsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final TextView zohocallsPartcipantsToolbarTitle;

  @NonNull
  public final RelativeLayout zohocallsParticipantParentLayout;

  @NonNull
  public final Toolbar zohocallsParticipantToolBar;

  private GroupcallParticipantsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loader, @NonNull RecyclerView participantList,
      @NonNull TextView zohocallsPartcipantsToolbarTitle,
      @NonNull RelativeLayout zohocallsParticipantParentLayout,
      @NonNull Toolbar zohocallsParticipantToolBar) {
    this.rootView = rootView;
    this.loader = loader;
    this.participantList = participantList;
    this.zohocallsPartcipantsToolbarTitle = zohocallsPartcipantsToolbarTitle;
    this.zohocallsParticipantParentLayout = zohocallsParticipantParentLayout;
    this.zohocallsParticipantToolBar = zohocallsParticipantToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupcallParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupcallParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groupcall_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupcallParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.participant_list;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.zohocalls_partcipants_toolbar_title;
      TextView zohocallsPartcipantsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsPartcipantsToolbarTitle == null) {
        break missingId;
      }

      // The parent layout field is the root itself, taken by cast rather than by a child lookup.
      // It is therefore the same object that getRoot returns, and a root that is not a
      // RelativeLayout throws ClassCastException here, before the toolbar lookup.
      RelativeLayout zohocallsParticipantParentLayout = (RelativeLayout) rootView;

      // The view in the layout with this id must be the androidx Toolbar, because the assignment
      // from the generic lookup casts to that class.
      id = R.id.zohocalls_participant_tool_bar;
      Toolbar zohocallsParticipantToolBar = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsParticipantToolBar == null) {
        break missingId;
      }

      // This is reached only when all four child lookups have succeeded. The root is cast again
      // for the private field that getRoot returns.
      return new GroupcallParticipantsBinding((RelativeLayout) rootView, loader, participantList,
          zohocallsPartcipantsToolbarTitle, zohocallsParticipantParentLayout,
          zohocallsParticipantToolBar);
    }
    // This runs only after a break, with id still holding the failed lookup. For example, if
    // participant_list were absent, the message names that resource and the title and toolbar
    // lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
