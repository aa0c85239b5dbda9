/*
 * Binds the item_suggestion_emoji layout, rooted at a ConstraintLayout, to an AppCompatTextView, a
 * name TextView and an ImageView. The inflate overloads create the view tree and delegate to bind.
 * bind finds the three children by id in order and throws an exception naming the first one that
 * is absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemSuggestionEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emojiIconText;

  @NonNull
  public final TextView emojiName;

  @NonNull
  public final ImageView smileyIcon;

  private ItemSuggestionEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emojiIconText, @NonNull TextView emojiName,
      @NonNull ImageView smileyIcon) {
    this.rootView = rootView;
    this.emojiIconText = emojiIconText;
    this.emojiName = emojiName;
    this.smileyIcon = smileyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the explicit addView below does, and that
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_suggestion_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionEmojiBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup records its id first, so a later break still knows which view was missing.
      id = R.id.emoji_icon_text;
      AppCompatTextView emojiIconText = ViewBindings.findChildViewById(rootView, id);
      if (emojiIconText == null) {
        break missingId;
      }

      id = R.id.emoji_name;
      TextView emojiName = ViewBindings.findChildViewById(rootView, id);
      if (emojiName == null) {
        break missingId;
      }

      id = R.id.smiley_icon;
      ImageView smileyIcon = ViewBindings.findChildViewById(rootView, id);
      if (smileyIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws before any binding is
      // returned.
      return new ItemSuggestionEmojiBinding((ConstraintLayout) rootView, emojiIconText, emojiName,
          smileyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only the last view is absent, the message joins the fixed prefix with a name such as
    // package:id/smiley_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
