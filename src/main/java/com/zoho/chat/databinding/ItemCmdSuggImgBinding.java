/*
 * Binds the item_cmd_sugg_img layout, whose root RoundedRelativeLayout serves both as the root and
 * as the suggestionCard field, plus one ImageView found by id. bind casts the root first, then
 * looks up the image, and throws NullPointerException with the id's resource name if the image is
 * absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedRelativeLayout;

public final class ItemCmdSuggImgBinding implements ViewBinding {
  @NonNull
  private final RoundedRelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RoundedRelativeLayout suggestionCard;

  @NonNull
  public final ImageView suggestionImg;

  private ItemCmdSuggImgBinding(@NonNull RoundedRelativeLayout rootView,
      @NonNull RoundedRelativeLayout suggestionCard, @NonNull ImageView suggestionImg) {
    this.rootView = rootView;
    this.suggestionCard = suggestionCard;
    this.suggestionImg = suggestionImg;
  }

  @Override
  @NonNull
  public RoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCmdSuggImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCmdSuggImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cmd_sugg_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCmdSuggImgBinding bind(@NonNull View rootView) {
    // The root view itself is the suggestion card.
    RoundedRelativeLayout suggestionCard = (RoundedRelativeLayout) rootView;

    // The cast above runs before this lookup, so a root of the wrong type throws
    // ClassCastException before the image is ever searched for.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, which is why the card, being the root
      // itself, is taken by a cast rather than looked up by id.
      id = R.id.suggestion_img;
      ImageView suggestionImg = ViewBindings.findChildViewById(rootView, id);
      if (suggestionImg == null) {
        break missingId;
      }

      return new ItemCmdSuggImgBinding((RoundedRelativeLayout) rootView, suggestionCard,
          suggestionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
