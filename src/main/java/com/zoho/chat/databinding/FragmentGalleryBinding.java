/*
 * Binds the fragment_gallery layout: a FrameLayout root holding a RecyclerView plus the same
 * permission and restriction view ids that the folder binding uses. Both inflate overloads funnel
 * into bind, which resolves each child in turn. It builds the holder only when all eight are
 * present; otherwise it throws, naming the first missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * This type must match the layout's root element, since bind casts the root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView galleyview;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final FontTextView permissionText;

  @NonNull
  public final RelativeLayout permissionView;

  @NonNull
  public final LinearLayout restrictView;

  @NonNull
  public final ImageView restrictViewImg;

  @NonNull
  public final FontTextView restrictViewText;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView galleyview,
      @NonNull Button permissionButton, @NonNull ImageView permissionIcon,
      @NonNull FontTextView permissionText, @NonNull RelativeLayout permissionView,
      @NonNull LinearLayout restrictView, @NonNull ImageView restrictViewImg,
      @NonNull FontTextView restrictViewText) {
    this.rootView = rootView;
    this.galleyview = galleyview;
    this.permissionButton = permissionButton;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
    this.permissionView = permissionView;
    this.restrictView = restrictView;
    this.restrictViewImg = restrictViewImg;
    this.restrictViewText = restrictViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the layout root that bind requires;
    // parent only informs LayoutParams.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view for the error below.
    int id;
    // Lookups run in declaration order from galleyview to restrictViewText. For example, a missing
    // permission_text breaks out with id equal to R.id.permission_text, and the later views are
    // never searched.
    missingId: {
      id = R.id.galleyview;
      // The variable's type drives the cast, so a view of another class with this id fails with
      // ClassCastException instead.
      RecyclerView galleyview = ViewBindings.findChildViewById(rootView, id);
      if (galleyview == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      FontTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_view;
      RelativeLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.restrict_view;
      LinearLayout restrictView = ViewBindings.findChildViewById(rootView, id);
      if (restrictView == null) {
        break missingId;
      }

      id = R.id.restrict_view_img;
      ImageView restrictViewImg = ViewBindings.findChildViewById(rootView, id);
      if (restrictViewImg == null) {
        break missingId;
      }

      id = R.id.restrict_view_text;
      FontTextView restrictViewText = ViewBindings.findChildViewById(rootView, id);
      if (restrictViewText == null) {
        break missingId;
      }

      // All eight children are non-null at this point, and casting the root to FrameLayout is the
      // last check.
      return new FragmentGalleryBinding((FrameLayout) rootView, galleyview, permissionButton,
          permissionIcon, permissionText, permissionView, restrictView, restrictViewImg,
          restrictViewText);
    }
    // getResourceName yields the package-qualified name of id, so the message identifies the view
    // by name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
