/*
 * Binds the statusviewitemlayout row, a ConstraintLayout holding a progress bar and a status
 * message text view, to typed fields. inflate builds the tree and passes it to bind. bind checks
 * settingscustomstatusprogress and then settingsstatusmessage, and throws a NullPointerException
 * naming the first one missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class StatusviewitemlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar settingscustomstatusprogress;

  @NonNull
  public final FontTextView settingsstatusmessage;

  private StatusviewitemlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar settingscustomstatusprogress,
      @NonNull FontTextView settingsstatusmessage) {
    this.rootView = rootView;
    this.settingscustomstatusprogress = settingscustomstatusprogress;
    this.settingsstatusmessage = settingsstatusmessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusviewitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusviewitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so bind receives the ConstraintLayout root; when
    // requested, addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.statusviewitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusviewitemlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With both children absent, id holds R.id.settingscustomstatusprogress at the break, so only
    // the progress bar is reported and the message check never runs.
    missingId: {
      id = R.id.settingscustomstatusprogress;
      ProgressBar settingscustomstatusprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingscustomstatusprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusmessage;
      FontTextView settingsstatusmessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusmessage == null) {
        break missingId;
      }

      // The cast runs after both lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new StatusviewitemlayoutBinding((ConstraintLayout) rootView,
          settingscustomstatusprogress, settingsstatusmessage);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
