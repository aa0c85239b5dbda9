/*
 * Binds a search button layout whose root LinearLayout acts as the button and holds an image and a
 * text label. inflate builds the layout, attaches it to a parent only on request, and then calls
 * bind. bind looks up the image and then the label, and fails on the first that is missing. The
 * root is reused as ziaSearchButton, so a binding has three public fields but only two lookups.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ZiaSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptystateSearchBtnImg;

  @NonNull
  public final FontTextView emptystateSearchBtnText;

  /**
   * Holds the root view itself, the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout ziaSearchButton;

  private ZiaSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptystateSearchBtnImg,
      @NonNull FontTextView emptystateSearchBtnText, @NonNull LinearLayout ziaSearchButton) {
    this.rootView = rootView;
    this.emptystateSearchBtnImg = emptystateSearchBtnImg;
    this.emptystateSearchBtnText = emptystateSearchBtnText;
    this.ziaSearchButton = ziaSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZiaSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZiaSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater always receives false. A
    // null parent together with true throws in addView.
    View root = inflater.inflate(R.layout.zia_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZiaSearchViewBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its ID in id.
    int id;
    // The img lookup comes first; if it fails, the text lookup never runs and the message names
    // the img ID.
    missingId: {
      ImageView emptystateSearchBtnImg = ViewBindings.findChildViewById(rootView, R.id.emptystate_search_btn_img);
      if (emptystateSearchBtnImg == null) {
        id = R.id.emptystate_search_btn_img;
        break missingId;
      }
      FontTextView emptystateSearchBtnText = ViewBindings.findChildViewById(rootView, R.id.emptystate_search_btn_text);
      if (emptystateSearchBtnText == null) {
        id = R.id.emptystate_search_btn_text;
        break missingId;
      }
      // Taken from the root by a cast, not found by ID, so this step has no missing-view branch. A
      // root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout ziaSearchButton = (LinearLayout) rootView;
      return new ZiaSearchViewBinding((LinearLayout) rootView, emptystateSearchBtnImg,
          emptystateSearchBtnText, ziaSearchButton);
    }
    // id is assigned just before every break, so it is always defined when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
