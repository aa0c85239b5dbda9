/*
 * Turns the item_in_more_navigation layout, whether freshly inflated or already built, into an
 * object whose public final fields hold its root and four child views. Both inflate overloads end
 * in bind. bind finds each child by id, casts the root and calls the private constructor, so a
 * binding exists only once all four children are found. The root is kept twice, as rootView for
 * getRoot and as itemWidgetRootView, and both are the same object. If a child is absent, bind
 * throws instead of returning a partial binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemInMoreNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final FrameLayout itemWidgetFrame;

  @NonNull
  public final AppCompatImageView itemWidgetImage;

  @NonNull
  public final FontTextView itemWidgetName;

  @NonNull
  public final ConstraintLayout itemWidgetRootView;

  /**
   * Private, so bind is the only caller, and bind passes only views it has checked for null.
   */
  private ItemInMoreNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull FrameLayout itemWidgetFrame,
      @NonNull AppCompatImageView itemWidgetImage, @NonNull FontTextView itemWidgetName,
      @NonNull ConstraintLayout itemWidgetRootView) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemWidgetFrame = itemWidgetFrame;
    this.itemWidgetImage = itemWidgetImage;
    this.itemWidgetName = itemWidgetName;
    this.itemWidgetRootView = itemWidgetRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMoreNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMoreNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // forced to false. Adding the view happens only in the step below, when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.item_in_more_navigation, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMoreNavigationBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.item_icon;
      // The generic return is cast on assignment, so a view with this id but of another class
      // throws ClassCastException here, not null.
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_widget_frame;
      FrameLayout itemWidgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemWidgetFrame == null) {
        break missingId;
      }

      id = R.id.item_widget_image;
      AppCompatImageView itemWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (itemWidgetImage == null) {
        break missingId;
      }

      id = R.id.item_widget_name;
      FontTextView itemWidgetName = ViewBindings.findChildViewById(rootView, id);
      if (itemWidgetName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this field and rootView point to one view.
      ConstraintLayout itemWidgetRootView = (ConstraintLayout) rootView;

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemInMoreNavigationBinding((ConstraintLayout) rootView, itemIcon,
          itemWidgetFrame, itemWidgetImage, itemWidgetName, itemWidgetRootView);
    }
    // id still holds the last id tried, so only the first missing child in the order icon, frame,
    // image, name is reported. For example, a missing item_widget_image gives a message ending in
    // id/item_widget_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
