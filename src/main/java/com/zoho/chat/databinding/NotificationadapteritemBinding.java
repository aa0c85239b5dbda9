/*
 * Holds typed references to the views of the notificationadapteritem layout, a CardView whose
 * children include a title, a subtitle, a ThemeSwitch, and rows with check boxes, text and a
 * navigate icon. inflate creates the layout and hands its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up fourteen children by id and reuses the root
 * itself as notificationDisabledParent, then passes everything to the private constructor, so all
 * fields are set together and never change afterwards. The first missing child stops binding with
 * an exception that names it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

public final class NotificationadapteritemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same CardView object that is stored in
   * notificationDisabledParent.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child view: bind assigns the cast root to this field, so it and getRoot() refer to one
   * object and a change made through either shows on both.
   */
  @NonNull
  public final CardView notificationDisabledParent;

  /**
   * Declared as a plain View, so a view of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View settingschildborder;

  @NonNull
  public final RelativeLayout settingschildparent;

  @NonNull
  public final CheckBox settingschildpreviewbtn;

  @NonNull
  public final RelativeLayout settingschildpreviewparent;

  @NonNull
  public final FontTextView settingschildsounddesc;

  @NonNull
  public final RelativeLayout settingschildsoundnavigate;

  @NonNull
  public final ImageView settingschildsoundnavigateicon;

  @NonNull
  public final RelativeLayout settingschildsoundparent;

  @NonNull
  public final FontTextView settingschildsoundtitle;

  @NonNull
  public final CheckBox settingschildvibratebtn;

  @NonNull
  public final RelativeLayout settingschildvibrateparent;

  @NonNull
  public final FontTextView settingssubtitleview;

  @NonNull
  public final ThemeSwitch settingsswitch;

  @NonNull
  public final FontTextView settingstitleview;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null
   * before this runs.
   */
  private NotificationadapteritemBinding(@NonNull CardView rootView,
      @NonNull CardView notificationDisabledParent, @NonNull View settingschildborder,
      @NonNull RelativeLayout settingschildparent, @NonNull CheckBox settingschildpreviewbtn,
      @NonNull RelativeLayout settingschildpreviewparent,
      @NonNull FontTextView settingschildsounddesc,
      @NonNull RelativeLayout settingschildsoundnavigate,
      @NonNull ImageView settingschildsoundnavigateicon,
      @NonNull RelativeLayout settingschildsoundparent,
      @NonNull FontTextView settingschildsoundtitle, @NonNull CheckBox settingschildvibratebtn,
      @NonNull RelativeLayout settingschildvibrateparent,
      @NonNull FontTextView settingssubtitleview, @NonNull ThemeSwitch settingsswitch,
      @NonNull FontTextView settingstitleview) {
    this.rootView = rootView;
    this.notificationDisabledParent = notificationDisabledParent;
    this.settingschildborder = settingschildborder;
    this.settingschildparent = settingschildparent;
    this.settingschildpreviewbtn = settingschildpreviewbtn;
    this.settingschildpreviewparent = settingschildpreviewparent;
    this.settingschildsounddesc = settingschildsounddesc;
    this.settingschildsoundnavigate = settingschildsoundnavigate;
    this.settingschildsoundnavigateicon = settingschildsoundnavigateicon;
    this.settingschildsoundparent = settingschildsoundparent;
    this.settingschildsoundtitle = settingschildsoundtitle;
    this.settingschildvibratebtn = settingschildvibratebtn;
    this.settingschildvibrateparent = settingschildvibrateparent;
    this.settingssubtitleview = settingssubtitleview;
    this.settingsswitch = settingsswitch;
    this.settingstitleview = settingstitleview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without a parent and is not
   * attached, so the caller places getRoot() itself.
   */
  @NonNull
  public static NotificationadapteritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationadapteritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent is passed only so layout params can be built for
    // the root, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.notificationadapteritem, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationadapteritemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Labeled block: a null lookup breaks to the throw with id left at the id that failed, and
    // only a complete set of lookups reaches the return inside.
    missingId: {
      // No lookup or null check for this field: the root is cast to CardView, and a root of any
      // other type fails here with a ClassCastException before any child is searched.
      CardView notificationDisabledParent = (CardView) rootView;

      id = R.id.settingschildborder;
      // findChildViewById searches the root's descendants and skips the root itself, so this id
      // must be on a view inside the CardView.
      View settingschildborder = ViewBindings.findChildViewById(rootView, id);
      if (settingschildborder == null) {
        break missingId;
      }

      id = R.id.settingschildparent;
      RelativeLayout settingschildparent = ViewBindings.findChildViewById(rootView, id);
      if (settingschildparent == null) {
        break missingId;
      }

      id = R.id.settingschildpreviewbtn;
      CheckBox settingschildpreviewbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingschildpreviewbtn == null) {
        break missingId;
      }

      id = R.id.settingschildpreviewparent;
      RelativeLayout settingschildpreviewparent = ViewBindings.findChildViewById(rootView, id);
      if (settingschildpreviewparent == null) {
        break missingId;
      }

      id = R.id.settingschildsounddesc;
      FontTextView settingschildsounddesc = ViewBindings.findChildViewById(rootView, id);
      if (settingschildsounddesc == null) {
        break missingId;
      }

      id = R.id.settingschildsoundnavigate;
      RelativeLayout settingschildsoundnavigate = ViewBindings.findChildViewById(rootView, id);
      if (settingschildsoundnavigate == null) {
        break missingId;
      }

      id = R.id.settingschildsoundnavigateicon;
      ImageView settingschildsoundnavigateicon = ViewBindings.findChildViewById(rootView, id);
      if (settingschildsoundnavigateicon == null) {
        break missingId;
      }

      id = R.id.settingschildsoundparent;
      RelativeLayout settingschildsoundparent = ViewBindings.findChildViewById(rootView, id);
      if (settingschildsoundparent == null) {
        break missingId;
      }

      id = R.id.settingschildsoundtitle;
      FontTextView settingschildsoundtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingschildsoundtitle == null) {
        break missingId;
      }

      id = R.id.settingschildvibratebtn;
      CheckBox settingschildvibratebtn = ViewBindings.findChildViewById(rootView, id);
      if (settingschildvibratebtn == null) {
        break missingId;
      }

      id = R.id.settingschildvibrateparent;
      RelativeLayout settingschildvibrateparent = ViewBindings.findChildViewById(rootView, id);
      if (settingschildvibrateparent == null) {
        break missingId;
      }

      id = R.id.settingssubtitleview;
      FontTextView settingssubtitleview = ViewBindings.findChildViewById(rootView, id);
      if (settingssubtitleview == null) {
        break missingId;
      }

      id = R.id.settingsswitch;
      ThemeSwitch settingsswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsswitch == null) {
        break missingId;
      }

      id = R.id.settingstitleview;
      FontTextView settingstitleview = ViewBindings.findChildViewById(rootView, id);
      if (settingstitleview == null) {
        break missingId;
      }

      // The root is cast to CardView again here; this cannot fail, because the same cast already
      // passed at the start of the block.
      return new NotificationadapteritemBinding((CardView) rootView, notificationDisabledParent,
          settingschildborder, settingschildparent, settingschildpreviewbtn,
          settingschildpreviewparent, settingschildsounddesc, settingschildsoundnavigate,
          settingschildsoundnavigateicon, settingschildsoundparent, settingschildsoundtitle,
          settingschildvibratebtn, settingschildvibrateparent, settingssubtitleview, settingsswitch,
          settingstitleview);
    }
    // Example: if every lookup up to settingsswitch succeeds and settingstitleview is missing, id
    // holds the settingstitleview id and the message names only that view. Lookups are not
    // collected, so a layout missing several views reports just the first in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
