/*
 * Wraps the views of the activity_reminder_message layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind finds the loader, progress bar, recycler view and toolbar in a
 * fixed order and builds the instance through the private constructor. Each field then refers to a
 * view inside the tree that getRoot returns.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityReminderMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout messageLoader;

  @NonNull
  public final ProgressBar messageProgressbar;

  @NonNull
  public final RecyclerView messageRecyclerview;

  @NonNull
  public final Toolbar toolBar;

  private ActivityReminderMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout messageLoader, @NonNull ProgressBar messageProgressbar,
      @NonNull RecyclerView messageRecyclerview, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.messageLoader = messageLoader;
    this.messageProgressbar = messageProgressbar;
    this.messageRecyclerview = messageRecyclerview;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from any container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method decides when to add the root. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_reminder_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderMessageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.message_loader;
      RelativeLayout messageLoader = ViewBindings.findChildViewById(rootView, id);
      if (messageLoader == null) {
        break missingId;
      }

      id = R.id.message_progressbar;
      ProgressBar messageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressbar == null) {
        break missingId;
      }

      id = R.id.message_recyclerview;
      RecyclerView messageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails with a
      // ClassCastException, and only after all four children were found.
      return new ActivityReminderMessageBinding((LinearLayout) rootView, messageLoader,
          messageProgressbar, messageRecyclerview, toolBar);
    }
    // getResourceName turns the numeric id of the first view not found into its resource name, so
    // the exception message names the id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
