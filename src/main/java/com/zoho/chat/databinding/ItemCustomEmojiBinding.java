/*
 * Binds item_custom_emoji, a ConstraintLayout root that contains one SquaredImageView exposed as
 * customEmojiView. The inflate overloads create the tree and pass it to bind. bind requires that
 * single child and otherwise throws a NullPointerException naming custom_emoji_view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SquaredImageView;

public final class ItemCustomEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's SquaredImageView, so callers get that class's methods without casting.
   */
  @NonNull
  public final SquaredImageView customEmojiView;

  private ItemCustomEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquaredImageView customEmojiView) {
    this.rootView = rootView;
    this.customEmojiView = customEmojiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_emoji, parent, false);
    if (attachToParent) {
      // Runs after inflation, so with attachToParent true the emoji view is added to parent before
      // its children are looked up; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomEmojiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.custom_emoji_view;
      SquaredImageView customEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (customEmojiView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemCustomEmojiBinding((ConstraintLayout) rootView, customEmojiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
