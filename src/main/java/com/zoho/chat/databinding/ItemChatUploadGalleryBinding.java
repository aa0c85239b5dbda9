/*
 * Gives typed access to the item_chat_upload_gallery layout, whose root is a CardView holding a
 * container and a gallery icon. Both inflate overloads end in bind, which searches the tree for
 * each required child by id. A binding is created only when every child is present. Otherwise the
 * lookup stops at the first gap and an exception reports that view's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemChatUploadGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cameraParent;

  @NonNull
  public final ImageView galleryIcon;

  private ItemChatUploadGalleryBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cameraParent, @NonNull ImageView galleryIcon) {
    this.rootView = rootView;
    this.cameraParent = cameraParent;
    this.galleryIcon = galleryIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUploadGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUploadGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false gives the root parent-appropriate layout parameters. The
    // explicit addView then attaches it only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_upload_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUploadGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // camera_parent is searched before gallery_icon. If camera_parent is missing, the break leaves
    // id at R.id.camera_parent and gallery_icon is never looked up.
    missingId: {
      id = R.id.camera_parent;
      RelativeLayout cameraParent = ViewBindings.findChildViewById(rootView, id);
      if (cameraParent == null) {
        break missingId;
      }

      id = R.id.gallery_icon;
      ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      // The CardView cast on the root happens only once both lookups succeed. A wrong root type
      // therefore surfaces here as a ClassCastException.
      return new ItemChatUploadGalleryBinding((CardView) rootView, cameraParent, galleryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
