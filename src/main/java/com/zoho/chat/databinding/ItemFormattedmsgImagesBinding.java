/*
 * Exposes the views of the item_formattedmsg_images layout: a LinearLayout root with a title
 * FontTextView and two RecyclerViews, stored as buttonsView and imagesView. Callers either go
 * through one of the two inflate overloads or hand an existing root to bind. Either way, bind
 * resolves buttons_view, formatted_image_title and images_view in that order and returns a holder
 * only if all three exist.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormattedmsgImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final FontTextView formattedImageTitle;

  @NonNull
  public final RecyclerView imagesView;

  private ItemFormattedmsgImagesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull FontTextView formattedImageTitle,
      @NonNull RecyclerView imagesView) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.formattedImageTitle = formattedImageTitle;
    this.imagesView = imagesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because a true value would make inflate
    // return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_formattedmsg_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgImagesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order written, so when several views are missing the error reports
      // buttons_view, the earliest one checked.
      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_image_title;
      FontTextView formattedImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedImageTitle == null) {
        break missingId;
      }

      id = R.id.images_view;
      RecyclerView imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      return new ItemFormattedmsgImagesBinding((LinearLayout) rootView, buttonsView,
          formattedImageTitle, imagesView);
    }
    // The message uses the readable resource name, ending in id/ followed by the missing entry;
    // for example, it ends in id/images_view when only the image list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
