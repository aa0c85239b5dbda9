/*
 * Binds the item_newchannels_card layout, whose root is a CardView holding a content container,
 * title, description, icon, subscriber count and a join area made of a container, progress bar and
 * text. inflate builds the view tree and delegates to bind, which casts the root, then finds eight
 * children by id in field order and creates the binding only when all are present. A failed lookup
 * throws a NullPointerException naming the absent id, so an instance always has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemNewchannelsCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; channelCardParent refers to this same CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind stores the root here, so it is identical to rootView.
   */
  @NonNull
  public final CardView channelCardParent;

  @NonNull
  public final LinearLayout channelContentParent;

  @NonNull
  public final SubTitleTextView channelDescription;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final RelativeLayout channelJoin;

  @NonNull
  public final ProgressBar channelJoinProgress;

  @NonNull
  public final FontTextView channelJoinText;

  @NonNull
  public final FontTextView channelSubscribeCount;

  @NonNull
  public final TitleTextView channelTitle;

  /**
   * Only bind calls this private constructor, after every lookup has returned a view.
   */
  private ItemNewchannelsCardBinding(@NonNull CardView rootView,
      @NonNull CardView channelCardParent, @NonNull LinearLayout channelContentParent,
      @NonNull SubTitleTextView channelDescription, @NonNull ImageView channelIcon,
      @NonNull RelativeLayout channelJoin, @NonNull ProgressBar channelJoinProgress,
      @NonNull FontTextView channelJoinText, @NonNull FontTextView channelSubscribeCount,
      @NonNull TitleTextView channelTitle) {
    this.rootView = rootView;
    this.channelCardParent = channelCardParent;
    this.channelContentParent = channelContentParent;
    this.channelDescription = channelDescription;
    this.channelIcon = channelIcon;
    this.channelJoin = channelJoin;
    this.channelJoinProgress = channelJoinProgress;
    this.channelJoinText = channelJoinText;
    this.channelSubscribeCount = channelSubscribeCount;
    this.channelTitle = channelTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewchannelsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewchannelsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches instead, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_newchannels_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewchannelsCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Runs first and sets no id, so it can never break out; a root that is not a CardView throws
      // ClassCastException here before any lookup.
      CardView channelCardParent = (CardView) rootView;

      // From here on each id is stored before its lookup, so the break path always reads the id of
      // the view that was absent; no break comes before the first assignment.
      id = R.id.channel_content_parent;
      LinearLayout channelContentParent = ViewBindings.findChildViewById(rootView, id);
      if (channelContentParent == null) {
        break missingId;
      }

      id = R.id.channel_description;
      SubTitleTextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channel_join;
      RelativeLayout channelJoin = ViewBindings.findChildViewById(rootView, id);
      if (channelJoin == null) {
        break missingId;
      }

      id = R.id.channel_join_progress;
      ProgressBar channelJoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelJoinProgress == null) {
        break missingId;
      }

      id = R.id.channel_join_text;
      FontTextView channelJoinText = ViewBindings.findChildViewById(rootView, id);
      if (channelJoinText == null) {
        break missingId;
      }

      id = R.id.channel_subscribe_count;
      FontTextView channelSubscribeCount = ViewBindings.findChildViewById(rootView, id);
      if (channelSubscribeCount == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TitleTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is passed twice, as rootView
      // and as channelCardParent.
      return new ItemNewchannelsCardBinding((CardView) rootView, channelCardParent,
          channelContentParent, channelDescription, channelIcon, channelJoin, channelJoinProgress,
          channelJoinText, channelSubscribeCount, channelTitle);
    }
    // getResourceName maps the stored id to a readable package:id/entry name, so a card without
    // channel_title reports a name ending in id/channel_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
