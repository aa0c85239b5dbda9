/*
 * Exposes the card, content container, icon and text of the item_bot_suggestion layout as typed
 * fields over a RelativeLayout root. inflate builds the views and bind resolves the four children
 * in declaration order. A binding is returned only when every lookup succeeds; otherwise bind
 * throws and names the first absent view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemBotSuggestionBinding implements ViewBinding {
  /**
   * getRoot() returns this view, and the four public views are descendants found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView suggCard;

  @NonNull
  public final RelativeLayout suggContentParent;

  @NonNull
  public final ImageView suggIcon;

  @NonNull
  public final TextView suggText;

  private ItemBotSuggestionBinding(@NonNull RelativeLayout rootView, @NonNull CardView suggCard,
      @NonNull RelativeLayout suggContentParent, @NonNull ImageView suggIcon,
      @NonNull TextView suggText) {
    this.rootView = rootView;
    this.suggCard = suggCard;
    this.suggContentParent = suggContentParent;
    this.suggIcon = suggIcon;
    this.suggText = suggText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the addView below decides attaching. Passing
    // parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.item_bot_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotSuggestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The first lookup that returns null breaks out with id still set, so the later views are
      // never searched.
      id = R.id.sugg_card;
      CardView suggCard = ViewBindings.findChildViewById(rootView, id);
      if (suggCard == null) {
        break missingId;
      }

      id = R.id.sugg_content_parent;
      RelativeLayout suggContentParent = ViewBindings.findChildViewById(rootView, id);
      if (suggContentParent == null) {
        break missingId;
      }

      id = R.id.sugg_icon;
      ImageView suggIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggIcon == null) {
        break missingId;
      }

      id = R.id.sugg_text;
      TextView suggText = ViewBindings.findChildViewById(rootView, id);
      if (suggText == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views, matching the @NonNull
      // fields. The cast still requires a RelativeLayout root.
      return new ItemBotSuggestionBinding((RelativeLayout) rootView, suggCard, suggContentParent,
          suggIcon, suggText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
