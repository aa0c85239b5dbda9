/*
 * Wraps the taglocationitem layout, exposing a SubTitleTextView and a second child typed only as
 * View. The inflate methods inflate the root and optionally attach it, then hand it to bind. bind
 * resolves both children by id and throws if either is absent.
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
import com.zoho.chat.ui.SubTitleTextView;

public final class TaglocationitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView taglocationtext;

  /**
   * Typed as plain View, so callers get only View methods from it unless they cast it themselves.
   */
  @NonNull
  public final View taglocationtextview;

  private TaglocationitemBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView taglocationtext, @NonNull View taglocationtextview) {
    this.rootView = rootView;
    this.taglocationtext = taglocationtext;
    this.taglocationtextview = taglocationtextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaglocationitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaglocationitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree as letting the
    // inflater attach. This way the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.taglocationitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaglocationitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.taglocationtext;
      SubTitleTextView taglocationtext = ViewBindings.findChildViewById(rootView, id);
      if (taglocationtext == null) {
        break missingId;
      }

      // This lookup runs only when taglocationtext was found, so a failure here reports
      // taglocationtextview's id.
      id = R.id.taglocationtextview;
      View taglocationtextview = ViewBindings.findChildViewById(rootView, id);
      if (taglocationtextview == null) {
        break missingId;
      }

      return new TaglocationitemBinding((LinearLayout) rootView, taglocationtext,
          taglocationtextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
