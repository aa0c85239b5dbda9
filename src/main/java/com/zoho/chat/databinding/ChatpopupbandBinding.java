/*
 * Binds the chatpopupband layout to typed references: its LinearLayout root, which is also exposed
 * as chatpopup, a close container, a photo ImageView and title and message TextViews. Both inflate
 * overloads end in bind. bind fetches the four children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned instance never holds a null
 * field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ChatpopupbandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout chatpopup;

  @NonNull
  public final RelativeLayout popupclose;

  @NonNull
  public final TextView popupmessage;

  @NonNull
  public final ImageView popupphoto;

  @NonNull
  public final TextView popuptitle;

  /**
   * Private, so every instance comes from bind after all four children were found.
   */
  private ChatpopupbandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatpopup,
      @NonNull RelativeLayout popupclose, @NonNull TextView popupmessage,
      @NonNull ImageView popupphoto, @NonNull TextView popuptitle) {
    this.rootView = rootView;
    this.chatpopup = chatpopup;
    this.popupclose = popupclose;
    this.popupmessage = popupmessage;
    this.popupphoto = popupphoto;
    this.popuptitle = popuptitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatpopupbandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned view carries no layout params from a container until
    // one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatpopupbandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root, which
    // bind expects; the parent only supplies the layout params type.
    View root = inflater.inflate(R.layout.chatpopupband, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatpopupbandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the chatpopup view itself, and findChildViewById only looks below the root, so
      // a plain cast is used here and no id can be missing for it.
      LinearLayout chatpopup = (LinearLayout) rootView;

      // Each step stores the id before the lookup so the error path can name the view that failed.
      id = R.id.popupclose;
      RelativeLayout popupclose = ViewBindings.findChildViewById(rootView, id);
      if (popupclose == null) {
        break missingId;
      }

      id = R.id.popupmessage;
      TextView popupmessage = ViewBindings.findChildViewById(rootView, id);
      if (popupmessage == null) {
        break missingId;
      }

      id = R.id.popupphoto;
      ImageView popupphoto = ViewBindings.findChildViewById(rootView, id);
      if (popupphoto == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when the three earlier lookups all found
      // their views.
      id = R.id.popuptitle;
      TextView popuptitle = ViewBindings.findChildViewById(rootView, id);
      if (popuptitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, once as the root
      // and once as chatpopup.
      return new ChatpopupbandBinding((LinearLayout) rootView, chatpopup, popupclose,
          popupmessage, popupphoto, popuptitle);
    }
    // The message holds the resource name of the first missing id, taken from the id left by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
