/*
 * Binds the progresslayout layout: inflate builds the view tree, and bind finds the one
 * ProgressBar child by id and stores it with the LinearLayout root. The root is exposed both
 * through getRoot and as listviewprogresslayout, and both refer to the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ProgresslayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar listviewprogress;

  @NonNull
  public final LinearLayout listviewprogresslayout;

  private ProgresslayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar listviewprogress, @NonNull LinearLayout listviewprogresslayout) {
    this.rootView = rootView;
    this.listviewprogress = listviewprogress;
    this.listviewprogresslayout = listviewprogresslayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgresslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgresslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.progresslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgresslayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listviewprogress;
      // This is the only lookup, so a layout without this id always fails with a message naming
      // listviewprogress.
      ProgressBar listviewprogress = ViewBindings.findChildViewById(rootView, id);
      if (listviewprogress == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root of another type throws ClassCastException instead of
      // the missing-view exception.
      LinearLayout listviewprogresslayout = (LinearLayout) rootView;

      return new ProgresslayoutBinding((LinearLayout) rootView, listviewprogress,
          listviewprogresslayout);
    }
    // id still holds the failed id, and its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
