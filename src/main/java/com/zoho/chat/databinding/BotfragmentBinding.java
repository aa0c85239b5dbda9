/*
 * Binds the botfragment layout's list and its empty-state container to typed fields. inflate
 * creates the layout and passes its root to bind, which requires both children by id and throws,
 * naming the first absent one.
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

import com.zoho.chat.R;

public final class BotfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView botrecyclerview;

  @NonNull
  public final LinearLayout emptystateBot;

  private BotfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView botrecyclerview, @NonNull LinearLayout emptystateBot) {
    this.rootView = rootView;
    this.botrecyclerview = botrecyclerview;
    this.emptystateBot = emptystateBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below, so the returned
    // view is always the layout's own root, which bind needs. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.botfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotfragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // botrecyclerview is looked up first, so when both views are absent the error names
    // botrecyclerview.
    missingId: {
      id = R.id.botrecyclerview;
      RecyclerView botrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (botrecyclerview == null) {
        break missingId;
      }

      id = R.id.emptystate_bot;
      LinearLayout emptystateBot = ViewBindings.findChildViewById(rootView, id);
      if (emptystateBot == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new BotfragmentBinding((LinearLayout) rootView, botrecyclerview, emptystateBot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
