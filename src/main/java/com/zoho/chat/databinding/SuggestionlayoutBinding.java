/*
 * Binds the suggestionlayout layout to two typed fields, a RecyclerView and a text view. Both
 * inflate overloads lead into bind. bind finds each child by id in a fixed order. It either
 * returns a binding holding the root and both children, or throws naming the first id it could not
 * find.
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
import com.zoho.chat.ui.FontTextView;

public final class SuggestionlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView suggestionsrchlist;

  @NonNull
  public final FontTextView suggestionsrchtextview;

  private SuggestionlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView suggestionsrchlist, @NonNull FontTextView suggestionsrchtextview) {
    this.rootView = rootView;
    this.suggestionsrchlist = suggestionsrchlist;
    this.suggestionsrchtextview = suggestionsrchtextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. With a null parent, the inflated root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestionlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in declaration order. If both views were missing, only suggestionsrchlist
      // would be named, because the first null breaks out before id is reassigned.
      id = R.id.suggestionsrchlist;
      RecyclerView suggestionsrchlist = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsrchlist == null) {
        break missingId;
      }

      id = R.id.suggestionsrchtextview;
      FontTextView suggestionsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsrchtextview == null) {
        break missingId;
      }

      return new SuggestionlayoutBinding((LinearLayout) rootView, suggestionsrchlist,
          suggestionsrchtextview);
    }
    // This point is reached only through a break, so id holds the id of the failed lookup.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
