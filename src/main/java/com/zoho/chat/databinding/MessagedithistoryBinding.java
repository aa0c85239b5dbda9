/*
 * Wraps the messagedithistory layout under a LinearLayout root. bind finds two FontTextViews, an
 * AppBarLayout, a separator view, a RecyclerView and a MaterialToolbar, and a private constructor
 * stores them in public final fields. inflate creates the tree and always goes through bind, so a
 * missing id fails the same way from either entry point.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MessagedithistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView lastedited;

  @NonNull
  public final AppBarLayout messageEditAppbar;

  /**
   * Declared as a plain View, so any view class with this id passes bind.
   */
  @NonNull
  public final View messageEditToolbarSeperator;

  @NonNull
  public final RecyclerView messagehistorysrecylerview;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final FontTextView totaledits;

  /**
   * Private; instances come only from bind once each lookup has returned a view.
   */
  private MessagedithistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView lastedited, @NonNull AppBarLayout messageEditAppbar,
      @NonNull View messageEditToolbarSeperator,
      @NonNull RecyclerView messagehistorysrecylerview, @NonNull MaterialToolbar toolBar,
      @NonNull FontTextView totaledits) {
    this.rootView = rootView;
    this.lastedited = lastedited;
    this.messageEditAppbar = messageEditAppbar;
    this.messageEditToolbarSeperator = messageEditToolbarSeperator;
    this.messagehistorysrecylerview = messagehistorysrecylerview;
    this.toolBar = toolBar;
    this.totaledits = totaledits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagedithistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagedithistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.messagedithistory, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagedithistoryBinding bind(@NonNull View rootView) {
    // Remembers the first missing view's ID for the error below.
    int id;
    // Views are checked in field order, and only the first missing one is reported. For example,
    // if both lastedited and totaledits are gone, the message names lastedited.
    missingId: {
      FontTextView lastedited = ViewBindings.findChildViewById(rootView, R.id.lastedited);
      if (lastedited == null) {
        id = R.id.lastedited;
        break missingId;
      }

      AppBarLayout messageEditAppbar = ViewBindings.findChildViewById(rootView, R.id.message_edit_appbar);
      if (messageEditAppbar == null) {
        id = R.id.message_edit_appbar;
        break missingId;
      }

      View messageEditToolbarSeperator = ViewBindings.findChildViewById(rootView, R.id.message_edit_toolbar_seperator);
      if (messageEditToolbarSeperator == null) {
        id = R.id.message_edit_toolbar_seperator;
        break missingId;
      }

      RecyclerView messagehistorysrecylerview = ViewBindings.findChildViewById(rootView, R.id.messagehistorysrecylerview);
      if (messagehistorysrecylerview == null) {
        id = R.id.messagehistorysrecylerview;
        break missingId;
      }

      // The same tool_bar id as in MentionslayoutBinding, but typed MaterialToolbar here. Because
      // the generic lookup's result is cast on assignment, a view of another class under this id
      // throws ClassCastException.
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
      if (toolBar == null) {
        id = R.id.tool_bar;
        break missingId;
      }

      FontTextView totaledits = ViewBindings.findChildViewById(rootView, R.id.totaledits);
      if (totaledits == null) {
        id = R.id.totaledits;
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, after all six
      // lookups have passed.
      return new MessagedithistoryBinding((LinearLayout) rootView, lastedited, messageEditAppbar,
          messageEditToolbarSeperator, messagehistorysrecylerview, toolBar, totaledits);
    }
    // Only a break reaches here; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
