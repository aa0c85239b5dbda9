/*
 * Binds the participantsactivityui layout, a RelativeLayout root with a tab container and two
 * toolbars, to final fields. inflate creates the tree and calls bind. bind resolves the three
 * children in order and throws, naming the first one absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ParticipantsactivityuiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout participantstabcontainer;

  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final Toolbar toolBar;

  private ParticipantsactivityuiBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout participantstabcontainer, @NonNull Toolbar searchtoolbar,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.participantstabcontainer = participantstabcontainer;
    this.searchtoolbar = searchtoolbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantsactivityuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantsactivityuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only shapes the layout parameters. The explicit add
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.participantsactivityui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantsactivityuiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. Breaking out of this block leaves id naming the
    // first missing view, and the remaining lookups are not run.
    missingId: {
      id = R.id.participantstabcontainer;
      FrameLayout participantstabcontainer = ViewBindings.findChildViewById(rootView, id);
      if (participantstabcontainer == null) {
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

      // Runs only when all three children were found. The cast throws a ClassCastException unless
      // the root is a RelativeLayout.
      return new ParticipantsactivityuiBinding((RelativeLayout) rootView, participantstabcontainer,
          searchtoolbar, toolBar);
    }
    // If, say, searchtoolbar is missing, id still holds R.id.searchtoolbar, and the message
    // carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
