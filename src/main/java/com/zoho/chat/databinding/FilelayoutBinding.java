/*
 * Binds the file row layout, a LinearLayout holding a name view, a description view, an image and
 * a CustomCheckView, to typed fields. inflate creates the tree and passes its root to bind. bind
 * resolves the four children by id in order and builds the binding only if each one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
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
import com.zoho.chat.ui.CustomCheckView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FilelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView filedescview;

  @NonNull
  public final ImageView fileimageview;

  @NonNull
  public final CustomCheckView filemultiselectview;

  @NonNull
  public final TitleTextView filenameview;

  private FilelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView filedescview, @NonNull ImageView fileimageview,
      @NonNull CustomCheckView filemultiselectview, @NonNull TitleTextView filenameview) {
    this.rootView = rootView;
    this.filedescview = filedescview;
    this.fileimageview = fileimageview;
    this.filemultiselectview = filemultiselectview;
    this.filenameview = filenameview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below attaches the view when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.filelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilelayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If filedescview is present but fileimageview is absent, the second check breaks out, and
      // id still holds R.id.fileimageview for the message.
      id = R.id.filedescview;
      SubTitleTextView filedescview = ViewBindings.findChildViewById(rootView, id);
      if (filedescview == null) {
        break missingId;
      }

      id = R.id.fileimageview;
      ImageView fileimageview = ViewBindings.findChildViewById(rootView, id);
      if (fileimageview == null) {
        break missingId;
      }

      id = R.id.filemultiselectview;
      CustomCheckView filemultiselectview = ViewBindings.findChildViewById(rootView, id);
      if (filemultiselectview == null) {
        break missingId;
      }

      id = R.id.filenameview;
      TitleTextView filenameview = ViewBindings.findChildViewById(rootView, id);
      if (filenameview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new FilelayoutBinding((LinearLayout) rootView, filedescview, fileimageview,
          filemultiselectview, filenameview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
