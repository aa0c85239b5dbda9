/*
 * Binds the item_all_reactions layout, a LinearLayout root holding nine required child views for
 * one reaction row: a contact photo and its frame, name and time text, a text container, a
 * clickable parent, and a more-reactions block with its clickable area and label. inflate builds
 * the tree, optionally attaches it, and hands it to bind. bind resolves every child by id in a
 * fixed order and constructs the holder only when all nine are present. After construction,
 * callers read the public final fields, and none of them can be null.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.BaseTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemAllReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickableItemParent;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final FrameLayout deptmphotolayout;

  @NonNull
  public final LinearLayout moreReactions;

  @NonNull
  public final LinearLayout moreReactionsClickable;

  @NonNull
  public final BaseTextView moreReactionsText;

  @NonNull
  public final TitleTextView reactionName;

  @NonNull
  public final SubTitleTextView reactionTime;

  @NonNull
  public final LinearLayout textParent;

  private ItemAllReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickableItemParent, @NonNull ImageView contactPhoto,
      @NonNull FrameLayout deptmphotolayout, @NonNull LinearLayout moreReactions,
      @NonNull LinearLayout moreReactionsClickable, @NonNull BaseTextView moreReactionsText,
      @NonNull TitleTextView reactionName, @NonNull SubTitleTextView reactionTime,
      @NonNull LinearLayout textParent) {
    this.rootView = rootView;
    this.clickableItemParent = clickableItemParent;
    this.contactPhoto = contactPhoto;
    this.deptmphotolayout = deptmphotolayout;
    this.moreReactions = moreReactions;
    this.moreReactionsClickable = moreReactionsClickable;
    this.moreReactionsText = moreReactionsText;
    this.reactionName = reactionName;
    this.reactionTime = reactionTime;
    this.textParent = textParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container, and
    // the view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case, so the parent only shapes the layout
    // params. addView then attaches it on request, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_all_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllReactionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order the fields are declared, and the first null stops the
      // search. For example, if contact_photo and reaction_time are both absent, only
      // contact_photo is reported.
      id = R.id.clickable_item_parent;
      RelativeLayout clickableItemParent = ViewBindings.findChildViewById(rootView, id);
      if (clickableItemParent == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      id = R.id.deptmphotolayout;
      FrameLayout deptmphotolayout = ViewBindings.findChildViewById(rootView, id);
      if (deptmphotolayout == null) {
        break missingId;
      }

      id = R.id.more_reactions;
      LinearLayout moreReactions = ViewBindings.findChildViewById(rootView, id);
      if (moreReactions == null) {
        break missingId;
      }

      id = R.id.more_reactions_clickable;
      LinearLayout moreReactionsClickable = ViewBindings.findChildViewById(rootView, id);
      if (moreReactionsClickable == null) {
        break missingId;
      }

      id = R.id.more_reactions_text;
      BaseTextView moreReactionsText = ViewBindings.findChildViewById(rootView, id);
      if (moreReactionsText == null) {
        break missingId;
      }

      id = R.id.reaction_name;
      TitleTextView reactionName = ViewBindings.findChildViewById(rootView, id);
      if (reactionName == null) {
        break missingId;
      }

      id = R.id.reaction_time;
      SubTitleTextView reactionTime = ViewBindings.findChildViewById(rootView, id);
      if (reactionTime == null) {
        break missingId;
      }

      id = R.id.text_parent;
      LinearLayout textParent = ViewBindings.findChildViewById(rootView, id);
      if (textParent == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups returned a view. The root cast still
      // requires the top-level view of the layout to be a LinearLayout.
      return new ItemAllReactionsBinding((LinearLayout) rootView, clickableItemParent, contactPhoto,
          deptmphotolayout, moreReactions, moreReactionsClickable, moreReactionsText, reactionName,
          reactionTime, textParent);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null. getResourceName turns it into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
