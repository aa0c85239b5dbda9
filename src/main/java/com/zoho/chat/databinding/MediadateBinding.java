/*
 * Binds a layout whose LinearLayout root also serves as the datelayoutparent field and holds a
 * divider View and a FontTextView. inflate builds the tree from R.layout.mediadate and calls bind.
 * bind looks up the two children by id and fails by naming the first one absent.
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
import com.zoho.chat.ui.FontTextView;

public final class MediadateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout datelayoutparent;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView mediaDateText;

  private MediadateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout datelayoutparent, @NonNull View divider,
      @NonNull FontTextView mediaDateText) {
    this.rootView = rootView;
    this.datelayoutparent = datelayoutparent;
    this.divider = divider;
    this.mediaDateText = mediaDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediadateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediadateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mediadate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediadateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused rather than looked up, so datelayoutparent and rootView refer to the
      // same object. A root that is not a LinearLayout throws ClassCastException before any id
      // check.
      LinearLayout datelayoutparent = (LinearLayout) rootView;

      // The missing-view path below is reached only by a break, and every break comes after a
      // lookup. So id always holds the id of the view that was not found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.media_date_text;
      FontTextView mediaDateText = ViewBindings.findChildViewById(rootView, id);
      if (mediaDateText == null) {
        break missingId;
      }

      return new MediadateBinding((LinearLayout) rootView, datelayoutparent, divider,
          mediaDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
