/*
 * Gives typed access to the item_reminder_participants layout: a RelativeLayout root containing
 * four ImageViews and one TitleTextView. inflate creates the hierarchy and delegates to bind, and
 * bind can also wrap a view that was inflated elsewhere. bind resolves all five children up front
 * and either returns a complete binding or throws, so a half-filled instance cannot exist. The
 * fields are final and are set only by the private constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemReminderParticipantsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; this is the view to add to a container or return from
   * an adapter.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four ImageView fields share one type, so each is told apart only by the ID it was found
   * under in bind.
   */
  @NonNull
  public final ImageView addimageview;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TitleTextView nameview;

  @NonNull
  public final ImageView tickImageview;

  private ItemReminderParticipantsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addimageview, @NonNull ImageView closeImageview,
      @NonNull ImageView imageview, @NonNull TitleTextView nameview,
      @NonNull ImageView tickImageview) {
    this.rootView = rootView;
    this.addimageview = addimageview;
    this.closeImageview = closeImageview;
    this.imageview = imageview;
    this.nameview = nameview;
    this.tickImageview = tickImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root's layout_* attributes are then ignored until a parent
    // later gives it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the return value as the inflated
    // root, which bind needs, while still letting the parent shape its layout params.
    View root = inflater.inflate(R.layout.item_reminder_participants, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderParticipantsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so after a break it names the failing one. Example: if
    // addimageview, close_imageview and imageview are found but nameview is missing, id equals
    // R.id.nameview, tick_imageview is never checked, and the message ends with its resource name,
    // of the form package:id/nameview.
    missingId: {
      id = R.id.addimageview;
      ImageView addimageview = ViewBindings.findChildViewById(rootView, id);
      if (addimageview == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.nameview;
      TitleTextView nameview = ViewBindings.findChildViewById(rootView, id);
      if (nameview == null) {
        break missingId;
      }

      id = R.id.tick_imageview;
      ImageView tickImageview = ViewBindings.findChildViewById(rootView, id);
      if (tickImageview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ItemReminderParticipantsBinding((RelativeLayout) rootView, addimageview,
          closeImageview, imageview, nameview, tickImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
