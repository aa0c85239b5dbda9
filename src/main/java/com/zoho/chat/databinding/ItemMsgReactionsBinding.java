/*
 * Binds the item_msg_reactions layout, whose root is a LinearLayout holding an emoji text view, a
 * count switcher, an action icon, a clickable container and an overlay. inflate builds the view
 * tree and hands the root to bind, which resolves the five children by id in field order and
 * throws with the name of the first one absent, so every field of an instance is set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.BaseTextView;

public final class ItemMsgReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reactionAction;

  @NonNull
  public final LinearLayout reactionClickableParent;

  /**
   * A TextSwitcher rather than a plain text view: its setText puts the new text into its next
   * child view and shows that one.
   */
  @NonNull
  public final TextSwitcher reactionCount;

  @NonNull
  public final BaseTextView reactionEmoji;

  @NonNull
  public final RelativeLayout reactionOverlay;

  private ItemMsgReactionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView reactionAction,
      @NonNull LinearLayout reactionClickableParent, @NonNull TextSwitcher reactionCount,
      @NonNull BaseTextView reactionEmoji, @NonNull RelativeLayout reactionOverlay) {
    this.rootView = rootView;
    this.reactionAction = reactionAction;
    this.reactionClickableParent = reactionClickableParent;
    this.reactionCount = reactionCount;
    this.reactionEmoji = reactionEmoji;
    this.reactionOverlay = reactionOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReactionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // No field here is the root itself, so every field besides rootView comes from a lookup that
    // can break out of this block.
    missingId: {
      id = R.id.reaction_action;
      ImageView reactionAction = ViewBindings.findChildViewById(rootView, id);
      if (reactionAction == null) {
        break missingId;
      }

      id = R.id.reaction_clickable_parent;
      LinearLayout reactionClickableParent = ViewBindings.findChildViewById(rootView, id);
      if (reactionClickableParent == null) {
        break missingId;
      }

      id = R.id.reaction_count;
      TextSwitcher reactionCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionCount == null) {
        break missingId;
      }

      id = R.id.reaction_emoji;
      BaseTextView reactionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmoji == null) {
        break missingId;
      }

      id = R.id.reaction_overlay;
      RelativeLayout reactionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (reactionOverlay == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the LinearLayout cast throws
      // ClassCastException if bind is given a root of another type.
      return new ItemMsgReactionsBinding((LinearLayout) rootView, reactionAction,
          reactionClickableParent, reactionCount, reactionEmoji, reactionOverlay);
    }
    // getResourceName maps the int id saved before the failed lookup to a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
