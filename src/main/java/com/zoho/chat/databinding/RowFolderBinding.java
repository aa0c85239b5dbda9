/*
 * Inflates and binds the folder row layout, whose root is a LinearLayout. The inflate overloads
 * build the tree from R.layout.row_folder and pass it to bind. bind looks up a SubTitleTextView,
 * an ImageView and a TitleTextView by id and keeps them in final fields. A missing id stops bind
 * at the first absent view and raises a NullPointerException with its resource name.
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

public final class RowFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView folderdescview;

  @NonNull
  public final ImageView folderimageview;

  @NonNull
  public final TitleTextView foldernameview;

  /**
   * Reachable only through bind, after each of the three views was found.
   */
  private RowFolderBinding(@NonNull LinearLayout rootView,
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
    // Returns the LinearLayout passed to bind. It contains the three bound views.
    return rootView;
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root, which bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.row_folder, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // The check order is folderdescview, then folderimageview, then foldernameview. This sets
    // which id the exception names when more than one is missing.
    missingId: {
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

      // This line throws ClassCastException if the row's root is not a LinearLayout.
      return new RowFolderBinding((LinearLayout) rootView, folderdescview, folderimageview,
          foldernameview);
    }
    // id keeps the value from the lookup that broke out, and getResourceName turns it into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
