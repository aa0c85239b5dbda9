/*
 * Binds the botsuggestionview layout, exposing its root as a field alongside its RecyclerView.
 * bind takes the root directly, needs only one child lookup, and throws naming bot_sugg_view if
 * that child is absent.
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

public final class BotsuggestionviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root it is given.
   */
  @NonNull
  public final LinearLayout botSuggParent;

  @NonNull
  public final RecyclerView botSuggView;

  private BotsuggestionviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout botSuggParent, @NonNull RecyclerView botSuggView) {
    this.rootView = rootView;
    this.botSuggParent = botSuggParent;
    this.botSuggView = botSuggView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotsuggestionviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotsuggestionviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.botsuggestionview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotsuggestionviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Taken by a cast rather than a lookup because the wanted view is the root itself. If
      // rootView is not a LinearLayout, this throws ClassCastException before any id check.
      LinearLayout botSuggParent = (LinearLayout) rootView;

      id = R.id.bot_sugg_view;
      RecyclerView botSuggView = ViewBindings.findChildViewById(rootView, id);
      if (botSuggView == null) {
        break missingId;
      }

      // With a single lookup, this is the only return path; any other exit reaches the throw
      // below.
      return new BotsuggestionviewBinding((LinearLayout) rootView, botSuggParent, botSuggView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
