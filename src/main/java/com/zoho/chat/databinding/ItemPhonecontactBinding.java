/*
 * Binds the item_phonecontact layout, a LinearLayout root with an ImageView and a TitleTextView,
 * to public final fields. Either inflate overload ends in bind. bind looks up the image and then
 * the name by id, and throws naming the first one absent. Otherwise it wraps the three views in a
 * new instance whose getRoot returns the root.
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
import com.zoho.chat.ui.TitleTextView;

public final class ItemPhonecontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView phonecontactimage;

  @NonNull
  public final TitleTextView phonecontactname;

  private ItemPhonecontactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView phonecontactimage, @NonNull TitleTextView phonecontactname) {
    this.rootView = rootView;
    this.phonecontactimage = phonecontactimage;
    this.phonecontactname = phonecontactname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonecontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonecontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phonecontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonecontactBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    // The image is checked before the name, so a layout missing both reports phonecontactimage.
    missingId: {
      id = R.id.phonecontactimage;
      ImageView phonecontactimage = ViewBindings.findChildViewById(rootView, id);
      if (phonecontactimage == null) {
        break missingId;
      }

      id = R.id.phonecontactname;
      TitleTextView phonecontactname = ViewBindings.findChildViewById(rootView, id);
      if (phonecontactname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemPhonecontactBinding((LinearLayout) rootView, phonecontactimage,
          phonecontactname);
    }
    // id holds the lookup that failed, and getResourceName renders it as a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
