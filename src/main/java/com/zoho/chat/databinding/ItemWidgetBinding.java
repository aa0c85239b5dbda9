/*
 * Binds the item_widget layout, a ConstraintLayout root holding a FrameLayout, an
 * AppCompatImageView and a FontTextView. inflate creates the tree and passes its root to bind.
 * bind finds the three children and reuses the root for itemWidgetRootView. If any child is
 * absent, it throws a NullPointerException naming the first missing id.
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

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemWidgetFrame;

  @NonNull
  public final AppCompatImageView itemWidgetImage;

  @NonNull
  public final FontTextView itemWidgetName;

  /**
   * Same object as rootView: bind fills it by casting the root, so a change made through it shows
   * on what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemWidgetRootView;

  /**
   * Private; reached only from bind after every child was found.
   */
  private ItemWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemWidgetFrame, @NonNull AppCompatImageView itemWidgetImage,
      @NonNull FontTextView itemWidgetName, @NonNull ConstraintLayout itemWidgetRootView) {
    this.rootView = rootView;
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
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked frame, image, then name; the first absent one is the one reported.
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

      // Reached only when all three children exist; throws ClassCastException when the root is not
      // a ConstraintLayout.
      ConstraintLayout itemWidgetRootView = (ConstraintLayout) rootView;

      return new ItemWidgetBinding((ConstraintLayout) rootView, itemWidgetFrame, itemWidgetImage,
          itemWidgetName, itemWidgetRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
