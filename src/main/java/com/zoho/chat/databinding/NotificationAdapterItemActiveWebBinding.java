/*
 * Holds typed references to the views of the notification_adapter_item_active_web layout, whose
 * root is a CardView. inflate creates the tree and calls bind. bind reuses the root as
 * notificationDisabledParent and looks up eight children by id in a fixed order. If any lookup
 * returns null, bind reports that id in a NullPointerException and returns no binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

public final class NotificationAdapterItemActiveWebBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, because bind takes it from the root rather than
   * looking it up.
   */
  @NonNull
  public final CardView notificationDisabledParent;

  @NonNull
  public final RelativeLayout settingsNotificationQuietParent;

  @NonNull
  public final RadioButton settingsNotificationRadioQuiet;

  @NonNull
  public final RadioButton settingsNotificationRadioSound;

  @NonNull
  public final RelativeLayout settingsNotificationSoundParent;

  @NonNull
  public final View settingschildborder;

  @NonNull
  public final LinearLayout settingschildparent;

  @NonNull
  public final ThemeSwitch settingsswitch;

  @NonNull
  public final FontTextView settingstitleview;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private NotificationAdapterItemActiveWebBinding(@NonNull CardView rootView,
      @NonNull CardView notificationDisabledParent,
      @NonNull RelativeLayout settingsNotificationQuietParent,
      @NonNull RadioButton settingsNotificationRadioQuiet,
      @NonNull RadioButton settingsNotificationRadioSound,
      @NonNull RelativeLayout settingsNotificationSoundParent, @NonNull View settingschildborder,
      @NonNull LinearLayout settingschildparent, @NonNull ThemeSwitch settingsswitch,
      @NonNull FontTextView settingstitleview) {
    this.rootView = rootView;
    this.notificationDisabledParent = notificationDisabledParent;
    this.settingsNotificationQuietParent = settingsNotificationQuietParent;
    this.settingsNotificationRadioQuiet = settingsNotificationRadioQuiet;
    this.settingsNotificationRadioSound = settingsNotificationRadioSound;
    this.settingsNotificationSoundParent = settingsNotificationSoundParent;
    this.settingschildborder = settingschildborder;
    this.settingschildparent = settingschildparent;
    this.settingsswitch = settingsswitch;
    this.settingstitleview = settingstitleview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdapterItemActiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached; the caller must add getRoot() to a parent before
    // it shows on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdapterItemActiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView below does the attaching when
    // asked, so a true attachToParent needs a non-null parent, or it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification_adapter_item_active_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdapterItemActiveWebBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // Cast before any id is assigned, which is legal because no break can happen yet. A root
      // that is not a CardView throws ClassCastException here instead of the missing-view
      // exception.
      CardView notificationDisabledParent = (CardView) rootView;

      // If both radio parents were missing, settings_notification_quiet_parent would be reported,
      // since it is looked up first and the first failure ends the block.
      id = R.id.settings_notification_quiet_parent;
      RelativeLayout settingsNotificationQuietParent = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationQuietParent == null) {
        break missingId;
      }

      id = R.id.settings_notification_radio_quiet;
      RadioButton settingsNotificationRadioQuiet = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadioQuiet == null) {
        break missingId;
      }

      id = R.id.settings_notification_radio_sound;
      RadioButton settingsNotificationRadioSound = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadioSound == null) {
        break missingId;
      }

      id = R.id.settings_notification_sound_parent;
      RelativeLayout settingsNotificationSoundParent = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationSoundParent == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.settingschildborder;
      View settingschildborder = ViewBindings.findChildViewById(rootView, id);
      if (settingschildborder == null) {
        break missingId;
      }

      id = R.id.settingschildparent;
      LinearLayout settingschildparent = ViewBindings.findChildViewById(rootView, id);
      if (settingschildparent == null) {
        break missingId;
      }

      // For example, if only settingsswitch is absent, the six lookups before it succeed, the
      // break leaves id at R.id.settingsswitch, and that resource name ends the message.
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

      // The root is passed both as rootView and as notificationDisabledParent, so the two fields
      // can never refer to different views.
      return new NotificationAdapterItemActiveWebBinding((CardView) rootView,
          notificationDisabledParent, settingsNotificationQuietParent,
          settingsNotificationRadioQuiet, settingsNotificationRadioSound,
          settingsNotificationSoundParent, settingschildborder, settingschildparent, settingsswitch,
          settingstitleview);
    }
    // Only reached through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
