/*
 * Gives typed access to the item_chat_upload_scanner layout, whose root is a CardView holding a
 * scanner icon and its container. inflate creates the tree and forwards it to bind. bind finds
 * both children by id and then constructs the binding. When either child cannot be found, bind
 * throws with that child's resource name and returns nothing.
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

public final class ItemChatUploadScannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView scannerIcon;

  @NonNull
  public final RelativeLayout scannerParent;

  private ItemChatUploadScannerBinding(@NonNull CardView rootView, @NonNull ImageView scannerIcon,
      @NonNull RelativeLayout scannerParent) {
    this.rootView = rootView;
    this.scannerIcon = scannerIcon;
    this.scannerParent = scannerParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUploadScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUploadScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. Adding the root to parent is a
    // separate step taken when attachToParent is true, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_upload_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUploadScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // scanner_icon is looked up before scanner_parent. When both are missing, only scanner_icon is
    // reported, because the break skips the second search.
    missingId: {
      id = R.id.scanner_icon;
      ImageView scannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (scannerIcon == null) {
        break missingId;
      }

      id = R.id.scanner_parent;
      RelativeLayout scannerParent = ViewBindings.findChildViewById(rootView, id);
      if (scannerParent == null) {
        break missingId;
      }

      // The root is cast to CardView only after both children are found. A non-CardView root with
      // both children present throws ClassCastException at this point.
      return new ItemChatUploadScannerBinding((CardView) rootView, scannerIcon, scannerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
