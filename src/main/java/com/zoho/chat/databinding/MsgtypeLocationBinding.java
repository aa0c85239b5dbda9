/*
 * Binds the views of the msgtype_location layout into one holder, so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate methods inflate the layout
 * and hand its root to bind. bind looks up eight child views by id, stops at the first one absent
 * and throws with that id's resource name, and otherwise passes them all to the private
 * constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeLocationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it was
   * given, so it is that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final FontTextView locName;

  @NonNull
  public final FontTextView locPlace;

  @NonNull
  public final RelativeLayout mapDetailsHolder;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final RelativeLayout mapImageHolder;

  @NonNull
  public final LinearLayout mapParent;

  @NonNull
  public final View threadSplitLine;

  private MsgtypeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView curvedCardView, @NonNull FontTextView locName,
      @NonNull FontTextView locPlace, @NonNull RelativeLayout mapDetailsHolder,
      @NonNull ImageView mapImage, @NonNull RelativeLayout mapImageHolder,
      @NonNull LinearLayout mapParent, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.curvedCardView = curvedCardView;
    this.locName = locName;
    this.locPlace = locPlace;
    this.mapDetailsHolder = mapDetailsHolder;
    this.mapImage = mapImage;
    this.mapImageHolder = mapImageHolder;
    this.mapParent = mapParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent, which
    // bind needs; the parent still supplies layout params, and attaching is done by hand below.
    // When attachToParent is true, parent is dereferenced, so it must not be null then.
    View root = inflater.inflate(R.layout.msgtype_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeLocationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.loc_name;
      FontTextView locName = ViewBindings.findChildViewById(rootView, id);
      if (locName == null) {
        break missingId;
      }

      id = R.id.loc_place;
      FontTextView locPlace = ViewBindings.findChildViewById(rootView, id);
      if (locPlace == null) {
        break missingId;
      }

      id = R.id.map_details_holder;
      RelativeLayout mapDetailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailsHolder == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.map_image_holder;
      RelativeLayout mapImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapImageHolder == null) {
        break missingId;
      }

      id = R.id.map_parent;
      LinearLayout mapParent = ViewBindings.findChildViewById(rootView, id);
      if (mapParent == null) {
        break missingId;
      }

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here instead of the missing-view error.
      return new MsgtypeLocationBinding((LinearLayout) rootView, curvedCardView, locName, locPlace,
          mapDetailsHolder, mapImage, mapImageHolder, mapParent, threadSplitLine);
    }
    // id holds the value set just before the failed check. For example, if curved_card_view is
    // found but loc_name is not, id is R.id.loc_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
