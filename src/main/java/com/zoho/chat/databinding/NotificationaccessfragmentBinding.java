/*
 * Binds the views of the notificationaccessfragment layout to typed final fields: a LinearLayout
 * root holding two RelativeLayout rows with FontTextView labels, an ImageView, and title and
 * subtitle text views. Callers either inflate the layout, which always ends in bind, or pass a
 * root inflated elsewhere straight to bind. bind finds every child before the private constructor
 * runs, so a binding only exists once all fields have a view, and any failed lookup throws
 * instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class NotificationaccessfragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allownotify;

  @NonNull
  public final FontTextView allownotifytextview;

  @NonNull
  public final RelativeLayout dismissnotify;

  @NonNull
  public final FontTextView dismissnotifytextview;

  @NonNull
  public final ImageView notificationaccessimage;

  @NonNull
  public final SubTitleTextView subtitletextview;

  @NonNull
  public final TitleTextView titletextview;

  /**
   * Private, so bind is the only way an instance is built; it just stores the views it is handed.
   */
  private NotificationaccessfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allownotify, @NonNull FontTextView allownotifytextview,
      @NonNull RelativeLayout dismissnotify, @NonNull FontTextView dismissnotifytextview,
      @NonNull ImageView notificationaccessimage, @NonNull SubTitleTextView subtitletextview,
      @NonNull TitleTextView titletextview) {
    this.rootView = rootView;
    this.allownotify = allownotify;
    this.allownotifytextview = allownotifytextview;
    this.dismissnotify = dismissnotify;
    this.dismissnotifytextview = dismissnotifytextview;
    this.notificationaccessimage = notificationaccessimage;
    this.subtitletextview = subtitletextview;
    this.titletextview = titletextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the new root has no parent and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static NotificationaccessfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationaccessfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout params for the root from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.notificationaccessfragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationaccessfragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed; only a run where every lookup succeeds reaches the return
    // inside.
    missingId: {
      id = R.id.allownotify;
      RelativeLayout allownotify = ViewBindings.findChildViewById(rootView, id);
      if (allownotify == null) {
        break missingId;
      }

      id = R.id.allownotifytextview;
      FontTextView allownotifytextview = ViewBindings.findChildViewById(rootView, id);
      if (allownotifytextview == null) {
        break missingId;
      }

      id = R.id.dismissnotify;
      RelativeLayout dismissnotify = ViewBindings.findChildViewById(rootView, id);
      if (dismissnotify == null) {
        break missingId;
      }

      id = R.id.dismissnotifytextview;
      FontTextView dismissnotifytextview = ViewBindings.findChildViewById(rootView, id);
      if (dismissnotifytextview == null) {
        break missingId;
      }

      id = R.id.notificationaccessimage;
      ImageView notificationaccessimage = ViewBindings.findChildViewById(rootView, id);
      if (notificationaccessimage == null) {
        break missingId;
      }

      id = R.id.subtitletextview;
      SubTitleTextView subtitletextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitletextview == null) {
        break missingId;
      }

      id = R.id.titletextview;
      TitleTextView titletextview = ViewBindings.findChildViewById(rootView, id);
      if (titletextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type gives a
      // ClassCastException here, after all child lookups have passed.
      return new NotificationaccessfragmentBinding((LinearLayout) rootView, allownotify,
          allownotifytextview, dismissnotify, dismissnotifytextview, notificationaccessimage,
          subtitletextview, titletextview);
    }
    // Example: if allownotify is found but allownotifytextview is not, id was last set to the
    // allownotifytextview id, so the message ends with that view's resource name and the remaining
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
