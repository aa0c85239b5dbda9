/*
 * Binds the folder row layout, a LinearLayout whose name, description and image views are exposed
 * as typed fields. inflate creates the tree, and bind looks up the three children by id in a fixed
 * order. It builds the binding only when every one is found. The first absent id is reported
 * through a NullPointerException carrying its resource name.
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
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FolderlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView folderdescview;

  @NonNull
  public final ImageView folderimageview;

  @NonNull
  public final TitleTextView foldernameview;

  private FolderlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView folderdescview, @NonNull ImageView folderimageview,
      @NonNull TitleTextView foldernameview) {
    this.rootView = rootView;
    this.folderdescview = folderdescview;
    this.folderimageview = folderimageview;
    this.foldernameview = foldernameview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attachment, when asked for, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.folderlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If only foldernameview were missing, the first two checks would pass and the third would
      // break with id set to R.id.foldernameview.
      id = R.id.folderdescview;
      SubTitleTextView folderdescview = ViewBindings.findChildViewById(rootView, id);
      if (folderdescview == null) {
        break missingId;
      }

      id = R.id.folderimageview;
      ImageView folderimageview = ViewBindings.findChildViewById(rootView, id);
      if (folderimageview == null) {
        break missingId;
      }

      id = R.id.foldernameview;
      TitleTextView foldernameview = ViewBindings.findChildViewById(rootView, id);
      if (foldernameview == null) {
        break missingId;
      }

      return new FolderlayoutBinding((LinearLayout) rootView, folderdescview, folderimageview,
          foldernameview);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
