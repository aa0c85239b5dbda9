/*
 * Binds the botsrchlayout layout, which nests two included layouts, into one holder whose fields
 * expose those includes as their own bindings. bind finds each include's root by id and hands it
 * to that include's bind, so callers reach the item row's views through botitemlayout rather than
 * raw lookups. The text view between them is looked up directly.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class BotsrchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by BotitemlayoutBinding.bind, so the row's children are reachable as
   * botitemlayout.botname and the like.
   */
  @NonNull
  public final BotitemlayoutBinding botitemlayout;

  @NonNull
  public final FontTextView botsrchtextview;

  @NonNull
  public final SearchViewMoreBinding botsrchviewmore;

  private BotsrchlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BotitemlayoutBinding botitemlayout, @NonNull FontTextView botsrchtextview,
      @NonNull SearchViewMoreBinding botsrchviewmore) {
    this.rootView = rootView;
    this.botitemlayout = botitemlayout;
    this.botsrchtextview = botsrchtextview;
    this.botsrchviewmore = botsrchviewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotsrchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotsrchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.botsrchlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotsrchlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.botitemlayout;
      // Found as a plain View because it serves only as the root handed to the include's own bind.
      View botitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (botitemlayout == null) {
        break missingId;
      }
      // Runs before the next lookup. A child missing inside the include is therefore reported by
      // BotitemlayoutBinding.bind, with that child's id, ahead of any missing botsrchtextview.
      BotitemlayoutBinding binding_botitemlayout = BotitemlayoutBinding.bind(botitemlayout);

      id = R.id.botsrchtextview;
      FontTextView botsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (botsrchtextview == null) {
        break missingId;
      }

      id = R.id.botsrchviewmore;
      View botsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (botsrchviewmore == null) {
        break missingId;
      }
      // Same pattern as the item row: the found include root is wrapped by
      // SearchViewMoreBinding.bind instead of being stored directly.
      SearchViewMoreBinding binding_botsrchviewmore = SearchViewMoreBinding.bind(botsrchviewmore);

      return new BotsrchlayoutBinding((LinearLayout) rootView, binding_botitemlayout,
          botsrchtextview, binding_botsrchviewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
