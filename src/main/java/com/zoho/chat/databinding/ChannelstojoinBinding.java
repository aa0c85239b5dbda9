/*
 * Gathers the views of the channelstojoin layout into one object: a RelativeLayout root holding a
 * toolbar, a progress bar, a RecyclerView list and two empty-state views. You can call inflate,
 * which builds the layout and passes it to bind, or call bind on a root that was inflated
 * elsewhere. bind looks up each required child and throws as soon as one is absent, so an instance
 * only exists once all of its fields have been found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChannelstojoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar avchanneltoolbar;

  @NonNull
  public final ProgressBar channelloading;

  @NonNull
  public final RecyclerView channeltojoinlist;

  @NonNull
  public final ImageView emptystatePinsImage;

  @NonNull
  public final LinearLayout emptystateSearch;

  private ChannelstojoinBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar avchanneltoolbar, @NonNull ProgressBar channelloading,
      @NonNull RecyclerView channeltojoinlist, @NonNull ImageView emptystatePinsImage,
      @NonNull LinearLayout emptystateSearch) {
    this.rootView = rootView;
    this.avchanneltoolbar = avchanneltoolbar;
    this.channelloading = channelloading;
    this.channeltojoinlist = channeltojoinlist;
    this.emptystatePinsImage = emptystatePinsImage;
    this.emptystateSearch = emptystateSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelstojoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelstojoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when a parent is given, so the parent only
    // supplies layout parameters; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.channelstojoin, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelstojoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avchanneltoolbar;
      Toolbar avchanneltoolbar = ViewBindings.findChildViewById(rootView, id);
      if (avchanneltoolbar == null) {
        break missingId;
      }

      id = R.id.channelloading;
      ProgressBar channelloading = ViewBindings.findChildViewById(rootView, id);
      if (channelloading == null) {
        break missingId;
      }

      id = R.id.channeltojoinlist;
      RecyclerView channeltojoinlist = ViewBindings.findChildViewById(rootView, id);
      if (channeltojoinlist == null) {
        break missingId;
      }

      id = R.id.emptystate_pins_image;
      ImageView emptystatePinsImage = ViewBindings.findChildViewById(rootView, id);
      if (emptystatePinsImage == null) {
        break missingId;
      }

      id = R.id.emptystate_search;
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example a root
      // taken from a different layout.
      return new ChannelstojoinBinding((RelativeLayout) rootView, avchanneltoolbar, channelloading,
          channeltojoinlist, emptystatePinsImage, emptystateSearch);
    }
    // This line is reached only through a break, so id holds the lookup that failed; if the
    // toolbar exists but the progress bar does not, id is R.id.channelloading and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
