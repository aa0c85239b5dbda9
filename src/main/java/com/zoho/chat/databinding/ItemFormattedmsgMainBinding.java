/*
 * Binds the item_formattedmsg_main layout, a LinearLayout root holding seven required children:
 * two FontTextViews, three ImageViews, a RelativeLayout and a RecyclerView stored as buttonsView.
 * Both inflate overloads create the tree and defer to bind, which resolves all seven ids in a
 * fixed order. It returns a holder only if none is missing; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemFormattedmsgMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brokenImageMain;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final ImageView formattedOriginalImageBig;

  @NonNull
  public final ImageView formattedOriginalImageSmall;

  @NonNull
  public final FontTextView formattedOriginalMsg;

  @NonNull
  public final FontTextView formattedOriginalTitle;

  /**
   * Stored under the name formmatedImageHolder, matching the layout id formmated_image_holder that
   * bind looks up.
   */
  @NonNull
  public final RelativeLayout formmatedImageHolder;

  /**
   * Takes each view in the same order bind finds them, and because the constructor is private,
   * bind is the only way to build an instance.
   */
  private ItemFormattedmsgMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brokenImageMain, @NonNull RecyclerView buttonsView,
      @NonNull ImageView formattedOriginalImageBig,
      @NonNull ImageView formattedOriginalImageSmall, @NonNull FontTextView formattedOriginalMsg,
      @NonNull FontTextView formattedOriginalTitle, @NonNull RelativeLayout formmatedImageHolder) {
    this.rootView = rootView;
    this.brokenImageMain = brokenImageMain;
    this.buttonsView = buttonsView;
    this.formattedOriginalImageBig = formattedOriginalImageBig;
    this.formattedOriginalImageSmall = formattedOriginalImageSmall;
    this.formattedOriginalMsg = formattedOriginalMsg;
    this.formattedOriginalTitle = formattedOriginalTitle;
    this.formmatedImageHolder = formmatedImageHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs to cast to
    // LinearLayout; with true it would return the parent.
    View root = inflater.inflate(R.layout.item_formattedmsg_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgMainBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Seven checks run one after another. The first null ends the block with id still set to that
    // view's id, so later views are never searched.
    missingId: {
      id = R.id.broken_image_main;
      ImageView brokenImageMain = ViewBindings.findChildViewById(rootView, id);
      if (brokenImageMain == null) {
        break missingId;
      }

      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_original_image_big;
      ImageView formattedOriginalImageBig = ViewBindings.findChildViewById(rootView, id);
      if (formattedOriginalImageBig == null) {
        break missingId;
      }

      id = R.id.formatted_original_image_small;
      ImageView formattedOriginalImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (formattedOriginalImageSmall == null) {
        break missingId;
      }

      id = R.id.formatted_original_msg;
      FontTextView formattedOriginalMsg = ViewBindings.findChildViewById(rootView, id);
      if (formattedOriginalMsg == null) {
        break missingId;
      }

      id = R.id.formatted_original_title;
      FontTextView formattedOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedOriginalTitle == null) {
        break missingId;
      }

      // This is the last check: reaching it means the six earlier views were all found, so a
      // failure here can only name formmated_image_holder.
      id = R.id.formmated_image_holder;
      RelativeLayout formmatedImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (formmatedImageHolder == null) {
        break missingId;
      }

      return new ItemFormattedmsgMainBinding((LinearLayout) rootView, brokenImageMain, buttonsView,
          formattedOriginalImageBig, formattedOriginalImageSmall, formattedOriginalMsg,
          formattedOriginalTitle, formmatedImageHolder);
    }
    // Reached only through a break, since the block's sole normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
