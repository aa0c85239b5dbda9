/*
 * Binds the add-participant item layout: a LinearLayout root with an image and a TitleTextView.
 * The inflate methods load R.layout.item_add_participant and pass the root to bind. bind finds
 * addpartimage, then addparttxt, and returns a binding only when both exist.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemAddParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addpartimage;

  /**
   * Declared as TitleTextView, so the view with id addparttxt must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TitleTextView addparttxt;

  private ItemAddParticipantBinding(@NonNull LinearLayout rootView, @NonNull ImageView addpartimage,
      @NonNull TitleTextView addparttxt) {
    this.rootView = rootView;
    this.addpartimage = addpartimage;
    this.addparttxt = addparttxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddParticipantBinding bind(@NonNull View rootView) {
    int id;
    // A missing addpartimage breaks out before addparttxt is looked up, leaving id on
    // R.id.addpartimage for the message built after the block.
    missingId: {
      id = R.id.addpartimage;
      ImageView addpartimage = ViewBindings.findChildViewById(rootView, id);
      if (addpartimage == null) {
        break missingId;
      }

      id = R.id.addparttxt;
      TitleTextView addparttxt = ViewBindings.findChildViewById(rootView, id);
      if (addparttxt == null) {
        break missingId;
      }

      return new ItemAddParticipantBinding((LinearLayout) rootView, addpartimage, addparttxt);
    }
    // getResourceName gives the package:type/entry name of the failed id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
