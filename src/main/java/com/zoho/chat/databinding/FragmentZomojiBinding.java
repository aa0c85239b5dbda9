/*
 * Binds the fragment_zomoji layout, a RelativeLayout root holding a single RecyclerListView, to
 * typed fields; inflate creates the tree and bind looks up the list by id, throwing if it is
 * missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.expressions.ui.adapters.RecyclerListView;

public final class FragmentZomojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerListView zomojisList;

  private FragmentZomojiBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerListView zomojisList) {
    this.rootView = rootView;
    this.zomojisList = zomojisList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZomojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZomojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zomoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZomojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.zomojis_list;
      RecyclerListView zomojisList = ViewBindings.findChildViewById(rootView, id);
      if (zomojisList == null) {
        break missingId;
      }

      // Only reached when the list was found; the cast requires the root to be a RelativeLayout.
      return new FragmentZomojiBinding((RelativeLayout) rootView, zomojisList);
    }
    // With only one lookup, id here is always R.id.zomojis_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
