/*
 * Wraps the forward_botitemlayout layout: a LinearLayout root with two included layouts and a
 * FontTextView. bind finds the root of each included layout by id and hands it to that layout's
 * binding class. The result therefore exposes nested bindings instead of raw views. Lookups run in
 * a fixed order and stop at the first absent id.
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

public final class ForwardBotitemlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for an included layout, built by BotitemlayoutBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final BotitemlayoutBinding botitemlayout;

  @NonNull
  public final FontTextView botsrchtextview;

  @NonNull
  public final SearchViewMoreBinding botsrchviewmore;

  private ForwardBotitemlayoutBinding(@NonNull LinearLayout rootView,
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
  public static ForwardBotitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardBotitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_botitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardBotitemlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.botitemlayout;
      // Looked up as a plain View because only BotitemlayoutBinding.bind needs its concrete type.
      View botitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (botitemlayout == null) {
        break missingId;
      }
      // Anything BotitemlayoutBinding.bind throws propagates unchanged, before botsrchtextview is
      // checked; only a null lookup leads to the break.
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
      // Runs only after the first two children were found, so a failure here leaves the earlier
      // nested binding unused.
      SearchViewMoreBinding binding_botsrchviewmore = SearchViewMoreBinding.bind(botsrchviewmore);

      return new ForwardBotitemlayoutBinding((LinearLayout) rootView, binding_botitemlayout,
          botsrchtextview, binding_botsrchviewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
