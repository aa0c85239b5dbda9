/*
 * Binds the item_applet layout, a LinearLayout root with an applet image and a name text view.
 * inflate builds the tree and passes it to bind, which requires both children and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemAppletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appletImg;

  @NonNull
  public final FontTextView appletName;

  private ItemAppletBinding(@NonNull LinearLayout rootView, @NonNull ImageView appletImg,
      @NonNull FontTextView appletName) {
    this.rootView = rootView;
    this.appletImg = appletImg;
    this.appletName = appletName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case, so the parent only shapes the layout
    // params. addView attaches it afterwards, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_applet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.applet_img;
      ImageView appletImg = ViewBindings.findChildViewById(rootView, id);
      if (appletImg == null) {
        break missingId;
      }

      // This lookup runs only after applet_img succeeds, so a layout missing both views reports
      // applet_img.
      id = R.id.applet_name;
      FontTextView appletName = ViewBindings.findChildViewById(rootView, id);
      if (appletName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast with ClassCastException.
      return new ItemAppletBinding((LinearLayout) rootView, appletImg, appletName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
