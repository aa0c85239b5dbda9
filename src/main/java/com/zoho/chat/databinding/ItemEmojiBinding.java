/*
 * Holds typed references to an emoji-cell layout, made of its ConstraintLayout root and one
 * AppCompatTextView. The one-argument inflate passes no parent, the three-argument one inflates
 * and then optionally attaches, and both hand the root to bind, which either finds the cell or
 * throws an exception naming the missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emojiCell;

  private ItemEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emojiCell) {
    this.rootView = rootView;
    this.emojiCell = emojiCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the emoji_cell ID, and that ID becomes the
    // exception message below.
    missingId: {
      id = R.id.emoji_cell;
      AppCompatTextView emojiCell = ViewBindings.findChildViewById(rootView, id);
      if (emojiCell == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and another root type fails here
      // with ClassCastException.
      return new ItemEmojiBinding((ConstraintLayout) rootView, emojiCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
